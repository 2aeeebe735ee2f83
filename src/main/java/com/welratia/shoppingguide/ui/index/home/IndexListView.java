/*
 * Lists what an index list screen hands to other code. Compared with GoodsListView, it exposes a
 * plain RecyclerView rather than a BetterRecyclerView. It has no ordering, loading, reload-button
 * or key accessors, and it adds refreshList.
 */
package com.welratia.shoppingguide.ui.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Every method except refreshList only returns a widget.
 */
public interface IndexListView {
    Activity getHostActivity();

    GridLayoutManager getGridLayoutManager();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    TextView getTotalNumText();

    TextView getCurrentNumText();

    View getCutLineView();


    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorReloadLayout();

    void refreshList();
}
