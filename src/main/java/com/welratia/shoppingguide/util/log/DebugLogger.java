/*
 * Writes debug and info messages to the Android log under one fixed tag, so all of the app's
 * output can be filtered together.
 */
package com.welratia.shoppingguide.util.log;

import android.util.Log;

/**
 * The app's one logger.
 */
public class DebugLogger {

    private static final String TAG = "shoppingguide";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
