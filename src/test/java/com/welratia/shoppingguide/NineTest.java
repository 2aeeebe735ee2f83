/*
 * Tests of the nine screen, reached by tapping tv_index_tab_nine. It holds category tabs, a
 * navigation row with one entry per category, and a pager whose pages are goods lists. The tests
 * cover refresh and error reload, and the clearing of the static view fields once the activity is
 * destroyed. Counting recorded requests per route tells whether a refresh really reached the
 * server.
 */
package com.welratia.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.ui.index.IndexActivity;
import com.welratia.shoppingguide.ui.index.ddq.IndexDdqNewFragment;
import com.welratia.shoppingguide.ui.index.nine.IndexNineNewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class NineTest extends AppTestBase {

    /**
     * Finds the fragment by type in the activity's manager after 100 ms; get() throws if the tap
     * did not add one.
     */
    private static IndexNineNewFragment showNine(IndexActivity activity) {
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        idle(java.time.Duration.ofMillis(100));
        return (IndexNineNewFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IndexNineNewFragment).findFirst().get();
    }

    private static long categoryRequests() {
        return server.requests.stream().filter(p -> "category/list".equals(p.get("r"))).count();
    }

    private static long foodRequests() {
        // Only nine/list requests for cid "3" count, which is the category that pager page 3
        // shows.
        return server.requests.stream().filter(p -> "nine/list".equals(p.get("r")) && "3".equals(p.get("cid"))).count();
    }

    /**
     * The pager's page that is in view.
     */
    private static RecyclerView shownPage(ViewPager pager) {
        // Pager children are not kept in page order, so the page in view is the one whose left
        // edge equals the pager's scroll offset. For example, with page width w and current item
        // 3, scrollX is 3w.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (RecyclerView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }

    @Test
    public void nineShowsNavigationTabsAndPagesOfNineGoods() {
        IndexNineNewFragment nine = showNine(startApp());
        ViewPager pager = nine.getViewPager();
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0
                && ((RecyclerView) pager.getChildAt(0)).getAdapter() != null);
        assertEquals(Arrays.asList("全部", "女装", "男装", "美食", "数码"), texts(nine.getTabLayout()));
        assertEquals(5, nine.getNavigationRecycler().getAdapter().getItemCount());
        RecyclerView all = (RecyclerView) pager.getChildAt(0);
        assertEquals(18, all.getAdapter().getItemCount());
        TextView price = (TextView) all.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_goods_price);
        // substring(1) drops the single currency sign before the number is parsed.
        assertTrue(Double.parseDouble(price.getText().toString().substring(1)) <= 9.9);

        // A tap on navigation item 3 sets the pager to item 3 at once.
        nine.getNavigationRecycler().findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(3, pager.getCurrentItem());

        long before = categoryRequests();
        long foodBefore = foodRequests();
        // The refresh must fetch the category list exactly once more and hide the loading layout.
        // It must also keep item 3 current and selected in the tabs.
        nine.getSwipeLayout().setRefreshing(true);
        waitFor(() -> !nine.getSwipeLayout().isRefreshing());
        assertEquals(before + 1, categoryRequests());
        assertEquals(View.GONE, nine.getLoadingLayout().getVisibility());
        // the refresh stays on 美食 and reloads its goods
        assertEquals(3, pager.getCurrentItem());
        assertEquals("美食", texts(nine.getTabLayout()).get(3));
        assertTrue(((TextView) ((ViewGroup) nine.getTabLayout().getChildAt(0)).getChildAt(3)).isSelected());
        waitFor(() -> foodRequests() > foodBefore && shownPage(pager).getAdapter() != null);
        RecyclerView food = shownPage(pager);
        // After the refetch, the food page holds 5 rows.
        assertEquals(5, food.getAdapter().getItemCount());
        assertEquals("手撕面包", ((TextView) food.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_goods_title)).getText().toString());
    }

    @Test
    public void failedLoadShowsErrorViewWhoseButtonReloads() {
        server.failing.add("category/list");
        IndexNineNewFragment nine = showNine(startApp());
        waitFor(() -> nine.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        // The pager gets no adapter while the category list fails; the reload builds one with 5
        // pages.
        assertNull(nine.getViewPager().getAdapter());
        server.failing.clear();
        nine.getErrorReloadButton().performClick();
        waitFor(() -> nine.getViewPager().getAdapter() != null);
        assertEquals(View.GONE, nine.getErrorReloadLayout().getVisibility());
        assertEquals(5, nine.getViewPager().getAdapter().getCount());
    }

    @Test
    public void leavingTheAppLetsGoOfTheScreensSharedViews() {
        ActivityController<IndexActivity> app = Robolectric.buildActivity(IndexActivity.class).setup();
        showNine(app.get());
        app.get().findViewById(R.id.tv_index_tab_ddq).performClick();
        idle(java.time.Duration.ofMillis(100));
        // Both screens are shown before the activity is destroyed. After that, the static app bar
        // and float counter fields of both fragments must read null.
        app.pause().stop().destroy();
        assertNull(IndexNineNewFragment.appBarLayout);
        assertNull(IndexNineNewFragment.getFloatBtnNumLayout());
        assertNull(IndexDdqNewFragment.appBarLayout);
        assertNull(IndexDdqNewFragment.getFloatBtnNumLayout());
    }
}
