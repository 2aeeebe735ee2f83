/*
 * Lists the stored-sort operations that GoodsListOrderByDaoImpl takes from BaseDao: query, insert,
 * delete and update, each with a raw where clause.
 */
package com.welratia.shoppingguide.dao.contract;

import android.content.ContentValues;

import com.welratia.shoppingguide.model.db.Goods_List_Order_By;

import java.util.List;

/**
 * The goods lists' stored sorts.
 */
public interface GoodsListOrderByDao {
    List<Goods_List_Order_By> query(String where, String orderBy);

    void insert(Goods_List_Order_By row);

    void delete(String where);

    void update(ContentValues values, String where);
}
