package com.welratia.shoppingguide.ui.index.home.category;

/**
 * The featured tab's goods list.
 */
public interface NewsArrivalPresenter {
    void setData(int position);

    void setupOrderView();

    void resetOrder();

    /**
     * Cancels the requests still under way, so no answer reaches the views once they are gone.
     */
    void cancelRequests();
}
