package com.xckj.stat.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for a statistics agent (no registry serves it): it only records the pages and
 * events it is told of, in order.
 */
public class StatAgent {

    public static final List<String> RECORDED = new ArrayList<>();

    public static void onPageStart(String page) {
        RECORDED.add("start:" + page);
    }

    public static void onPageEnd() {
        RECORDED.add("end");
    }

    public static void onEvent(Context context, String event, String label) {
        RECORDED.add("event:" + event + ":" + label);
    }
}
