package com.welratia.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The float buttons over a goods list: the page number (goods seen of the total) while the list
 * scrolls, the back-to-top button once it stops.
 */
public class FloatButtonHelper {

    /**
     * position is the goods index of the last visible item; the buttons show from showFrom on.
     */
    public static void showPageNum(int position, String total, int showFrom, RelativeLayout floatBtnLayout,
                                   TextView currentText, TextView totalText, LinearLayout toTopLayout,
                                   final RecyclerView recyclerView) {
        // The rows between the list's header and footer are its goods; the footer row counts none.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int seen = adapter == null ? position + 1 : Math.min(position + 1, adapter.getItemCount() - 2);
        currentText.setText("" + seen);
        totalText.setText(total);
        floatBtnLayout.setVisibility(position >= showFrom ? View.VISIBLE : View.GONE);
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });
    }

    public static void updateByScrollState(int state, LinearLayout numLayout, LinearLayout toTopLayout) {
        boolean idle = state == RecyclerView.SCROLL_STATE_IDLE;
        numLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
        toTopLayout.setVisibility(idle ? View.VISIBLE : View.GONE);
    }
}
