package com.welratia.shoppingguide.ui.index.ddq.presenter;

/**
 * The rush-buy screen's rounds.
 */
public interface IndexDdqPresenter {
    void loadData();

    /**
     * Cancels the requests still under way, so no answer reaches the views once they are gone.
     */
    void cancelRequests();
}
