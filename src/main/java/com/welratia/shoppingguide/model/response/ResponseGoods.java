package com.welratia.shoppingguide.model.response;

import com.welratia.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * One page of goods: the page's items, the list's total and the cac_id to hand back for the next page.
 */
public class ResponseGoods {

    private List<GoodsNormalBean> data;
    private int total;
    private String cac_id;

    public List<GoodsNormalBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public String getCac_id() {
        return cac_id;
    }
}
