/*
 * Loads one rush-buy round's goods for its list page and drives the page's float buttons. loadData
 * builds "ddq/goods" parameters with the round id and runs the request on the io scheduler. The
 * answer is handled on the main thread, where it replaces goodsList, sets the empty, loading and
 * refresh views and sets a new adapter. The scroll listener is added with the first adapter only,
 * and it feeds setPosition, which uses goodsList's size as the total. cancelRequests clears the
 * one CompositeSubscription that holds every pending request.
 */
package com.welratia.shoppingguide.ui.index.ddq.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.adapter.RecTodayCategoryListAdapter;
import com.welratia.shoppingguide.model.GoodsNormalBean;
import com.welratia.shoppingguide.model.response.ResponseGoods;
import com.welratia.shoppingguide.net.ApiClient;
import com.welratia.shoppingguide.net.ParamsUtil;
import com.welratia.shoppingguide.ui.index.ddq.IndexDdqNewListView;
import com.welratia.shoppingguide.util.FloatButtonHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * One round's goods: 70004 the first load, 70001 pull to refresh (no loading layout). A round
 * with no goods shows the empty layout; a failed first load the error layout with reload.
 */
public class IndexDdqNewListPresenter implements IndexDdqNewListPresenterContract {

    private final IndexDdqNewListView view;
    private final Activity activity;
    /**
     * Holds every request that loadData starts; clear() unsubscribes them and leaves the set
     * usable for later loads.
     */
    private final CompositeSubscription requests = new CompositeSubscription();
    /**
     * Each answer replaces this list whole and nothing ever appends to it; setPosition reads its
     * size as the total count.
     */
    private List<GoodsNormalBean> goodsList = new ArrayList<>();

    public IndexDdqNewListPresenter(IndexDdqNewListView view) {
        this.view = view;
        activity = view.getHostActivity();
    }

    /**
     * position is the list's last visible position; it drives the float buttons.
     */
    @Override
    public void setPosition(int position) {
        // The total is a string built from goodsList's size, so before the first answer or after
        // clearData it is "0".
        FloatButtonHelper.showPageNum(position - 1, "" + goodsList.size(), 10, view.getFloatBtnLayout(),
                (TextView) view.getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_current),
                (TextView) view.getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_total),
                view.getFloatToTopLayout(), view.getGoodsRecycler());
    }

    @Override
    public void clearData() {
        // Assigns a fresh list, so the list object already handed to the current adapter is left
        // as it was.
        goodsList = new ArrayList<>();
    }

    @Override
    public void loadData(int refresh) {
        // Pull to refresh (70001) leaves the loading layout hidden, because the swipe layout's
        // refreshing state already shows progress and both callbacks clear it.
        if (refresh != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> params = ParamsUtil.forRoute("ddq/goods", activity);
        params.put("round", ParamsUtil.encode(view.getRoundBean().getId()));
        requests.add(ApiClient.create(ApiClient.BASE_URL)
                .getGoodsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        goodsList = response.getData();
                        view.getEmptyBaseLayout().setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
                        // Checked before the new adapter is set, so the scroll listener is added
                        // once, on the first successful load; without the check, each load would
                        // stack another listener.
                        if (view.getGoodsRecycler().getAdapter() == null) {
                            setupScrollListener();
                        }
                        view.getGoodsRecycler().setAdapter(RecTodayCategoryListAdapter.withDetail(activity,
                                view.getRoundBean().getId(), goodsList, 20003));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        // A failed load over a list already shown keeps that list and shows no
                        // error layout. Only a page with no adapter yet offers reload, which loads
                        // again as 70002.
                        if (view.getGoodsRecycler().getAdapter() == null) {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                            view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadData(70002);
                                }
                            });
                        }
                    }
                }));
    }

    private void setupScrollListener() {
        view.getGoodsRecycler().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                FloatButtonHelper.updateByScrollState(newState, view.getFloatBtnNumLayout(), view.getFloatToTopLayout());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each scroll passes the last visible position, so the float buttons follow the
                // bottom of the visible area.
                setPosition(view.getLayoutManager().findLastVisibleItemPosition());
            }
        });
    }

    @Override
    public void cancelRequests() {
        // Uses clear() rather than unsubscribe(), so the presenter can still start requests
        // afterwards.
        requests.clear();
    }
}
