package com.welratia.shoppingguide.model.db;

/**
 * A goods category of the home screen, as the server sends it and the today_classify table keeps it.
 */
public class Today_Classify {

    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
