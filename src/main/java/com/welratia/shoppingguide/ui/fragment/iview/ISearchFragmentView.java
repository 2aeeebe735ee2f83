/*
 * Everything the search presenter reaches on its screen: the host activity and intent, the current
 * keyword with its setter, and the widgets for the input box, the hot, category and history tags,
 * the related words and the clear-history control.
 */
package com.welratia.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratia.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The search screen's views and keyword, as its presenter uses them.
 */
public interface ISearchFragmentView {
    Activity getHostActivity();

    Intent getIntent();

    String getKeyword();

    void setSearchKeyword(String searchKeyword);

    CleanableEditText getSearchEditText();

    LinearLayout getHistoryList();

    TagFlowLayout getHotTagLayout();

    TagFlowLayout getCategoryTagLayout();

    TagFlowLayout getHistoryTagLayout();

    LinearLayout getClearHistoryView();

    RelativeLayout getRelativeWordLayout();

    LinearLayout getSearchTvBackLayout();

    ListView getRelativeWordList();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();
}
