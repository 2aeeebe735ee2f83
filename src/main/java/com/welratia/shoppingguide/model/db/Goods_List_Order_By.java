package com.welratia.shoppingguide.model.db;

/**
 * The stored sort of one goods list: goods_list names the list, list_order_by holds its sort.
 */
public class Goods_List_Order_By {

    private String goodsList;
    private String listOrderBy;

    public String getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(String goodsList) {
        this.goodsList = goodsList;
    }

    public String getListOrderBy() {
        return listOrderBy;
    }

    public void setListOrderBy(String listOrderBy) {
        this.listOrderBy = listOrderBy;
    }
}
