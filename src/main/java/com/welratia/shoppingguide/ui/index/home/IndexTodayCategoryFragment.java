/*
 * Shows one second-level category's goods in a two-column pull-to-refresh grid on the home screen,
 * with an order-by bar, an error and reload panel, and a loading panel. The fragment acts as the
 * view for a TodayCategoryPresenter. It hands the presenter its bound views plus the
 * floating-button views that IndexTodayNewsFragment holds statically, and the presenter does the
 * loading, paging and sorting. Loading is lazy: initView marks the views ready, and lazyLoad only
 * asks for data once the fragment is also visible. Page statistics start in onVisible and end in
 * onInvisible, keyed by the category id.
 */
package com.welratia.shoppingguide.ui.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.ui.fragment.base.BaseFragment;
import com.welratia.shoppingguide.ui.index.home.category.CategoryPresenter;
import com.welratia.shoppingguide.ui.index.home.category.TodayCategoryPresenter;
import com.welratia.shoppingguide.ui.widget.GoodsListOrderByView;
import com.welratia.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.welratia.shoppingguide.util.PageIdUtil;
import com.welratia.shoppingguide.util.SpaceItemDecoration;
import com.welratia.shoppingguide.util.log.DebugLogger;
import com.xckj.stat.sdk.api.StatAgent;

/**
 * 分类Fragment
 */

