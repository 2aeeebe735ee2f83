/*
 * Unlike the SwipeToLoadLayout library, this stub has no refresh header and no load-more footer.
 * It takes its first child as the target instead of finding that child by id. On release it snaps
 * the target back into place even while a refresh runs.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Small working replacement for the SwipeToLoadLayout library (served by no registry here): a pull
 * down on its swipe_target child, while that child is at its top and refresh is enabled, drags it
 * down and, released past the threshold, starts a refresh. setRefreshing(true) starts one too.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener onRefreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (!refreshing) {
            target().setTranslationY(0);
        } else if (start && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private View target() {
        return getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && refreshEnabled && !refreshing
                && event.getY() - downY > touchSlop && !target().canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pulled = Math.max(0, event.getY() - downY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                target().setTranslationY(pulled);
                return true;
            case MotionEvent.ACTION_UP:
                setRefreshing(pulled > getHeight() / 8f);
                target().setTranslationY(0);
                return true;
            default:
                target().setTranslationY(0);
                return super.onTouchEvent(event);
        }
    }
}
