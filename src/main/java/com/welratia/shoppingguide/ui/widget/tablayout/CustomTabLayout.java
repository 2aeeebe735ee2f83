/*
 * Shows one text tab per pager page in a horizontally scrolling row and keeps that row in step
 * with the pager by registering itself as the pager's page listener. setViewPager must be called
 * after the pager has its adapter, and again whenever the adapter changes, because the tabs are
 * built from the adapter's count and titles only then. Selecting a page marks its tab, gives it
 * the selected text size and centres it in the row.
 */
package com.welratia.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app767538.R;

/**
 * A scrolling row of the pager's page titles: a tap opens the page, and the row follows the pager,
 * its selected title marked and kept in view.
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The scroll view's single child; a tab's index in it equals its page index.
     */
    private final LinearLayout tabs;
    /**
     * Both sizes default to 14sp, so until setTabTextSize is called the selected tab differs only
     * by its selected-state colour.
     */
    private float selectedTextSize = 14f;
    private float normalTextSize = 14f;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float selectedSize, float normalSize) {
        selectedTextSize = selectedSize;
        normalTextSize = normalSize;
    }

    public void setViewPager(final ViewPager viewPager) {
        // Removing first stops repeated calls from registering this listener twice on the same
        // pager.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 10 dp in pixels, for example 20 px at density 2.
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextColor(getResources().getColorStateList(R.color.selector_tab_text));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Marks the current page at once, since no page-change event fires for the page already
        // shown.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : normalTextSize);
        }
        // Null when position is past the last tab, as with an empty adapter, and then no scroll is
        // made.
        final View selected = tabs.getChildAt(position);
        if (selected != null) {
            // Posted so the scroll runs after layout, when the tab's left edge and width are
            // known.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab: with the tab's left at 300, width 100 and row width 400, it
                    // scrolls to 300 - 150 = 150, and smoothScrollTo clamps a negative result to
                    // 0.
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
