/*
 * Maps today_classify rows to Today_Classify objects and back, giving BaseDao the two conversions
 * it needs for that table.
 */
package com.welratia.shoppingguide.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.welratia.shoppingguide.dao.contract.TodayClassifyDao;
import com.welratia.shoppingguide.model.db.Today_Classify;

public class TodayClassifyDaoImpl extends BaseDao<Today_Classify> implements TodayClassifyDao {

    public TodayClassifyDaoImpl() {
        super("today_classify");
    }

    @Override
    protected Today_Classify fromCursor(Cursor cursor) {
        Today_Classify row = new Today_Classify();
        // Columns are found by name, so a missing column throws instead of reading the wrong one.
        row.setCid(cursor.getInt(cursor.getColumnIndexOrThrow("cid")));
        row.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        return row;
    }

    @Override
    protected ContentValues toValues(Today_Classify row) {
        ContentValues values = new ContentValues();
        values.put("cid", row.getCid());
        // No id is put, so each insert gets a new AUTOINCREMENT id, and inserting the same
        // category twice yields two rows.
        values.put("name", row.getName());
        return values;
    }
}
