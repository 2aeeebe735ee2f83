/*
 * Abstract FrameLayout base for a tab item that can be checked; subclasses supply the Checkable
 * state methods.
 */
package com.welratia.shoppingguide.ui.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class TabItemView extends FrameLayout implements Checkable {

    public TabItemView(Context context) {
        super(context);
    }

}
