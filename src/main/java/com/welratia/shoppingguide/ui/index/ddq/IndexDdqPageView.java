/*
 * Declares what a page-level rush-buy view exposes: loading, error-reload and empty layouts, a
 * reload button, the host activity, the fragment itself, and an indicator view together with the
 * view pager it accompanies.
 */
package com.welratia.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welratia.shoppingguide.ui.fragment.base.BaseFragment;
import com.welratia.shoppingguide.ui.widget.HackyViewPager;
import com.welratia.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqPageView {
    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    BaseFragment getFragment();

    RelativeLayout getEmptyBaseLayout();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

    Button getReloadButton();
}
