package com.welratia.shoppingguide.ui.index.category1.widget.verticaltablayout;

/**
 * What VerticalTabAdapter hands out for a tab: its item and its badge.
 */
public class TabConfig {

    public static class TabItem {
    }

    public static class TabBadge {
    }
}