public class IndexTodayCategoryFragment extends BaseFragment
		implements
		OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, GoodsListView {

	/**
	 * Created in initPresenter; every data request, ordering change and cancellation goes through
	 * it.
	 */
	private CategoryPresenter presenter;

	@Bind(R.id.swipe_target)
	BetterRecyclerView recyclerGoodsList;

	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout mSwipeToLoadLayout;//可刷新布局

	@Bind(R.id.order_view_today_category)
	GoodsListOrderByView orderView;//排序栏

	@Bind(R.id.image_error_reminder)
	ImageView imageErrorReminder;

	@Bind(R.id.tv_error_reminder)
	TextView tvErrorReminder;

	@Bind(R.id.btn_error_reload)
	Button btnErrorReload;

	@Bind(R.id.linear_error_reload)
	LinearLayout linearErrorReload;

	@Bind(R.id.linear_loading)
	LinearLayout linearLoading;

	private GridLayoutManager gridLayoutManager;
	IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();
	/**
	 * Stays empty when the argument is missing or empty, and is then used as it is in the
	 * statistics page ids and in getKey.
	 */
	private String categoryLevel2 = "";//分类id

	/**
	 * 新建Fragment
	 */
	public static IndexTodayCategoryFragment newInstance(String tag, int categoryLevel2) {
		Bundle args = new Bundle();
		// The int is turned into a string here and read back in initRootView. A null tag is stored
		// as the text "null" because of the string concatenation.
		args.putString("categoryLevel2Str", categoryLevel2 + "");
		args.putString("tag", tag + "");
		IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void onInvisible() { //离屏
		super.onInvisible();
		//停止分类页面统计
		if (isResumed) {
			StatAgent.onPageEnd();
			StatService.onPageEnd(activity.getApplicationContext(), PageIdUtil.getPageId("f_index_category", categoryLevel2));
		}
	}

	@Override
	protected void lazyLoad() {
		if (!isVisibleToUser || !isPrepared) {//不可见或者未加载视图
			return;
		}
		// Position 1 is reported on every load that passes the guard. On a return visit,
		// onPageChanged is called again below with the last visible grid position.
		presenter.onPageChanged(1);
		//首次加载
		if (recyclerGoodsList.getAdapter() == null) {
			presenter.setupOrderView();
			presenter.resetOrder();
			presenter.setData(70002);
		} else {
			//非首次加载
			presenter.onPageChanged(gridLayoutManager.findLastVisibleItemPosition());
		}

	}

	@Override
	protected void initView() {
		recyclerGoodsList.setHasFixedSize(true);
		// Uses two columns. The same manager is handed to the presenter through
		// getGridLayoutManager and queried in lazyLoad.
		gridLayoutManager = new GridLayoutManager(getContext(), 2);
		recyclerGoodsList.setLayoutManager(gridLayoutManager);
		recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getContext().getApplicationContext(),
				10005, 5));
		mSwipeToLoadLayout.setOnRefreshListener(this);
		// isPrepared must be set before lazyLoad, or its guard returns early. If the fragment is
		// not yet visible, the load waits for a later lazyLoad call.
		isPrepared = true;
		lazyLoad();
	}

	@Override
	public void initPresenter() {
		presenter = new TodayCategoryPresenter(this);
	}

	@Override
	public GridLayoutManager getGridLayoutManager() {//滑动布局
		return gridLayoutManager;
	}

	/**
	 * The floating button and its counters are fetched through IndexTodayNewsFragment's static
	 * getters, so every sibling list fragment works on the same views.
	 */
	@Override
	public RelativeLayout getFloatBtnLayout() {
		return IndexTodayNewsFragment.getRelativeFloatBtn();
	}

	@Override
	public TextView getCurrentNumText() {//当前数量文本
		return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
	}

	@Override
	public TextView getTotalNumText() {//总数文本
		return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Fills the @Bind fields through the generated ViewBinder. The fields are null before this
		// call and again after ButterKnife.unbind.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onItemClick(int position) {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onVisible() { //可见
		super.onVisible();
		// The start name ends with the category id, so an empty id gives a name made of the prefix
		// alone.
		StatAgent.onPageStart("首页列表_" + categoryLevel2);
		//开始分类页面统计
		StatService.onPageStart(activity.getApplicationContext(), PageIdUtil.getPageId("f_index_category", categoryLevel2));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public Activity getHostActivity() {
		return activity;
	}

	/**
	 * 初始化布局
	 */
	@Override
	protected void initRootView(LayoutInflater inflater,
								ViewGroup container, Bundle savedInstanceState) {


		// attachToRoot is false, so the container only supplies layout parameters and the fragment
		// framework adds the view later.
		rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);

		//接收分类id
		String categoryLevel2Str = getArguments().getString("categoryLevel2Str");
		if (!TextUtils.isEmpty(categoryLevel2Str)) {
			this.categoryLevel2 = categoryLevel2Str;
		}
		DebugLogger.log("IndexTodayCategoryFragment_initRootView--categoryLevel2Str-->" + categoryLevel2);
	}

	@Override
	public BetterRecyclerView getRecyclerView() {//商品列表视图
		return recyclerGoodsList;
	}

	@Override
	public String getKey() {//分类id
		return categoryLevel2;
	}

	@Override
	public void onRefresh() {//下拉刷新，交给Presenter处理
		// Pull-to-refresh requests data with 70001, while the first load in lazyLoad uses 70002.
		presenter.setData(70001);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pending requests are cancelled before unbind sets the bound fields to null, so no
		// request still in flight works with views that are being released.
		presenter.cancelRequests();
		ButterKnife.unbind(this);
	}

	@Override
	public SwipeToLoadLayout getSwipeLayout() {//可下拉可刷新布局，交给Presenter根据互相状态管控
		return mSwipeToLoadLayout;
	}

	@Override
	public LinearLayout getFloatBtnNumLayout() {//数量提示布局，交给Presenter根据互相状态管控
		return IndexTodayNewsFragment.getLinearFloatBtnNum();
	}

	@Override
	public LinearLayout getFloatBtnToTopLayout() {//回到顶部布局，交给Presenter根据互相状态管控
		return IndexTodayNewsFragment.getLinearFloatBtnToTop();
	}

	@Override//错误页面对应父布局
	public LinearLayout getErrorReloadLayout() {
		return linearErrorReload;
	}

	@Override//加载页面对应父布局
	public LinearLayout getLoadingLayout() {
		return linearLoading;
	}

	@Override//排序栏，交给Presenter进一步处理
	public GoodsListOrderByView getOrderByView() {
		return orderView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override//重新加载按钮
	public Button getReloadButton() {
		return btnErrorReload;
	}

	@Override//分割线视图，交给Presenter根据互相状态管控
	public View getCutLineView() {
		return IndexTodayNewsFragment.getViewCutLine();
	}


}
