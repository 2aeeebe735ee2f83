/*
 * Exposes the 9.9 screen's widgets so the presenter can drive them: the loading, error and swipe
 * layouts around a request, and the pager, tab row and navigation list that it fills with the
 * category tabs. The host activity is read once, when the presenter is built.
 */
package com.welratia.shoppingguide.ui.index.nine;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welratia.shoppingguide.ui.fragment.base.BaseFragment;
import com.welratia.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The 9.9 screen's views, as its presenter uses them.
 */
public interface IndexNineView {
    RecyclerView getNavigationRecycler();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    ViewPager getViewPager();

    Activity getHostActivity();

    BaseFragment getFragment();

    SwipeToLoadLayout getSwipeLayout();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
