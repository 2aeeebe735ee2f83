package com.welratia.shoppingguide.model;

import java.io.Serializable;

/**
 * One rush-buy round: its id and the time label it shows.
 */
public class RushBuyRoundBean implements Serializable {

    private String id;
    private String round_show;
    private boolean current;

    public String getId() {
        return id;
    }

    public String getRound_show() {
        return round_show;
    }

    public boolean isCurrent() {
        return current;
    }
}
