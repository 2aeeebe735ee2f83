package com.welratia.shoppingguide.ui.index.nine.presenter;

/**
 * The 9.9 screen's work.
 */
public interface IndexNinePresenterContract {
    void setData(int refresh);

    void refresh();

    /**
     * Cancels the requests still under way, so no answer reaches the views once they are gone.
     */
    void cancelRequests();
}
