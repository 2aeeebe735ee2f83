package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for a statistics service (no registry serves it): it only records the pages
 * started and ended, in order.
 */
public class StatService {

    public static final List<String> RECORDED = new ArrayList<>();

    public static void onPageStart(Context context, String page) {
        RECORDED.add("start:" + page);
    }

    public static void onPageEnd(Context context, String page) {
        RECORDED.add("end:" + page);
    }
}
