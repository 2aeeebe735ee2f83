/*
 * Declares the accessors a goods list screen implements so that other code can reach its host
 * activity, grid layout manager, recycler and swipe-refresh layouts, floating position-count and
 * back-to-top controls, error, loading and ordering views, reload button, cut line and a string
 * key. It holds no state or logic of its own.
 */
package com.welratia.shoppingguide.ui.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welratia.shoppingguide.ui.widget.GoodsListOrderByView;
import com.welratia.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 商品列表视图接口
 */

public interface GoodsListView {
    /**
     * Contract for goods list screens to hand out their widgets.
     */
    Activity getHostActivity();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getFloatBtnLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    BetterRecyclerView getRecyclerView();

    String getKey();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderByView();

    Button getReloadButton();

    View getCutLineView();
}
