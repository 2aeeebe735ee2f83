/*
 * Holds the views that IndexNinePresenter works through and passes user actions to it.
 * onCreateView inflates the layout through initRootView, which fills the static swipe, coordinator
 * and app bar fields, and then binds the @Bind fields. initView depends on those static fields,
 * wires pull-to-refresh and the float buttons, and then marks the fragment prepared. lazyLoad asks
 * the presenter for data once the fragment is both visible and prepared, and only while the view
 * pager has no adapter. Pull-to-refresh calls presenter.refresh, and onDestroyView cancels
 * requests and releases the views.
 */
package com.welratia.shoppingguide.ui.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.ui.fragment.base.BaseFragment;
import com.welratia.shoppingguide.ui.index.nine.presenter.IndexNinePresenter;
import com.welratia.shoppingguide.ui.index.nine.presenter.IndexNinePresenterContract;
import com.welratia.shoppingguide.ui.widget.HackyViewPager;
import com.welratia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.xckj.stat.sdk.api.StatAgent;

public class IndexNineNewFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {

    /**
     * Filled by the generated ViewBinder when onCreateView binds, and set back to null by unbind.
     */
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;

    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    /**
     * These static fields are assigned in initRootView, so every instance shares the views of
     * whichever instance created its view last. That instance's onDestroyView clears them.
     */
    public static SwipeToLoadLayout swipeLayout;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    private CustomTabLayout tabLayout;
    /**
     * Assigned in initView and read through the static getters below, so they hold the views of
     * whichever instance ran initView last.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnTopLayout;

    private static TextView currentNumText;
    private static TextView totalNumText;

    /**
     * Holds the last offset reported by the app bar; 0 means fully expanded, and collapsing gives
     * negative values.
     */
    public static int appBarOffset = 0;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;

    IndexNinePresenterContract presenter;

    /**
     * Returns null after the owning instance's onDestroyView has cleared it.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnTopLayout() {
        return floatBtnTopLayout;
    }

    /**
     * Returns false only for KEYCODE_BACK and true for every other key.
     */
    public static boolean shouldConsumeKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return true;
    }

    /**
     * The tag is stored under the "tag" argument key.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the statistics page only if the fragment is resumed, so a page start is matched
        // only while it was showing.
        if (isResumed) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                // Checking for an adapter makes a fragment that becomes visible again keep its
                // pages instead of reloading. Any exception from the check or from setData is
                // caught and ignored.
                if (viewpager.getAdapter() == null)
                    presenter.setData(70002);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 初始化视图
     * */
    @Override
    protected void initView() {
        // The tab layout is inflated with attachToRoot false and then added by hand, so
        // findViewById below can reach it through indicatorBase.
        indicatorBase.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));

        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);

        tabLayout.setTabTextSize(14f, 14f);

        swipeLayout.setOnRefreshListener(this);
        // Refresh starts off; the offset listener below turns it on once the app bar reports it is
        // fully expanded.
        swipeLayout.setRefreshEnabled(false);

        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
                // An offset of -50, from collapsing the app bar by 50 pixels, turns refresh off;
                // only 0 turns it back on.
                if (appBarOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });
        // isPrepared is set after all views are wired. This call covers the case where the fragment
        // is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills the @Bind fields from the view that super returns, so this must run
        // after that view exists.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        StatAgent.onPageStart(getClass().getSimpleName() + "_九块九");
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        // These statics are overwritten by each instance that builds its view, replacing another
        // instance's references.
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are cancelled before the views are released, so no callback can reach views
        // that have been set to null.
        presenter.cancelRequests();
        // unbind nulls only the @Bind fields. The static layouts and text views are let go here
        // while they are still this view's, so they don't hold the destroyed view tree.
        ButterKnife.unbind(this);
        // If another instance has since inflated its own view, this check fails and that
        // instance's static references are left as they are.
        if (swipeLayout == rootView.findViewById(R.id.swipeToLoadLayout)) {
            swipeLayout = null;
            coordinatorLayout = null;
            appBarLayout = null;
            floatBtnLayout = null;
            floatBtnNumLayout = null;
            floatBtnTopLayout = null;
            currentNumText = null;
            totalNumText = null;
        }
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {

    }
}
