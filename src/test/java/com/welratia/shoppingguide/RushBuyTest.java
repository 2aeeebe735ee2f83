/*
 * Tests of the rush-buy screen, reached by tapping tv_index_tab_ddq. It holds a pager of rounds, a
 * row of time labels that picks the page, and one goods list fragment per round. The tests cover
 * refresh, an empty round, a page whose view was dropped and made again, and error reload.
 * showRound finds the list fragment by round id and by an existing view, not by its place in the
 * manager, because the pager creates and drops page views as the current item moves.
 */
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
     * Taps the label of page, the page of round roundId, and returns its list fragment once its
     * views exist.
     */
    private static IndexDdqNewListFragment showRound(IndexDdqNewFragment screen, int page, String roundId) {
        // Labels are children of the indicator's first child, and the label index equals the pager
        // page.
        View label = ((ViewGroup) screen.getIndicatorView().getChildAt(0)).getChildAt(page);
        assertTrue(label.isShown());
        label.performClick();
        // The wait and the filter both cast every child fragment to the list type, so only round
        // lists may live in this child manager.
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
        // The label of whatever item is current must be the selected one.
        assertTrue(labels.getChildAt(screen.getViewPager().getCurrentItem()).isSelected());

        IndexDdqNewListFragment round = showRound(screen, 1, "r2");
        assertTrue(labels.getChildAt(1).isSelected());
        waitFor(() -> round.getGoodsRecycler().getAdapter() != null);
        assertEquals(18, round.getGoodsRecycler().getAdapter().getItemCount());
        assertEquals(View.GONE, round.getEmptyBaseLayout().getVisibility());

        // A pull to refresh of round r2 must keep its 18 rows.
        round.getSwipeLayout().setRefreshing(true);
        waitFor(() -> !round.getSwipeLayout().isRefreshing());
        assertEquals(18, round.getGoodsRecycler().getAdapter().getItemCount());
    }

    /**
     * The pager drops the view of a page two away; picked again, the page makes its view and
     * loads its round there.
     */
    @Test
    public void roundPickedAgainAfterItsViewWasDroppedLoadsItsList() {
        IndexDdqNewFragment screen = showRushBuy();
        waitFor(() -> screen.getViewPager().getAdapter() != null);
        // Going to page 2 and then to page 0 leaves page 2 two away from the current one, which
        // sets up the dropped view that the javadoc describes.
        showRound(screen, 2, "r3");
        showRound(screen, 0, "r1");
        IndexDdqNewListFragment round = showRound(screen, 2, "r3");
        waitFor(() -> round.getGoodsRecycler().getAdapter() != null);
        assertTrue(round.getGoodsRecycler().getAdapter().getItemCount() > 2);
        assertEquals(View.GONE, round.getEmptyBaseLayout().getVisibility());
    }

    @Test
    public void roundWithNoGoodsShowsEmptyView() {
        IndexDdqNewFragment screen = showRushBuy();
        waitFor(() -> screen.getViewPager().getAdapter() != null);
        // Round r4, on page 3, has no goods: the adapter is still set, and the empty layout shows.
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
        // Four rounds give four pages, one for each time label.
        assertEquals(4, screen.getViewPager().getAdapter().getCount());
    }
}
