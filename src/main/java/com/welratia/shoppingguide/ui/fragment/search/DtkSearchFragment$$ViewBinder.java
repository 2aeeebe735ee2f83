/*
 * Copies the fragment's layout views into its view fields and clears them again, through
 * ButterKnife's ViewBinder contract. bind runs the same two steps for each of the nineteen fields:
 * it looks the view up by id in source, then casts it to the field's declared type and stores it
 * on the target. unbind sets those same nineteen fields to null, so the fragment's getters return
 * null afterwards until bind runs again. The fields are package-private and this class is in the
 * same package, which lets it assign them directly.
 */
package com.welratia.shoppingguide.ui.fragment.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T is bounded by DtkSearchFragment so the binder can reach that class's package-private view
 * fields, and one binder serves the fragment and any subclass of it.
 */
public class DtkSearchFragment$$ViewBinder<T extends DtkSearchFragment> implements
        ButterKnife.ViewBinder<T> {
    /**
     * source is the object the ids are resolved against, and finder decides how that lookup is
     * done. Every lookup here is required, so a layout that lacks any of these ids makes bind fail
     * instead of leaving a field null. The quoted field text names the missing one in that
     * failure.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        // Reused as scratch for each lookup; only the target fields keep a reference to the views.
        View view;
        view = finder.findRequiredView(source, R.id.linear_left_back,
                "field 'linear_left_back'");
        // castView's return type is inferred from the field it is assigned to. A view of the wrong
        // class therefore fails here during binding, not later at first use.
        target.linear_left_back = finder.castView(view,
                R.id.linear_left_back, "field 'linear_left_back'");
        view = finder.findRequiredView(source, R.id.linear_search_keyword_bac,
                "field 'linearSearchEditBac'");
        target.linearSearchEditBac = finder.castView(view,
                R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");
        // The CleanableEditText stored here is the one getKeyword and setSearchKeyword read and
        // write.
        view = finder.findRequiredView(source, R.id.edt_search_keyword,
                "field 'edtSearchKeyword'");
        target.edtSearchKeyword = finder.castView(view,
                R.id.edt_search_keyword, "field 'edtSearchKeyword'");
        view = finder.findRequiredView(source, R.id.linear_search_keyword_tv_bac,
                "field 'linearSearchTvBac'");
        target.linearSearchTvBac = finder.castView(view,
                R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'");
        view = finder.findRequiredView(source, R.id.tv_search_keyword,
                "field 'tvSearchKeyword'");
        target.tvSearchKeyword = finder.castView(view,
                R.id.tv_search_keyword, "field 'tvSearchKeyword'");
        view = finder.findRequiredView(source, R.id.linear_right_icon_search,
                "field 'linearRightIconSearch'");
        target.linearRightIconSearch = finder.castView(view,
                R.id.linear_right_icon_search, "field 'linearRightIconSearch'");
        view = finder.findRequiredView(source, R.id.layout_search_word_relative,
                "field 'layout_search_word_relative'");
        target.layout_search_word_relative = finder.castView(view,
                R.id.layout_search_word_relative, "field 'layout_search_word_relative'");
        view = finder.findRequiredView(source, R.id.list_relative_search_word,
                "field 'list_relative_search_word'");
        target.list_relative_search_word = finder.castView(view,
                R.id.list_relative_search_word, "field 'list_relative_search_word'");
        view = finder.findRequiredView(source, R.id.search_history_scrollview,
                "field 'searchHistoryScrollview'");
        target.searchHistoryScrollview = finder.castView(view,
                R.id.search_history_scrollview, "field 'searchHistoryScrollview'");
        view = finder.findRequiredView(source, R.id.linear_hot_list,
                "field 'linearHotList'");
        target.linearHotList = finder.castView(view,
                R.id.linear_hot_list, "field 'linearHotList'");
        view = finder.findRequiredView(source, R.id.tv_search_hot,
                "field 'tvSearchHot'");
        target.tvSearchHot = finder.castView(view,
                R.id.tv_search_hot, "field 'tvSearchHot'");
        // Each of the hot, category and history sections is bound as three fields in a row: its
        // LinearLayout container, its title TextView and its TagFlowLayout.
        view = finder.findRequiredView(source, R.id.flowlayout_search_hot,
                "field 'flowlayoutSearchHot'");
        target.flowlayoutSearchHot = finder.castView(view,
                R.id.flowlayout_search_hot, "field 'flowlayoutSearchHot'");
        view = finder.findRequiredView(source, R.id.linear_category_list,
                "field 'linearCategoryList'");
        target.linearCategoryList = finder.castView(view,
                R.id.linear_category_list, "field 'linearCategoryList'");
        view = finder.findRequiredView(source, R.id.tv_search_category,
                "field 'tvSearchCategory'");
        target.tvSearchCategory = finder.castView(view,
                R.id.tv_search_category, "field 'tvSearchCategory'");
        view = finder.findRequiredView(source, R.id.flowlayout_search_category,
                "field 'flowlayoutSearchCategory'");
        target.flowlayoutSearchCategory = finder.castView(view,
                R.id.flowlayout_search_category, "field 'flowlayoutSearchCategory'");
        view = finder.findRequiredView(source, R.id.linear_history_list,
                "field 'linearHistoryList'");
        target.linearHistoryList = finder.castView(view,
                R.id.linear_history_list, "field 'linearHistoryList'");
        view = finder.findRequiredView(source, R.id.tv_search_history,
                "field 'tvSearchHistory'");
        target.tvSearchHistory = finder.castView(view,
                R.id.tv_search_history, "field 'tvSearchHistory'");
        view = finder.findRequiredView(source, R.id.flowlayout_search_history,
                "field 'flowlayoutSearchHistory'");
        target.flowlayoutSearchHistory = finder.castView(view,
                R.id.flowlayout_search_history, "field 'flowlayoutSearchHistory'");
        // Last binding. If an earlier lookup throws, the fields bound before it keep their values,
        // because nothing here resets them.
        view = finder.findRequiredView(source, R.id.linear_clear_history,
                "field 'linearClearHistory'");
        target.linearClearHistory = finder.castView(view,
                R.id.linear_clear_history, "field 'linearClearHistory'");
    }

    /**
     * Nulls every field that bind set, in the same order, which drops the fragment's references to
     * the view tree. Calling it without a prior bind does no harm, since it only assigns null.
     */
    @Override
    public void unbind(T target) {
        target.linear_left_back = null;
        target.linearSearchEditBac = null;
        target.edtSearchKeyword = null;
        target.linearSearchTvBac = null;
        target.tvSearchKeyword = null;
        target.linearRightIconSearch = null;
        target.layout_search_word_relative = null;
        target.list_relative_search_word = null;
        target.searchHistoryScrollview = null;
        target.linearHotList = null;
        target.tvSearchHot = null;
        target.flowlayoutSearchHot = null;
        target.linearCategoryList = null;
        target.tvSearchCategory = null;
        target.flowlayoutSearchCategory = null;
        target.linearHistoryList = null;
        target.tvSearchHistory = null;
        target.flowlayoutSearchHistory = null;
        target.linearClearHistory = null;
    }
}
