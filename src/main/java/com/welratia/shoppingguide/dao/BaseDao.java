/*
 * Gives each table's DAO query, insert, delete and update over the database that DbHelper opens,
 * leaving only the row conversion to subclasses. fromCursor turns the cursor's current row into an
 * object, and toValues turns an object into column values. Where and order clauses are raw SQL
 * text with no bound arguments.
 */
package com.welratia.shoppingguide.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the rows of one table. A where clause selects the rows; null selects them all.
 */
public abstract class BaseDao<T> {

    private final String table;

    protected BaseDao(String table) {
        this.table = table;
    }

    protected abstract T fromCursor(Cursor cursor);

    protected abstract ContentValues toValues(T row);

    public List<T> query(String where, String orderBy) {
        List<T> rows = new ArrayList<>();
        // Selects every column, so fromCursor may read any of them by name; the finally block
        // closes the cursor even when fromCursor throws.
        Cursor cursor = DbHelper.getDatabase().query(table, null, where, null, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                rows.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    public void insert(T row) {
        DbHelper.getDatabase().insert(table, null, toValues(row));
    }

    public void delete(String where) {
        DbHelper.getDatabase().delete(table, where, null);
    }

    public void update(ContentValues values, String where) {
        DbHelper.getDatabase().update(table, values, where, null);
    }
}
