/*
 * Holds one goods item's fields as strings, filled from the server's JSON by Gson through field
 * names such as coupon_value and sell_num. It has only getters, so nothing in the app's code sets
 * its values.
 */
package com.welratia.shoppingguide.model;

/**
 * One goods item of a list, as the server sends it.
 */
public class GoodsNormalBean {

    private String id;
    private String title;
    private String image;
    private String price;
    private String coupon_value;
    private String sell_num;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }
}
