package com.welratia.shoppingguide.ui.index.ddq.presenter;

/**
 * One rush-buy round's goods list.
 */
public interface IndexDdqNewListPresenterContract {
    void setPosition(int position);

    void clearData();

    void loadData(int refresh);

    /**
     * Cancels the requests still under way, so no answer reaches the views once they are gone.
     */
    void cancelRequests();
}
