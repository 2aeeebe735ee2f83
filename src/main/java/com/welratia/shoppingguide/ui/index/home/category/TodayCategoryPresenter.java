/*
 * Loads one category's goods, 20 per page, from the "list/cid" endpoint and shows them in the
 * view's RecyclerView through an adapter that it creates from the first non-empty first page and
 * reuses afterwards. setData fetches page 1 with the sort order saved in the database for this
 * list. On a non-empty first page it sets pageNo and cacId and installs a scroll listener. The
 * listener calls loadMoreData when the list comes to rest on its last item, and that method sends
 * pageNo and cacId back to the server. Choosing an order saves it and runs setData again. Every
 * request joins one CompositeSubscription, which cancelRequests clears.
 */
package com.welratia.shoppingguide.ui.index.home.category;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welratia.shoppingguide.adapter.RecTodayCategoryListAdapter;
import com.welratia.shoppingguide.dao.GoodsListOrderByDaoImpl;
import com.welratia.shoppingguide.dao.TodayClassifyDaoImpl;
import com.welratia.shoppingguide.dao.contract.GoodsListOrderByDao;
import com.welratia.shoppingguide.dao.contract.TodayClassifyDao;
import com.welratia.shoppingguide.model.GoodsNormalBean;
import com.welratia.shoppingguide.model.IntentGoodsDetailBean;
import com.welratia.shoppingguide.model.db.Goods_List_Order_By;
import com.welratia.shoppingguide.model.db.Today_Classify;
import com.welratia.shoppingguide.model.response.ResponseGoods;
import com.welratia.shoppingguide.net.ApiClient;
import com.welratia.shoppingguide.net.ParamsUtil;
import com.welratia.shoppingguide.ui.index.home.GoodsListView;
import com.welratia.shoppingguide.ui.widget.GoodsListOrderByView;
import com.welratia.shoppingguide.util.FloatButtonHelper;
import com.welratia.shoppingguide.util.log.DebugLogger;
import com.welratia.shoppingguide.util.common.DensityUtil;
import com.welratia.shoppingguide.util.intent.IntentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TodayCategoryPresenter implements CategoryPresenter {

    /**
     * Supplies every widget, the category key and the host activity; the presenter keeps no widget
     * references of its own.
     */
    private GoodsListView view;
    /**
     * This is the next page to request. setData sets it to 2 after a non-empty first page and
     * leaves it as it was after a failed or empty one, while the shown list stays. loadMoreData
     * increments it only when a page comes back non-empty.
     */
    private int pageNo = 1;
    /**
     * Holds the result of findLastVisibleItemPosition, refreshed on every scroll and on each idle
     * state; loadMoreData compares it with totalCount when a page comes back empty.
     */
    private int firstVisiblePosition;
    /**
     * Rows read from the classify table for cid equal to the view's key; only the first row is
     * used.
     */
    private List<Today_Classify> categoryList;
    private RecTodayCategoryListAdapter categoryAdapter;
    /**
     * Passed to the adapter with each first page; on a refresh with no matching row it keeps its
     * previous value.
     */
    private Today_Classify currentCategory;
    private TodayClassifyDao classifyDao;
    private GoodsListOrderByDao goodsListDao;
    private Activity activity;
    private Context context;
    /**
     * Stored as text from the latest non-empty response; onPageChanged passes it on and
     * loadMoreData parses it as an int.
     */
    private String totalCount;
    /**
     * Sent back as cac_id with every later page. It is replaced by each non-empty response.
     */
    private String cacId = "";
    /**
     * Holds only the most recent page, not the accumulated list; pages accumulate in the adapter
     * through resetData and addData.
     */
    private List<GoodsNormalBean> goodsList = new ArrayList<>();
    /**
     * The list's one scroll listener; setupScrollListener replaces it on each loaded first page.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * clear unsubscribes the pending requests but leaves the composite usable, so requests added
     * after cancelRequests still run.
     */
    private final CompositeSubscription requests = new CompositeSubscription();
    /**
     * Overwritten from the database by each setData; loadMoreData reuses whatever the last setData
     * chose, so all later pages keep the first page's sort.
     */
    private String orderBy = "average";

    /**
     * The view must already return its host activity here, because the application context is
     * taken from it at once.
     */
    public TodayCategoryPresenter(GoodsListView view) {
        this.view = view;
        activity = view.getHostActivity();
        context = activity.getApplicationContext();
        classifyDao = new TodayClassifyDaoImpl();
        goodsListDao = new GoodsListOrderByDaoImpl();
    }

    @Override
    public void setupOrderView() {
        // The order view starts on "average"; setData later moves it to the order saved for this
        // list.
        view.getOrderByView().setOrderBy(true, "average");
        view.getOrderByView().setOnOrderSelectedListener(new GoodsListOrderByView.OnOrderSelectedListener() {
            @Override
            public void onOrderSelected(String orderBy) {
                // The choice is saved before reloading because setData reads the order back from
                // the database; in the other order page 1 would load with the old sort.
                updateOrderBy(orderBy);
                setData(70003);
            }
        });
    }

    private void showLoading() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showLoading, this tolerates a view that has no loading layout.
     */
    private void hideLoading() {
        if (view.getLoadingLayout() != null) {
            view.getLoadingLayout().setVisibility(View.GONE);
        }
    }

    /**
     * 加载当前分类第一页数据
     */
    @Override
    public void setData(int refresh) {
        // 70001 不显示加载视图，其余情况显示
        if (refresh != 70001) {
            showLoading();
        } else {
            hideLoading();
        }
        /*
        * read orderBy information from database.
        * */
        Goods_List_Order_By goodsListOrderBy = new Goods_List_Order_By();
        // Only the first row by id is used. For key 5 the where clause is goods_list='cid_5'.
        List<Goods_List_Order_By> goodsListOrderByList = goodsListDao.query("goods_list='cid_" + view.getKey() + "'", "id");
        if (goodsListOrderByList.size() > 0) {
            goodsListOrderBy = goodsListOrderByList.get(0);
            // A saved row with a null order keeps the previous orderBy, which is "average" on the
            // first call.
            if (goodsListOrderBy.getListOrderBy() != null) {
                orderBy = goodsListOrderBy.getListOrderBy();
            }
        } else {
            // With no saved row the request is sent with an empty sort value.
            orderBy = "";
        }
        DebugLogger.debug("TodayCategoryFgPresenter_setData--Find-->" + goodsListOrderBy.getListOrderBy());

        view.getOrderByView().setOrderBy(true, orderBy);

        // pageNo and cacId are replaced only by a non-empty first page, so after a failed or
        // empty one the next page of the list still shown is loaded.
        Map<String, String> params = new HashMap<>();

        // The first page never carries cac_id; only loadMoreData sends it.
        params.put("r", ParamsUtil.encode("list/cid"));
        params.put("page", ParamsUtil.encode("1"));
        params.put("cid", ParamsUtil.encode("" + view.getKey()));
        params.put("size", ParamsUtil.encode("20"));
        params.put("sort", ParamsUtil.encode(orderBy));

        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // can touch views directly.
        requests.add(ApiClient.create(ApiClient.BASE_URL)
                .getGoodsList(ParamsUtil.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods responseGoods) {
                        // A null response changes nothing. An empty first page stops the refresh
                        // indicator and hides the loading layout; with no adapter yet it shows
                        // the error view, as a failure does.
                        if (responseGoods != null) {
                            // This assumes the response's data list is never null.
                            if (responseGoods.getData().size() > 0) {
                                hideLoading();
                                goodsList = responseGoods.getData();
                                totalCount = "" + responseGoods.getTotal();
                                // A refresh reuses the existing adapter and replaces its contents
                                // instead of building a new one.
                                if (categoryAdapter != null) {
                                    view.getErrorReloadLayout().setVisibility(View.GONE);
                                    categoryList = classifyDao.query("cid=" + view.getKey(), "id");
                                    if (categoryList.size() > 0) {
                                        currentCategory = categoryList.get(0);
                                    }
                                    categoryAdapter.resetData(currentCategory, goodsList);
                                    pageNo = 2;
                                    cacId = responseGoods.getCac_id();
                                    // Status 3 is also set after a failed first page and after
                                    // each non-empty later page.
                                    categoryAdapter.setLoadStatus(3);
                                    view.getSwipeLayout().setRefreshing(false);
                                    // This swaps out the previous scroll listener, so refreshes
                                    // don't stack listeners.
                                    setupScrollListener();
                                } else {
                                    view.getErrorReloadLayout().setVisibility(View.GONE);
                                    categoryList = classifyDao.query("cid=" + view.getKey(), "id");
                                    if (categoryList.size() > 0) {
                                        currentCategory = categoryList.get(0);
                                    } else {
                                        // A blank category keeps the adapter from getting a null
                                        // category when the table has no row for this key.
                                        currentCategory = new Today_Classify();
                                    }
                                    categoryAdapter = new RecTodayCategoryListAdapter(activity, TodayCategoryPresenter.this, view.getKey(), currentCategory, goodsList);
                                    // Each tap reads the item back from the adapter by position
                                    // and opens the goods detail with from-type 20009.
                                    categoryAdapter.setOnItemClickListener(new RecTodayCategoryListAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                                            intentGoodsDetailBean.setId(categoryAdapter.getItem(position).getId());
                                            intentGoodsDetailBean.setImage(categoryAdapter.getItem(position).getImage());
                                            intentGoodsDetailBean.setFromType(20009);
                                            intentGoodsDetailBean.setGoodsName(categoryAdapter.getItem(position).getTitle());
                                            intentGoodsDetailBean.setPrice(categoryAdapter.getItem(position).getPrice());
                                            intentGoodsDetailBean.setCoupon_value(categoryAdapter.getItem(position).getCoupon_value());
                                            intentGoodsDetailBean.setSell_num(categoryAdapter.getItem(position).getSell_num());
                                            IntentUtil.toGoodsDetail(activity, intentGoodsDetailBean);
                                        }
                                    });
                                    // From here on categoryAdapter is non-null, which the branch
                                    // above and the error handler test.
                                    view.getRecyclerView().setAdapter(categoryAdapter);
                                    pageNo = 2;
                                    cacId = responseGoods.getCac_id();
                                    view.getSwipeLayout().setRefreshing(false);
                                    categoryAdapter.setLoadStatus(3);
                                    setupScrollListener();
                                }
                            } else {
                                // An empty first page leaves pageNo and cacId alone, so the list
                                // still shown can keep paging.
                                view.getSwipeLayout().setRefreshing(false);
                                hideLoading();
                                if (categoryAdapter == null) {
                                    showErrorView();
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        hideLoading();

                        // If a list is already shown it stays, and only the refresh indicator and
                        // load status change.
                        if (categoryAdapter != null) {
                            view.getSwipeLayout().setRefreshing(false);
                            categoryAdapter.setLoadStatus(3);
                        } else {
                            showErrorView();
                            view.getSwipeLayout().setRefreshing(false);
                        }
                    }
                }));

    }

    @Override
    public void resetOrder() {
        // Delete then insert leaves exactly one row for this list, set to "average", which the
        // next setData reads.
        Goods_List_Order_By goodsListOrderBy = new Goods_List_Order_By();
        goodsListOrderBy.setGoodsList("cid_" + view.getKey());
        goodsListOrderBy.setListOrderBy("average");
        goodsListDao.delete("goods_list='cid_" + view.getKey() + "'");
        goodsListDao.insert(goodsListOrderBy);
    }

    /**
     * 页码变化
     */
    @Override
    public void onPageChanged(int firstVisiblePosition) {
        // Hands FloatButtonHelper the position minus one, the latest totalCount as text, 10, and
        // the float button views.
        FloatButtonHelper.showPageNum(firstVisiblePosition - 1, totalCount, 10, view.getFloatBtnLayout(), view.getCurrentNumText(), view.getTotalNumText(), view.getFloatBtnToTopLayout(), view.getRecyclerView());
    }

    /**
     * 显示错误页面
     */
    public void showErrorView() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setData(70002);
            }
        });
    }



    /**
     * 处理recyclerView滚动状态变化
     */
    public void handleScrollState(int state) {
        FloatButtonHelper.updateByScrollState(state, view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout());
    }

    /**
     * 加载更多数据
     */
    public void loadMoreData() {
        // The scroll listener calls this only after an adapter exists, and the callbacks below use
        // categoryAdapter without a null check.
        DebugLogger.debug("TodayCategoryFgPresenter_loadMoreData--goodsListOrderBy-->" + orderBy);
        Map<String, String> params = new HashMap<>();
        params.put("r", ParamsUtil.encode("list/cid"));
        // After setData this is 2; each non-empty page moves it up by one, so page 2 is followed
        // by page 3.
        params.put("page", ParamsUtil.encode("" + pageNo));
        params.put("cid", ParamsUtil.encode("" + view.getKey()));
        params.put("size", ParamsUtil.encode("20"));
        params.put("sort", ParamsUtil.encode(orderBy));
        params.put("cac_id", ParamsUtil.encode(cacId));

        requests.add(ApiClient.create(ApiClient.BASE_URL)
                .getGoodsList(ParamsUtil.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods responseGoods) {
                        if (responseGoods != null) {
                            if (responseGoods.getData().size() > 0) {
                                totalCount = "" + responseGoods.getTotal();
                                categoryAdapter.setLoadStatus(3);
                                goodsList = responseGoods.getData();
                                categoryAdapter.addData(goodsList);
                                pageNo = pageNo + 1;
                                cacId = responseGoods.getCac_id();
                            } else {
                                // With totalCount "45" and a last visible position of 30, status
                                // 11 is set; a position of 45 or more gives status 2.
                                if (firstVisiblePosition < Integer.parseInt(totalCount)) {
                                    categoryAdapter.setLoadStatus(11);
                                } else {
                                    categoryAdapter.setLoadStatus(2);
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DebugLogger.debug("TodayCategoryFgPresenter_loadMoreData_call--HTTP_ERROR-->异常");
                        throwable.printStackTrace();
                        // pageNo is not advanced on failure, so the next load asks for the same
                        // page again.
                        categoryAdapter.setLoadStatus(4);
                    }
                }));
    }

    /**
     * 设置滚动监听
     */
    public void setupScrollListener() {
        // On the first call there is no previous listener to remove.
        view.getRecyclerView().removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                handleScrollState(newState);

                // recycleView 和 swipeLayout 滑动冲突
                int top = -100;
                View view_ = view.getCutLineView();
                if (view_ != null) {
                    int[] location = new int[2];
                    view_.getLocationOnScreen(location);
                    int y = location[1];
                    // Screen y is converted to dp. Between 31 and 59 dp neither branch below runs,
                    // so the refresh setting stays as it was; at 45 dp nothing changes.
                    top = DensityUtil.pxToDp(context, y);
                }
                if (top <= 30) {
                    view.getSwipeLayout().setRefreshEnabled(false);
                    view.getSwipeLayout().setRefreshing(false);
                }
                if (top >= 60) {
                    view.getSwipeLayout().setRefreshEnabled(true);
                    view.getSwipeLayout().setRefreshing(false);
                }
                DebugLogger.debug("TodayCategoryFgPresenter_scrollRecycleView_onScrollStateChanged--top-->" + top);

                /*
                 * newState = 0 表示滚动停止
                 * */
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loading is only considered once scrolling stops, not on every scroll event.
                    firstVisiblePosition = view.getGridLayoutManager().findLastVisibleItemPosition();

                    // A layout holding a single item gets status 2 and never loads more.
                    if (view.getGridLayoutManager().getItemCount() == 1) {
                        categoryAdapter.setLoadStatus(2);
                    } else if (firstVisiblePosition + 1 == view.getGridLayoutManager().getItemCount()) {
                        DebugLogger.debug("TodayCategoryFgPresenter_onScrollStateChanged-getLoadStatus--->" + categoryAdapter.getLoadStatus());
                        // Status 0 stays set until a callback replaces it, so resting on the last
                        // item again while a request is pending does not start a second one. A
                        // null response leaves it at 0.
                        if (categoryAdapter.getLoadStatus() != 0 && categoryAdapter.getLoadStatus() != 2) {
                            categoryAdapter.setLoadStatus(1);
                            categoryAdapter.setLoadStatus(0);
                            loadMoreData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = view.getGridLayoutManager().findLastVisibleItemPosition();
                onPageChanged(firstVisiblePosition);
                // The child at the list's top edge, under the middle of the order view's measured
                // width, is looked up. Its content description must parse as an int, so every item
                // view needs a numeric one.
                float emptyViewXRate = view.getOrderByView().getMeasuredWidth();
                View orderView = recyclerView.findChildViewUnder(emptyViewXRate / 2, 1f);
                if (orderView != null) {
                    int position = Integer.parseInt(orderView.getContentDescription().toString());
                    DebugLogger.log("TodayCategoryFgPresenter---onScrolled--->" + position);
                    // The floating order view shows once any item after position 0 reaches the top
                    // and hides while position 0 is there.
                    if (position >= 1) {
                        view.getOrderByView().setVisibility(View.VISIBLE);
                    } else {
                        view.getOrderByView().setVisibility(View.GONE);
                    }
                }
            }
        };
        view.getRecyclerView().addOnScrollListener(scrollListener);
    }


    private void updateOrderBy(String orderBy) {
        DebugLogger.debug("TodayCategoryFgPresenter_onOrderSelectedChange--orderBy-->" + orderBy);
        // Only the list_order_by column of this list's row is changed. For key 5 the where clause
        // is goods_list='cid_5'.
        String where = "goods_list='cid_" + view.getKey() + "'";
        ContentValues contentValues = new ContentValues();
        contentValues.put("list_order_by", orderBy);

        goodsListDao.update(contentValues, where);
        // The list jumps to the top so the reloaded first page is shown from its start.
        view.getRecyclerView().scrollToPosition(0);
    }

    @Override
    public void cancelRequests() {
        requests.clear();
    }
}
