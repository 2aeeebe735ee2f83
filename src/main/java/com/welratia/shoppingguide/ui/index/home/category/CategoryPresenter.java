package com.welratia.shoppingguide.ui.index.home.category;

/**
 * A category tab's goods list.
 */
public interface CategoryPresenter {
    void setupOrderView();

    void resetOrder();

    void setData(int refresh);

    void onPageChanged(int firstVisiblePosition);

    /**
     * Cancels the requests still under way, so no answer reaches the views once they are gone.
     */
    void cancelRequests();
}
