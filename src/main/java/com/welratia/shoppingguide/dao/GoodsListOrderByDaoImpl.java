/*
 * Maps goods_list_order_by rows to Goods_List_Order_By objects and back, giving BaseDao the two
 * conversions it needs for its reads and writes.
 */
package com.welratia.shoppingguide.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.welratia.shoppingguide.dao.contract.GoodsListOrderByDao;
import com.welratia.shoppingguide.model.db.Goods_List_Order_By;

public class GoodsListOrderByDaoImpl extends BaseDao<Goods_List_Order_By> implements GoodsListOrderByDao {

    public GoodsListOrderByDaoImpl() {
        super("goods_list_order_by");
    }

    @Override
    protected Goods_List_Order_By fromCursor(Cursor cursor) {
        Goods_List_Order_By row = new Goods_List_Order_By();
        // Only goods_list and list_order_by are read; the id column is not carried into the
        // object.
        row.setGoodsList(cursor.getString(cursor.getColumnIndexOrThrow("goods_list")));
        row.setListOrderBy(cursor.getString(cursor.getColumnIndexOrThrow("list_order_by")));
        return row;
    }

    @Override
    protected ContentValues toValues(Goods_List_Order_By row) {
        ContentValues values = new ContentValues();
        values.put("goods_list", row.getGoodsList());
        // No id is put, so AUTOINCREMENT assigns one on each insert.
        values.put("list_order_by", row.getListOrderBy());
        return values;
    }
}
