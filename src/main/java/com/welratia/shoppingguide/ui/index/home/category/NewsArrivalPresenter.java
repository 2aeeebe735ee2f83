package com.welratia.shoppingguide.ui.index.home.category;

/**
 * The featured tab's goods list.
 */
public interface NewsArrivalPresenter {
    void setData(int position);

    void setupOrderView();

    void resetOrder();
}
