/*
 * Moves the layout with the finger by adding each move's raw screen delta to its current position.
 */
package com.welratia.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A floating layout that the finger drags around its parent.
 */
public class DragFloatView extends FrameLayout {

    /**
     * The last raw screen coordinates seen; raw because the view itself moves, which would shift
     * its local coordinates under the finger.
     */
    private float lastX, lastY;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Consuming DOWN is what makes the following MOVE events come to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // For example, a finger going from raw x 100 to 130 moves the view 30 px to the
                // right.
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
