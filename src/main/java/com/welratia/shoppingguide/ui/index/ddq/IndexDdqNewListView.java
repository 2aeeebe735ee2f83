/*
 * Defines what the rush-buy list presenter can read from its page: the recycler, swipe layout,
 * loading, error and empty layouts, reload button, round bean, host activity and layout manager.
 * IndexDdqNewListFragment implements it, returning its own bound views for most getters and
 * IndexDdqNewFragment's shared float button, coordinator and app bar views for the rest.
 */
package com.welratia.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welratia.shoppingguide.model.RushBuyRoundBean;
import com.welratia.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqNewListView {
    /**
     * In IndexDdqNewListFragment this is null before initView, and the bound-view getters return
     * null after onDestroyView.
     */
    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatToTopLayout();

    Activity getHostActivity();

    BetterRecyclerView getGoodsRecycler();

    RushBuyRoundBean getRoundBean();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();
}
