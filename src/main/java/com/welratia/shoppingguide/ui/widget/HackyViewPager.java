/*
 * Extends the support ViewPager with only the XML-inflation constructor, so it behaves exactly as
 * ViewPager does.
 */
package com.welratia.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v4.view.ViewPager;

/**
 * The home screen's pager.
 */
public class HackyViewPager extends android.support.v4.view.ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
