/*
 * A fragment page with a view pager, a recycler indicator, loading and error-reload layouts, and a
 * floating button area, driven by an IndexDdqPresenter. initRootView inflates the layout and
 * stores the floating-button and app-bar views in static fields. onCreateView then binds the @Bind
 * fields. initView hooks the app bar offset into the static scrollOffset, marks the page prepared
 * and tries lazyLoad, which asks the presenter to load only when the page is visible, prepared and
 * its pager has no adapter yet. The getters hand the presenter its views. onVisible and
 * onInvisible record page statistics. onDestroyView cancels requests, unbinds the fields and
 * clears the statics that still belong to this instance.
 */
package com.welratia.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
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

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.ui.fragment.base.BaseFragment;
import com.welratia.shoppingguide.ui.index.ddq.presenter.IndexDdqPresenter;
import com.welratia.shoppingguide.ui.index.ddq.presenter.IndexDdqPresenterImpl;
import com.welratia.shoppingguide.ui.widget.HackyViewPager;
import com.welratia.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.welratia.shoppingguide.util.log.DebugLogger;
import com.xckj.stat.sdk.api.StatAgent;

public class IndexDdqNewFragment extends BaseFragment implements IndexDdqPageView {
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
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
    /*悬浮按钮*/
    private static RelativeLayout floatBtnLayout;
    /**
     * These statics are reassigned by every initRootView call, so they point at the views of the
     * most recently inflated instance. That instance's onDestroyView clears them.
     */
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatToTopLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Latest app bar offset from the listener in initView: 0 when fully expanded, growing more
     * negative as the bar collapses; it is static and is not reset in onDestroyView.
     */
    public static int scrollOffset = 0;

    //Presenter
    private IndexDdqPresenter presenter;




    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Only keyCode decides; event is never read, so for example KEYCODE_BACK gives false whatever
     * the event.
     */
    public static boolean shouldConsumeKey(int keyCode, KeyEvent event) {
        // 非返回键时返回 true
        return keyCode != KeyEvent.KEYCODE_BACK;
    }


    /**
     * The argument is stored under "tag", but nothing in this class reads it back.
     */
    public static IndexDdqNewFragment newInstance(String s) {
        Bundle args = new Bundle();
        args.putString("tag", s);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page end is recorded only while resumed, to pair with the page start recorded in
        // onVisible.
        if (isResumed) {
            StatService.onPageEnd(getContext(), "咚咚抢");
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold; isPrepared only turns true in initView, so calls made before the
        // views exist do nothing.
        if (isVisibleToUser && isPrepared) {
            try {
                // The missing-adapter check makes this a one-time load: once the pager has an
                // adapter, becoming visible again does not reload.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                // Any exception from loading is logged and swallowed, so a failed load does not
                // propagate out of the visibility callback.
                DebugLogger.log("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void initView() {
        // Depends on initRootView having already assigned the static appBarLayout. Run before that,
        // this throws NullPointerException.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });

        // isPrepared is set first so that the lazyLoad call right after it can pass its check; the
        // call covers a page that was already visible before its views were ready.
        isPrepared = true;
        lazyLoad();

    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view returned by the base class; the generated binder
        // throws if any of the eight ids is missing from that layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(getContext(), "咚咚抢");
        StatAgent.onPageStart(getClass().getSimpleName() + "_咚咚抢");
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        //悬浮按钮
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        // Overwrites whatever a previously inflated instance stored in these statics.
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are cancelled before ButterKnife.unbind nulls the fields the presenter was
        // given through the getters.
        presenter.cancelRequests();
        ButterKnife.unbind(this);
        // The static views are let go too while they are still this view's, so they don't hold
        // the destroyed view tree.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            floatBtnLayout = null;
            floatBtnNumLayout = null;
            floatToTopLayout = null;
            currentNumText = null;
            totalNumText = null;
            coordinatorLayout = null;
            appBarLayout = null;
        }
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
}
