/*
 * Shows the featured goods list on the home screen as a two-column pull-to-refresh grid, acting as
 * the view for a NewsArrivalPresenterImpl. It hands the presenter its bound views plus the
 * floating-button and cut-line views that IndexTodayNewsFragment keeps statically. Refreshes are
 * routed to that fragment's static refresh methods. Loading is lazy: initView marks the views
 * ready, and lazyLoad requests data only while the fragment is visible. onVisible and onInvisible
 * start and end page statistics under a fixed home page name and toggle isShowTop.
 */
package com.welratia.shoppingguide.ui.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.welratia.shoppingguide.ui.index.home.category.NewsArrivalPresenter;
import com.welratia.shoppingguide.ui.index.home.category.NewsArrivalPresenterImpl;
import com.welratia.shoppingguide.util.SpaceItemDecoration;
import com.welratia.shoppingguide.util.log.DebugLogger;
import com.xckj.stat.sdk.api.StatAgent;

/**
 * 精选单品Fragment
 */

public class IndexTodayNewsArrivalFragment extends BaseFragment
		implements
		ViewPager.OnPageChangeListener,
		AdapterView.OnItemClickListener,
		OnRefreshListener,
		IndexListView {

	/**
	 * Created in initPresenter and used for loading, ordering and cancelling requests.
	 */
	private NewsArrivalPresenter presenter;

	@Bind(R.id.swipe_target)
	RecyclerView recyclerNewsArrival;

	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout mSwipeToLoadLayout;//可刷新布局

	@Bind(R.id.image_error_reminder)
	ImageView imageErrorReminder;

	@Bind(R.id.tv_error_reminder)
	TextView tvErrorReminder;

	@Bind(R.id.btn_error_reload)
	Button btnErrorReload;

	@Bind(R.id.linear_error_reload)
	LinearLayout linearErrorReload;

	/**
	 * Set true by lazyLoad and printed in the lifecycle log lines.
	 */
	private boolean isOtherBuyTimerStart = false;
	private GridLayoutManager gridLayoutManager;
	/**
	 * True from lazyLoad or onVisible until onInvisible resets it.
	 */
	private boolean isShowTop = false;
	/**
	 * Becomes true after the first load that passes the lazyLoad guard and is never reset in this
	 * class.
	 */
	private boolean isLoaded = false;

	/**
	 * 新建Fragment
	 */
	public static IndexTodayNewsArrivalFragment newInstance(String tag, BaseFragment newsFragment) {
		Bundle args = new Bundle();
		// The tag is stored as given, so a null tag stays null, unlike the category fragment,
		// which turns it into text.
		args.putString("tag", tag);
		IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	protected void onInvisible() { //离屏
		DebugLogger.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
		super.onInvisible();

		// Cleared before the resume check, so it is reset whether or not the statistics are ended.
		isShowTop = false;
		if (isResumed) {
			StatAgent.onPageEnd();
			// Uses the same page name as onVisible so the start and end calls pair up.
			StatService.onPageEnd(activity.getApplicationContext(), "首页");
		}
	}

	@Override
	protected void lazyLoad() {
		if (!isVisibleToUser || !isPrepared) {//不可见或者未加载视图
			return;
		}
		// setData(1) runs on every load that passes the guard. On a return visit, setData is
		// called a second time below with the last visible position.
		presenter.setData(1);
		isOtherBuyTimerStart = true;
		isLoaded = true;
		isShowTop = true;

		//首次加载
		if (recyclerNewsArrival.getAdapter() == null) {
			presenter.setupOrderView();
			presenter.resetOrder();
		} else {
			//非首次加载
			presenter.setData(gridLayoutManager.findLastVisibleItemPosition());
		}
	}

	@Override
	protected void initView() {//初始化视图
		//创建列表
		recyclerNewsArrival.setHasFixedSize(true);
		// Uses two columns. The manager is exposed through getGridLayoutManager and queried in
		// lazyLoad.
		gridLayoutManager = new GridLayoutManager(getContext(), 2);
		recyclerNewsArrival.setLayoutManager(gridLayoutManager);
		recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(getContext().getApplicationContext(),
				10001, 5));


		// isPrepared has to be true before lazyLoad, or its guard returns. The refresh listener is
		// attached only after this first load attempt.
		isPrepared = true;
		lazyLoad();
		mSwipeToLoadLayout.setOnRefreshListener(this);
	}

	@Override
	public void initPresenter() {
		presenter = new NewsArrivalPresenterImpl(this);
	}

	@Override
	public RelativeLayout getFloatBtnLayout() {//交给Presenter进一步处理
		// These views come from IndexTodayNewsFragment's static getters and are shared with the
		// sibling category fragments.
		return IndexTodayNewsFragment.getRelativeFloatBtn();
	}

	@Override
	public LinearLayout getFloatBtnNumLayout() {//数量提示布局->交给Presenter进一步处理
		return IndexTodayNewsFragment.getLinearFloatBtnNum();
	}

	@Override
	public TextView getTotalNumText() {//总数文本->交给Presenter进一步处理
		return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
	}

	@Override
	public LinearLayout getFloatBtnToTopLayout() {//返回回到顶部布局->交给Presenter进一步处理
		return IndexTodayNewsFragment.getLinearFloatBtnToTop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Fills the @Bind fields; they stay null until this runs and again after
		// ButterKnife.unbind.
		ButterKnife.bind(this, view);
		return view;
	}


	@Override
	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onResume() {
		super.onResume();
		DebugLogger.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);

	}

	@Override
	protected void onVisible() {//可见
		super.onVisible();
		DebugLogger.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
		// Set on each visible transition, whether or not data has been loaded yet.
		isShowTop = true;
		StatAgent.onPageStart("首页列表_精选");
		//开始首页统计
		StatService.onPageStart(activity.getApplicationContext(), "首页");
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
		// framework attaches the view.
		rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
	}

	@Override
	public GridLayoutManager getGridLayoutManager() {//滑动布局
		return gridLayoutManager;
	}

	@Override
	public RecyclerView getRecyclerView() {//商品列表视图
		return recyclerNewsArrival;
	}

	@Override //下拉刷新
	public void onRefresh() {
		// Pull-to-refresh reloads through the parent's static method and then resets the
		// presenter's sort order, instead of asking this presenter for data.
		IndexTodayNewsFragment.refreshTodayList();
		presenter.resetOrder();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Requests are cancelled before unbind nulls the bound fields, so nothing still pending
		// works with the released views.
		presenter.cancelRequests();
		ButterKnife.unbind(this);
	}

	@Override
	public SwipeToLoadLayout getSwipeLayout() {//可下拉可刷新布局，交给Presenter根据互相状态管控
		return mSwipeToLoadLayout;
	}

	@Override
	public TextView getCurrentNumText() {//当前数量文本->交给Presenter进一步处理
		return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
	}

	@Override
	public View getCutLineView() {//分割线视图，交给Presenter根据互相状态管控
		return IndexTodayNewsFragment.getViewCutLine();
	}

	@Override
	public LinearLayout getErrorReloadLayout() {//错误页面对应的父布局
		return linearErrorReload;
	}

	@Override
	public void refreshList() {
		// The presenter's refresh request is forwarded to IndexTodayNewsFragment.refreshAllData
		// rather than handled here.
		IndexTodayNewsFragment.refreshAllData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onPause() {
		super.onPause();
		// Only logs the flags on pause; statistics are ended in onInvisible, not here.
		DebugLogger.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);

	}

}
