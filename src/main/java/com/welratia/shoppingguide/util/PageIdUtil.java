package com.welratia.shoppingguide.util;

/**
 * Names a page for the statistics: the page's prefix and its id.
 */
public class PageIdUtil {

    public static String getPageId(String prefix, String id) {
        return prefix + "_" + id;
    }
}
