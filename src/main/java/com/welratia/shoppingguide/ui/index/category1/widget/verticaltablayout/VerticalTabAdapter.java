/*
 * Callback contract a vertical tab layout uses to get its tab count and each position's tab item,
 * badge and height.
 */
package com.welratia.shoppingguide.ui.index.category1.widget.verticaltablayout;

public interface VerticalTabAdapter {
    int getCount();
    TabConfig.TabItem getTabView(int position);
    TabConfig.TabBadge getBadgeView(int position);
    int getTabWeight(int type);
    int getTabHeight(int position);
}
