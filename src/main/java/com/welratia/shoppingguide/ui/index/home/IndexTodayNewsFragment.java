/*
 * Runs the home tab screen: a pager of category pages under a title bar with a logo, hot-search
 * text and a category popup, plus a floating ad and an effects web view. initRootView finds most
 * views and stores them in static fields, and ButterKnife then binds the annotated ones.
 * initPresenter creates the shared presenter, and initView wires the clicks and asks the presenter
 * to load the logo, tabs, hot search and float ad. Static methods such as handlePushJump,
 * onBackKeyPressed and refreshAllData act through those statics on whichever instance bound last.
 * setPopupVisible keeps popState in step with the popup's visibility.
 */
package com.welratia.shoppingguide.ui.index.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.data.prefs.ClassifyCidStore;
import com.welratia.shoppingguide.model.db.Today_Classify;
import com.welratia.shoppingguide.ui.fragment.base.BaseFragment;
import com.welratia.shoppingguide.ui.index.IndexActivity;
import com.welratia.shoppingguide.ui.index.home.presenter.IndexTodayNewsPresenter;
import com.welratia.shoppingguide.ui.widget.DragFloatView;
import com.welratia.shoppingguide.ui.widget.HackyViewPager;
import com.welratia.shoppingguide.ui.widget.MyGridView;
import com.welratia.shoppingguide.ui.widget.XWebView;
import com.welratia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.welratia.shoppingguide.util.log.DebugLogger;
import com.xckj.stat.sdk.api.StatAgent;

import java.util.List;

/**
 * 主页首页
 */
