package com.welratia.shoppingguide.ui.index.nine.presenter;

/**
 * The 9.9 screen's work.
 */
public interface IndexNinePresenterContract {
    void setData(int refresh);

    void refresh();
}
