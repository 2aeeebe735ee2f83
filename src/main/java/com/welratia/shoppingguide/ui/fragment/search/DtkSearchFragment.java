/*
 * Fragment that holds a search bar, a related-word list and hot, category and history tag
 * sections, and hands loading, searching and event wiring to SearchFragmentPresenter. Views are
 * bound in onCreateView and the presenter is created in initPresenter. The getter methods give the
 * presenter the bound views through ISearchFragmentView. Loading is lazy: initView marks the
 * fragment prepared, and lazyLoad runs the presenter's setup once, only when the fragment is both
 * visible and prepared. setSearchKeyword fills the bar and starts a search directly, and
 * onDestroyView cancels the presenter's requests before the views are unbound.
 */
package com.welratia.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.welratia.shoppingguide.presenter.fragment.SearchFragmentPresenter;
import com.welratia.shoppingguide.presenter.fragment.contract.ISearchFragmentPresenter;
import com.welratia.shoppingguide.ui.fragment.iview.ISearchFragmentView;
import com.welratia.shoppingguide.ui.fragment.base.BaseFragment;
import com.welratia.shoppingguide.ui.widget.CleanableEditText;
import com.welratia.shoppingguide.util.input.SoftInputUtil;
import com.xckj.stat.sdk.api.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The refresh and banner item-click listener methods have empty bodies; the presenter drives the
 * screen through ISearchFragmentView.
 */
public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, ISearchFragmentView {

    /**
     * The view fields are package-private so the binder in this package can assign them. Each is
     * null before binding and after onDestroyView.
     */
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;
    /**
     * Created in initPresenter with this fragment as its view. lazyLoad, onResume,
     * setSearchKeyword and onDestroyView all call it, so it must exist before any of them runs, or
     * they throw NullPointerException.
     */
    private ISearchFragmentPresenter presenter;
    /**
     * Page name that onStart reports to StatAgent, here "DtkSearchFragment".
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    /**
     * Ensures initSearchData and initSearchEvents run at most once per fragment instance, however
     * many times lazyLoad is called.
     */
    private boolean hasLoadedData = false;

    /**
     * Stores the argument in the fragment's Bundle under "category_tag"; a null categoryTag is
     * stored as null.
     */
    public static DtkSearchFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Ends the statistics page only while the isResumed flag is set, which pairs this call with
     * onPageStart in onStart.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isResumed) {
            StatAgent.onPageEnd();
        }
    }

    /**
     * All three conditions must hold. For example, a call while the fragment is visible but not
     * yet prepared returns at once, and the lazyLoad call at the end of initView repeats the
     * check.
     */
    @Override
    protected void lazyLoad() {
        //滑到该fragment，才去加载数据
        if (isVisibleToUser && isPrepared && !hasLoadedData) {
            // Data setup runs before event wiring. The flag is set only after both calls return,
            // so an exception leaves it false and a later lazyLoad retries.
            presenter.initSearchData();
            presenter.initSearchEvents();
            hasLoadedData = true;
        }
    }

    @Override
    protected void initView() {
        // The back button hides the keyboard first, then finishes the host activity. The null
        // check skips hiding once the edit text is unbound.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != edtSearchKeyword) {
                    SoftInputUtil.hideSoftInput(edtSearchKeyword, 0);
                }

                activity.finish();
            }
        });

        // The prepared flag is set only after the listeners exist. If the fragment is already
        // visible, loading starts here; otherwise a later lazyLoad call starts it.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new SearchFragmentPresenter(this);
    }

    /**
     * Returns the typed text trimmed at both ends, e.g. "  red shoes " gives "red shoes". Returns
     * an empty string, not null, while the edit text is unbound.
     */
    public String getKeyword() {
        String keyword = "";
        if (null != edtSearchKeyword) {
            keyword = edtSearchKeyword.getText().toString();
        }
        return keyword.trim();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs after the parent has built the view, so the @Bind fields are set only once
        // this returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Required by the banner click listener; clicks are ignored.
     */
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
        // Runs on every resume, unlike the one-time setup in lazyLoad.
        presenter.onViewStart();
    }

    @Override
    public void onStart() {
        super.onStart();
        StatAgent.onPageStart(TAG);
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
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    public void setSearchKeyword(String searchKeyword) {
        // Null and empty input do nothing. Whitespace-only text such as " " passes and is used
        // untrimmed, unlike the result of getKeyword.
        if (null != searchKeyword && !searchKeyword.equals("") && searchKeyword.length() > 0) {

            // Wraps the keyword as a search item with act 1 and the keyword as both name and
            // describe.
            Goods_Search_Hot_New hot_new = new Goods_Search_Hot_New();
            hot_new.setAct(1);
            hot_new.setName(searchKeyword);
            hot_new.setDescribe(searchKeyword);
            edtSearchKeyword.setText(searchKeyword);
            tvSearchKeyword.setText(searchKeyword);
            // Puts the cursor after the last character, e.g. at index 5 for "shoes".
            edtSearchKeyword.setSelection(searchKeyword.length());

            presenter.search(hot_new);
        }
    }

    @Override
    public Intent getIntent() {
        return activity.getIntent();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Requests are cancelled while the views are still bound; after unbind, every view getter
     * below returns null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cancelRequests();
        ButterKnife.unbind(this);
    }

    /**
     * These getters give the presenter the bound widgets. Each one returns null before binding and
     * after onDestroyView.
     */
    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getHistoryList() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotTagLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryTagLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryTagLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public LinearLayout getClearHistoryView() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public LinearLayout getSearchTvBackLayout() {
        return linearSearchTvBac;
    }

    @Override
    public ListView getRelativeWordList() {
        return list_relative_search_word;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    /**
     * Container of the category tag section, paired with getCategoryTagLayout.
     */
    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }
}