public class IndexTodayNewsFragment extends BaseFragment
        implements View.OnClickListener, TodayFragmentView {

    // 首页标题LOGO Image
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    // 首页标题搜索推荐 Layout
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    // 首页标题LOGO Layout
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    // 首页标题搜索 Text
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    // 首页分类弹窗展开按钮
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    // 首页TAB
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    /**
     * Container that initView fills with the custom tab layout inflated from
     * layout_indicator_custom_tab_new.
     */
    @Bind(R.id.tab)
    FrameLayout tab;
    // 首页错误提示
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    // 首页错误页让刷新
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    // 首页浮动窗口
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    // 首页浮动窗口关闭键
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    // 首页浮动窗口内容
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    // 首页栏目指示器分割线
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;


    /**
     * Found inside the tab container during initView, so it is null until initView has run;
     * getTabLayout hands it out through TodayFragmentView.
     */
    private CustomTabLayout customTabLayout;
    /**
     * Static, so the static methods below can reach it. Each call to initRootView overwrites
     * it with the most recently bound instance's pager.
     */
    public static HackyViewPager viewPager;

    /**
     * These static view references are refilled by each initRootView call. The static methods
     * act on whichever instance bound last.
     */
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    /**
     * animDeploy is replaced on every open and close, and setPopupVisible resets the previous one
     * first, so it must already be set before any popup change. animPop carries the listener that
     * finishes a close.
     */
    private static Animation animDeploy, animPop, animLayout;
    /**
     * Shown when the popup opens and hidden as the dismiss animation starts.
     */
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    /**
     * 0 means the category popup is hidden and 1 means it is shown. Only setPopupVisible and
     * initView write it.
     */
    private static int popState;
    private static MyGridView gridTodayDeployPop;
    private static LinearLayout linearTitleTodayNew;
    /**
     * Shared by the static refresh methods; until initPresenter has run on some instance, those
     * calls throw a NullPointerException.
     */
    private static IndexTodayNewsPresenter presenter;
    private static View viewCutLine;
    /**
     * Hidden whenever the popup opens or a popup grid item is picked.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnToTop;
    /**
     * True while handlePushJump is acting on a pending push. onDestroyView clears it.
     */
    public static boolean pushNavigating = false;
    private IndexTodayNewsFragment.VisibilityListener visibilityListener;

    /**
     * These static getters hand out the views from the most recent initRootView, not those of any
     * particular instance.
     */
    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Reloads only the tabs; refreshAllData also reloads the logo and hot search.
     */
    public static void refreshTodayList() {
        presenter.loadTabs();
    }

    public static void refreshAllData() {
        presenter.loadTitleLogo();
        presenter.loadTabs();
        presenter.loadTabs();
        presenter.loadHotSearch();
    }

    /**
     * 根据推送记录的分类 cid 跳转到对应页面
     */
    public static void handlePushJump() {
        // Acts only if some instance has found its popup layout and the activity has marked a push
        // jump as pending. Otherwise pushNavigating is left false and nothing else happens.
        pushNavigating = (layoutTodayPop != null) && IndexActivity.pushJumpPending;
        if (pushNavigating) {
            setPopupVisible(false);
            // Stays 0, the first pager page, when the list is empty or no category matches.
            int currentPage = 0;
            List<Today_Classify> tcList = IndexTodayNewsPresenter.todayClassifyList;
            DebugLogger.debug("push-todayClassifyList-->" + tcList.size());
            if (tcList != null && tcList.size() > 0) {
                // Read once before the loop; onDestroyView overwrites the stored cid with "-1".
                final String cidTarget = ClassifyCidStore.getCid(activity.getApplicationContext());
                // 第 0 页不在分类列表中，分类页从 1 开始
                for (int i = 0; i < tcList.size(); i++) {
                    // The cid is turned into text to compare with the stored string, and the loop
                    // does not stop at a match, so the last matching index wins. Example: cids 12,
                    // 35 and 7 with a stored "35" match at i = 1, giving page 2.
                    if (("" + tcList.get(i).getCid()).equals(cidTarget)) {
                        currentPage = i + 1;
                    }
                }
            }
            DebugLogger.debug("push-currentPage-->" + currentPage);
            // Cleared before the jump, so a second call does nothing until the activity sets the
            // flag again.
            IndexActivity.pushJumpPending = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * The grid position is used as the pager index unchanged, unlike handlePushJump, which adds
     * one to the list index. The popup closes first, then the pager scrolls smoothly.
     */
    private void selectPage(int pageIndex) {
        setPopupVisible(false);
        viewPager.setCurrentItem(pageIndex, true);
    }

    /**
     * 返回键关闭分类弹窗
     */
    public static boolean onBackKeyPressed(int keyCode, KeyEvent event) {
        // Starts true, so any key other than back is reported as handled. False comes back only
        // when back is pressed while the popup is hidden, which leaves the caller to process back
        // itself.
        boolean onBackKey = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                setPopupVisible(false);
            } else {
                onBackKey = false;
            }
        }
        return onBackKey;
    }

    /**
     * popup gridview listener
     */
    private void initPopGridClick() {
        // Runs on every popup open, so the presenter prepares the grid again and the item listener
        // is set again each time.
        presenter.initPopGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                selectPage(position);
                // Hides the floating button after the jump, just as setPopupVisible does on
                // opening.
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 搜索点击
     */
    private void onSearchClick() {
        // Logs the search click with the statistics agent, then closes the popup before leaving
        // for search.
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        setPopupVisible(false);
        presenter.toSearch();
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visibility);
    }

    /**
     * 外边传值给fragment
     */
    public static IndexTodayNewsFragment newInstance(String type) {
        // The type is kept in the arguments under "tag"; Android recreates fragments from these
        // arguments.
        Bundle args = new Bundle();
        args.putString("tag", type);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private static void setPopupVisible(boolean visible) {
        // Opening always runs. Closing runs only while the popup is on screen, because isShown is
        // also false when an ancestor is hidden or the view is detached; in that case popState
        // keeps its old value.
        if (visible) {
            animDeploy.reset();
            animDeploy = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(animDeploy);
            layoutTodayPop.setVisibility(View.VISIBLE);
            animPop = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(animPop);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            if (layoutTodayPop.isShown()) {
                animDeploy.reset();
                animDeploy = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(animDeploy);
                animPop = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(animPop);
                animLayout = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // The popup layout stays visible until the grid's dismiss animation ends, and the
                // chosen-type text hides as it starts, so the grid animates out over its backdrop.
                animPop.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Set at once, before the animation ends, so a deploy click during the fade opens
                // the popup again.
                popState = 0;
            }
        }
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // isResumed comes from BaseFragment. The page-end event is sent only while resumed,
        // whereas onVisible always sends a page start.
        if (isResumed) {
            StatAgent.onPageEnd();
            DebugLogger.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView() {
        // Inflated with attachToRoot false and then added by hand, so the tab view gets the
        // container's layout params and is added once per initView call.
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTabTextSize(13.0F, 13.0F);
        // The presenter loads run in this order on every initView. A float ad is loaded only
        // here, not in refreshAllData.
        presenter.loadTitleLogo();
        presenter.loadTabs();
        presenter.loadHotSearch();
        presenter.loadFloatAd();
        linearTitleTodayRec.setOnClickListener(this);
        // Reset here because the field is static and may still hold 1 from an earlier instance.
        popState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopupVisible(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPopupVisible(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before branching, so setPopupVisible, which resets animDeploy first, never
                // finds it null on the first open.
                animDeploy = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(animDeploy);
                if (popState == 0) {
                    initPopGridClick();
                    setPopupVisible(true);
                } else if (popState == 1) {
                    setPopupVisible(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        // Transparent, so the layout behind shows through the web view.
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
        web_wg_index_effects.setWebChromeClient(new TodayWebChromeClient(this));
    }

    @Override
    public void initPresenter() {
        // Replaces the static presenter, so once a second instance initialises, the static methods
        // drive that newer presenter.
        presenter = new IndexTodayNewsPresenter(this);
    }

    /**
     * get viewPager
     */
    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds against the view the superclass returns, so binding must follow it; a
        // missing required ID fails here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        DebugLogger.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    /**
     * get title logo Layout
     */
    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    /**
     * 当fragment被加入到activity的时候回调
     * context上下文
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    /**
     * get ErrorReload Layout
     */
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * get DragFloat View
     */
    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLogger.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name is the class's simple name plus a suffix, giving
        // IndexTodayNewsFragment_首页.
        StatAgent.onPageStart(getClass().getSimpleName() + "_首页");
        DebugLogger.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");


        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }

    }

    /**
     * get Hot Search Description
     */
    @Override
    public TextView getHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pager, popup and floating-button views are looked up here into static fields,
        // separately from the ButterKnife bindings. They therefore survive unbind and are replaced
        // only by the next instance's layout.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);

        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    /**
     * get title Logo Image
     */
    @Override
    public ImageView getTitleLogoImage() {
        return imageTitleTodayLogo;
    }

    /**
     * get Activity
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels presenter requests, then ButterKnife.unbind nulls the annotated fields; the
        // static views and the presenter remain.
        presenter.cancelRequests();
        ButterKnife.unbind(this);
        // Resets the stored cid to "-1" and clears pushNavigating, so a later handlePushJump
        // starts fresh.
        ClassifyCidStore.setCid(activity.getApplicationContext(), "-1");
        pushNavigating = false;
        DebugLogger.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    /**
     * get this Fragment
     */
    @Override
    public BaseFragment getFragment() {
        return this;
    }

    /**
     * get GridView
     */
    @Override
    public MyGridView getPopGrid() {
        return gridTodayDeployPop;
    }

    /**
     * get Float Close Layout
     */
    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    /**
     * get Float Content Image
     */
    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    /**
     * get CutLine Indicator View
     */
    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public void onClick(View v) {
        // Only the search recommendation layout is registered with this listener, in initView.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClick();
                break;
        }
    }


}
