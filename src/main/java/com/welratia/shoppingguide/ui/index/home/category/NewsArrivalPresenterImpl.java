/*
 * Adapts the featured tab's IndexListView into the GoodsListView that TodayCategoryPresenter
 * expects, and forwards each NewsArrivalPresenter call to that inner presenter. Most getters pass
 * straight through; the loading layout, the sort bar and the reload button are found by id
 * instead. setData only moves the page-number button, and loading starts from resetOrder.
 */
package com.welratia.shoppingguide.ui.index.home.category;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.ui.index.home.GoodsListView;
import com.welratia.shoppingguide.ui.index.home.IndexListView;
import com.welratia.shoppingguide.ui.widget.GoodsListOrderByView;
import com.welratia.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * The featured tab's list: a TodayCategoryPresenter over the featured views, keyed "0" (the
 * server's featured goods, the stored sort cid_0). The sort bar and loading layout, which
 * IndexListView does not hand out, are looked up in the fragment's root.
 */
public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {

    private final TodayCategoryPresenter listPresenter;

    public NewsArrivalPresenterImpl(final IndexListView view) {
        listPresenter = new TodayCategoryPresenter(new GoodsListView() {
            // The root is the swipe layout's direct parent, so the lookups below work only if the
            // loading layout and the sort bar are inside that parent's subtree.
            private View root() {
                return (View) view.getSwipeLayout().getParent();
            }

            @Override
            public Activity getHostActivity() {
                return view.getHostActivity();
            }

            @Override
            public GridLayoutManager getGridLayoutManager() {
                return view.getGridLayoutManager();
            }

            @Override
            public RelativeLayout getFloatBtnLayout() {
                return view.getFloatBtnLayout();
            }

            @Override
            public TextView getCurrentNumText() {
                return view.getCurrentNumText();
            }

            @Override
            public TextView getTotalNumText() {
                return view.getTotalNumText();
            }

            @Override
            public BetterRecyclerView getRecyclerView() {
                // The cast requires the view's recycler to be a BetterRecyclerView; any other
                // RecyclerView fails here with a ClassCastException.
                return (BetterRecyclerView) view.getRecyclerView();
            }

            @Override
            public String getKey() {
                // The key is constant, so every list built through this class shares the same key.
                return "0";
            }

            @Override
            public SwipeToLoadLayout getSwipeLayout() {
                return view.getSwipeLayout();
            }

            @Override
            public LinearLayout getFloatBtnNumLayout() {
                return view.getFloatBtnNumLayout();
            }

            @Override
            public LinearLayout getFloatBtnToTopLayout() {
                return view.getFloatBtnToTopLayout();
            }

            @Override
            public LinearLayout getErrorReloadLayout() {
                return view.getErrorReloadLayout();
            }

            @Override
            public LinearLayout getLoadingLayout() {
                // The layout is looked up again on each call rather than held, so it always comes
                // from the current root; if no such view is there, findViewById returns null.
                return (LinearLayout) root().findViewById(R.id.linear_loading);
            }

            @Override
            public GoodsListOrderByView getOrderByView() {
                return (GoodsListOrderByView) root().findViewById(R.id.order_view_today_category);
            }

            @Override
            public Button getReloadButton() {
                // The button is found inside the error layout, so it follows whatever error layout
                // the view hands out.
                return (Button) view.getErrorReloadLayout().findViewById(R.id.btn_error_reload);
            }

            @Override
            public View getCutLineView() {
                return view.getCutLineView();
            }
        });
    }

    /**
     * The fragment hands in the list's position here: it moves the page-number float button.
     */
    @Override
    public void setData(int position) {
        // No load happens here; the number is forwarded as onPageChanged's position.
        listPresenter.onPageChanged(position);
    }

    @Override
    public void setupOrderView() {
        listPresenter.setupOrderView();
    }

    /**
     * Stores the default sort and loads the featured list's first page.
     */
    @Override
    public void resetOrder() {
        listPresenter.resetOrder();
        // resetOrder runs before setData(70002), so the default sort is stored before the load
        // begins.
        listPresenter.setData(70002);
    }

    @Override
    public void cancelRequests() {
        listPresenter.cancelRequests();
    }
}
