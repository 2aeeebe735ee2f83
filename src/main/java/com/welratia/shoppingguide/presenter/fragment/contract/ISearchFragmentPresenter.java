package com.welratia.shoppingguide.presenter.fragment.contract;

import com.welratia.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The search screen's work.
 */
public interface ISearchFragmentPresenter {
    void initSearchData();

    void initSearchEvents();

    void onViewStart();

    void search(Goods_Search_Hot_New word);

    /**
     * Cancels the requests still under way, so no answer reaches the views once they are gone.
     */
    void cancelRequests();
}
