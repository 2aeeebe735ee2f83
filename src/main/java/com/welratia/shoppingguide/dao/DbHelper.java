/*
 * Opens one SQLite database through a lazily created singleton and creates its two tables on the
 * first open; the DAOs reach the database through getDatabase. The helper takes the context that
 * ShoppingGuideApp stores, so getDatabase needs that application's onCreate to have run.
 */
package com.welratia.shoppingguide.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welratia.shoppingguide.ShoppingGuideApp;

/**
 * The local database: the home screen's categories and each goods list's stored sort.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static DbHelper instance;

    private DbHelper() {
        super(ShoppingGuideApp.getContext(), "shoppingguide.db", null, 1);
    }

    /**
     * Synchronized so that two threads cannot both create a helper.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (instance == null) {
            instance = new DbHelper();
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE today_classify (id INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER, name TEXT)");
        db.execSQL("CREATE TABLE goods_list_order_by (id INTEGER PRIMARY KEY AUTOINCREMENT, goods_list TEXT, list_order_by TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
