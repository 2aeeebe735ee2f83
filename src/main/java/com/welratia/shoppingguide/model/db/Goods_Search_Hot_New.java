package com.welratia.shoppingguide.model.db;

/**
 * A search word: a hot word from the server, or a keyword that the user searches (act 1).
 */
public class Goods_Search_Hot_New {

    private int act;
    private String name;
    private String describe;

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
