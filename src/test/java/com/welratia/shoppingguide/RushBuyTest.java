package com.welratia.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.ui.index.IndexActivity;
import com.welratia.shoppingguide.ui.index.ddq.IndexDdqNewFragment;
import com.welratia.shoppingguide.ui.index.ddq.IndexDdqNewListFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

public class RushBuyTest extends AppTestBase {

    private static IndexDdqNewFragment showRushBuy() {
        IndexActivity activity = startApp();
        activity.findViewById(R.id.tv_index_tab_ddq).performClick();
        idle(Duration.ofMillis(100));
        return (IndexDdqNewFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IndexDdqNewFragment).findFirst().get();
    }

    /**
     * Shows the page of round roundId and returns its list fragment once its views exist.
     */
    private static IndexDdqNewListFragment showRound(IndexDdqNewFragment screen, int page, String roundId) {
        screen.getViewPager().setCurrentItem(page);
        waitFor(() -> screen.getChildFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null
                && roundId.equals(((IndexDdqNewListFragment) f).getRoundBean().getId())));
        return (IndexDdqNewListFragment) screen.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && roundId.equals(((IndexDdqNewListFragment) f).getRoundBean().getId()))
                .findFirst().get();
    }

    @Test
    public void roundsShowInIndicatorEachWithItsGoodsList() {
        IndexDdqNewFragment screen = showRushBuy();
        waitFor(() -> screen.getViewPager().getAdapter() != null);
        ViewGroup labels = (ViewGroup) screen.getIndicatorView().getChildAt(0);
        assertEquals(Arrays.asList("08:00", "12:00", "16:00", "20:00"), texts(labels));
        assertTrue(labels.getChildAt(screen.getViewPager().getCurrentItem()).isSelected());

        labels.getChildAt(1).performClick();
        assertTrue(labels.getChildAt(1).isSelected());
        IndexDdqNewListFragment round = showRound(screen, 1, "r2");
        waitFor(() -> round.getGoodsRecycler().getAdapter() != null);
        assertEquals(18, round.getGoodsRecycler().getAdapter().getItemCount());
        assertEquals(View.GONE, round.getEmptyBaseLayout().getVisibility());

        round.getSwipeLayout().setRefreshing(true);
        waitFor(() -> !round.getSwipeLayout().isRefreshing());
        assertEquals(18, round.getGoodsRecycler().getAdapter().getItemCount());
    }

    @Test
    public void roundWithNoGoodsShowsEmptyView() {
        IndexDdqNewFragment screen = showRushBuy();
        waitFor(() -> screen.getViewPager().getAdapter() != null);
        IndexDdqNewListFragment round = showRound(screen, 3, "r4");
        waitFor(() -> round.getGoodsRecycler().getAdapter() != null);
        assertEquals(View.VISIBLE, round.getEmptyBaseLayout().getVisibility());
    }

    @Test
    public void failedRoundsShowErrorViewWhoseButtonReloads() {
        server.failing.add("ddq/rounds");
        IndexDdqNewFragment screen = showRushBuy();
        waitFor(() -> screen.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        server.failing.clear();
        screen.getReloadButton().performClick();
        waitFor(() -> screen.getViewPager().getAdapter() != null);
        assertEquals(View.GONE, screen.getErrorReloadLayout().getVisibility());
        assertEquals(4, screen.getViewPager().getAdapter().getCount());
    }
}
