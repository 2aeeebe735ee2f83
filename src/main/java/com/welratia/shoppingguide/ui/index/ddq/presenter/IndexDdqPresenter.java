package com.welratia.shoppingguide.ui.index.ddq.presenter;

/**
 * The rush-buy screen's rounds.
 */
public interface IndexDdqPresenter {
    void loadData();
}
