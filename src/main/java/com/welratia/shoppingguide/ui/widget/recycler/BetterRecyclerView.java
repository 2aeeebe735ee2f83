/*
 * A RecyclerView subclass that adds nothing beyond the constructor used when it is inflated from
 * XML.
 */
package com.welratia.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.RecyclerView;

/**
 * The goods lists' recycler view.
 */
public class BetterRecyclerView extends android.support.v7.widget.RecyclerView {

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
