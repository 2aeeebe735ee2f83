/*
 * Carries one goods item's id, image, name, price, coupon value and sales count, plus the fromType
 * of the list it was opened from. Being Serializable lets it travel as an Intent extra.
 */
package com.welratia.shoppingguide.model;

import java.io.Serializable;

/**
 * What a list hands to the goods detail screen.
 */
public class IntentGoodsDetailBean implements Serializable {

    /**
     * Apart from fromType, every value stays a string as the server sent it, so no number parsing
     * happens here.
     */
    private String id;
    private String image;
    private int fromType;
    private String goodsName;
    private String price;
    private String coupon_value;
    private String sell_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }
}
