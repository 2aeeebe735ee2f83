package com.welratia.shoppingguide.data.prefs;

import android.content.Context;

/**
 * Keeps the category id that a push asks the home screen to open.
 */
public class ClassifyCidStore {

    private static final String PREFS = "classify_cid";

    public static String getCid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("cid", "-1");
    }

    public static void setCid(Context context, String cid) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("cid", cid).apply();
    }
}
