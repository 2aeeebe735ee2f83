package com.welratia.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app767538.R;

/**
 * A goods list's sort bar: one option per sort key; a tap marks it and reports its key.
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderSelectedListener {
        void onOrderSelected(String orderBy);
    }

    private OnOrderSelectedListener onOrderSelectedListener;
    private String orderBy;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] keys = getResources().getStringArray(R.array.order_by_keys);
        String[] names = getResources().getStringArray(R.array.order_by_names);
        for (int i = 0; i < keys.length; i++) {
            final String key = keys[i];
            TextView option = new TextView(context);
            option.setText(names[i]);
            option.setTag(key);
            option.setGravity(Gravity.CENTER);
            option.setTextColor(getResources().getColorStateList(R.color.selector_tab_text));
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(key);
                }
            });
            addView(option, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnOrderSelectedListener(OnOrderSelectedListener listener) {
        onOrderSelectedListener = listener;
    }

    private void select(String key) {
        setOrderBy(true, key);
        if (onOrderSelectedListener != null) {
            onOrderSelectedListener.onOrderSelected(key);
        }
    }

    /**
     * Makes this bar stand for bar: marked with bar's order, and a tap here sorts as one on bar does.
     */
    public void follow(final GoodsListOrderByView bar) {
        setOrderBy(true, bar.orderBy);
        setOnOrderSelectedListener(new OnOrderSelectedListener() {
            @Override
            public void onOrderSelected(String orderBy) {
                bar.select(orderBy);
            }
        });
    }

    /**
     * Marks the option of orderBy; with selected false no option is marked.
     */
    public void setOrderBy(boolean selected, String orderBy) {
        this.orderBy = selected ? orderBy : null;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected && getChildAt(i).getTag().equals(orderBy));
        }
    }
}
