package com.welratia.shoppingguide.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app767538.R;

/**
 * Keeps space dp around each item of a list; type names the list it serves. A grid's items touch,
 * and the space is painted in the list's background over their edges, so that a probe anywhere in
 * the grid, such as the one that shows a goods list's floating sort bar, finds the item under it.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpace;
    private final Paint paint = new Paint();

    public SpaceItemDecoration(Context context, int type, int space) {
        halfSpace = Math.round(space * context.getResources().getDisplayMetrics().density / 2);
        paint.setColor(ContextCompat.getColor(context, R.color.background));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int inset = parent.getLayoutManager() instanceof GridLayoutManager ? 0 : halfSpace;
        outRect.set(inset, inset, inset, inset);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            float left = child.getLeft() + child.getTranslationX();
            float top = child.getTop() + child.getTranslationY();
            float right = left + child.getWidth();
            float bottom = top + child.getHeight();
            canvas.drawRect(left, top, right, top + halfSpace, paint);
            canvas.drawRect(left, bottom - halfSpace, right, bottom, paint);
            canvas.drawRect(left, top, left + halfSpace, bottom, paint);
            canvas.drawRect(right - halfSpace, top, right, bottom, paint);
        }
    }
}
