package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the SwipeToLoadLayout library's refresh callback (the library is served by no
 * registry here).
 */
public interface OnRefreshListener {
    void onRefresh();
}
