/*
 * A GridView with only the layout-inflation constructor and no changed behaviour.
 */
package com.welratia.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The category pop-up's grid.
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
