package com.welratia.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its context for the parts that have no other (the local database).
 */
public class ShoppingGuideApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
