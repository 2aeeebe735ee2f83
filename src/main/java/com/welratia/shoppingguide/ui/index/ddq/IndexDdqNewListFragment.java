/*
 * Shows the pull-to-refresh goods list of one rush-buy round and hands its views to
 * IndexDdqNewListPresenter through the IndexDdqNewListView getters. newInstance stores the round
 * in the arguments, and initRootView inflates the layout and reads the round back. onCreateView
 * binds the views, and initView then sets up the list, marks the page prepared and calls lazyLoad,
 * which loads only when the page is both visible and prepared. The float button, coordinator and
 * app bar views come from IndexDdqNewFragment's static getters. A touch listener on the swipe
 * layout expands the shared app bar before it allows a pull refresh, and onDestroyView cancels
 * requests before it unbinds.
 */
package com.welratia.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.model.RushBuyRoundBean;
import com.welratia.shoppingguide.ui.fragment.base.BaseFragment;
import com.welratia.shoppingguide.ui.index.ddq.presenter.IndexDdqNewListPresenter;
import com.welratia.shoppingguide.ui.index.ddq.presenter.IndexDdqNewListPresenterContract;
import com.welratia.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.welratia.shoppingguide.util.SpaceItemDecoration;
import com.welratia.shoppingguide.util.log.DebugLogger;

/**
 * List page of one rush-buy round. It shares the float button, coordinator and app bar views
 * through IndexDdqNewFragment's static getters, so every page touches the same instances of those.
 */
public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IndexDdqNewListView {
    /**
     * Static, so it is shared by every instance of this fragment: onPause sets it to 1 and onResume sets
     * it back to 0.
     */
    public static int resumeFlag = 0;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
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
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    private LinearLayoutManager linearLayoutManager;
    private IndexDdqNewListPresenterContract presenter;
    /**
     * Placeholder until initRootView replaces it with the "rushBuyRound" argument.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    private int pageNumber = 0;

    /**
     * The fragment must be created here: initRootView reads the arguments with the same
     * "rushBuyRound" key and dereferences getArguments() without a null check.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean mRushBuyRound) {
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", mRushBuyRound);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        // Null until initView creates it, so a presenter that reads it earlier gets nothing.
        return linearLayoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser && rushBuyRound.getRound_show() != null) {
        }
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    protected void lazyLoad() {
        // Calls made before initView sets isPrepared, or while the page is hidden, do nothing, so
        // the first real load waits for both conditions.
        if (isVisibleToUser && isPrepared) {
            // The position starts at 1 for a first load, and the else branch overrides it with the
            // list's last visible item. For example, if rows up to index 12 are on screen, the
            // position becomes 12.
            presenter.setPosition(1);
            // No adapter means the list has never been filled, so the presenter's data is cleared
            // and a load with code 70004 starts. With an adapter the data is kept, and coming back
            // to the page only updates the position.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.clearData();
                    presenter.loadData(70004);
                }
            } else {
                presenter.setPosition(linearLayoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    protected void initView() {
        // The layout manager must exist before lazyLoad runs, because its else branch and
        // getLayoutManager use it.
        recyclerGoodsList.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(linearLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getContext().getApplicationContext(), 10018,
                15));
        // Set just before the lazyLoad call so that its guard can pass now. If the page is not
        // visible yet, nothing loads here, and the guard is checked again on a later lazyLoad.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // While dragging down, expand the collapsed app bar first and only allow refresh once it is expanded
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int offsetX, offsetY;
                // Raw screen coordinates keep the offsets steady while the app bar moves the view
                // under the finger.
                int x = (int) motionEvent.getRawX();
                int y = (int) motionEvent.getRawY();
                // A gesture's down sets lastTouchX/Y, so its first move is measured from where it
                // began.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = x;
                        lastTouchY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        offsetX = x - lastTouchX;
                        // A positive value is a downward drag since the last event. For example,
                        // last y 400 and now 430 give offsetY 30.
                        offsetY = y - lastTouchY;
                        lastTouchX = x;
                        lastTouchY = y;
                        if (offsetY > 0) {
                            // A negative scrollOffset is treated as an app bar that is not fully
                            // open. It is expanded with animation and refresh stays off for this
                            // move; the next downward move with an offset of 0 or more turns
                            // refresh back on. Upward moves leave the setting as it is.
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                        }
                        DebugLogger.log("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                }
                // Returning false leaves the event unconsumed, so the swipe layout still handles
                // the drag itself.
                return false;
            }
        });
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexDdqNewFragment.getFloatToTopLayout();
    }

    @Override
    public void initPresenter() {
        // The presenter is null until this runs, and lazyLoad, onRefresh and the touch
        // handling all dereference it.
        presenter = new IndexDdqNewListPresenter(this);
    }

    /**
     * Instance fields, so each round page follows its own gesture; only the touch listener reads
     * and writes them.
     */
    int lastTouchX = 0, lastTouchY = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view returned by super must already be inflated, because binding throws if any bound
        // id is missing from it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeFlag = 0;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Replaces the placeholder with the round passed to newInstance. The stored value has to
        // be a RushBuyRoundBean, or the cast throws.
        rushBuyRound = (RushBuyRoundBean) getArguments()
                .getSerializable("rushBuyRound");
    }

    @Override
    public BetterRecyclerView getGoodsRecycler() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return rushBuyRound;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh load with a different code from the first load in lazyLoad.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before ButterKnife.unbind nulls the fields that the
        // presenter reads through this fragment's getters.
        presenter.cancelRequests();
        ButterKnife.unbind(this);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeFlag = 1;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        // The touch listener in initView uses IndexDdqNewFragment.appBarLayout directly instead of
        // this getter.
        return IndexDdqNewFragment.getAppBarLayout();
    }
}
