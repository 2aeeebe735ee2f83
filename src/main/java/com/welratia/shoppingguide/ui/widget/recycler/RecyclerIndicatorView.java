package com.welratia.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

import com.welratia.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The rush-buy rounds' indicator: the pager's titles, following and selecting its page.
 */
public class RecyclerIndicatorView extends CustomTabLayout {

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
