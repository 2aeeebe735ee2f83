/*
 * Exposes query, insert and delete on stored categories, as BaseDao implements them, and no
 * update.
 */
package com.welratia.shoppingguide.dao.contract;

import com.welratia.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * The home screen's stored categories.
 */
public interface TodayClassifyDao {
    List<Today_Classify> query(String where, String orderBy);

    void insert(Today_Classify row);

    void delete(String where);
}
