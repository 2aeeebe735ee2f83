/*
 * Robolectric tests of the home screen's goods lists: the category pages at pager items 1 to 3,
 * and the featured page at item 0. Each test starts the app through showPage, which returns the
 * page fragment in view. Checks then read two things: the parameters that the test server records
 * in server.requests, and the rows that the page's RecyclerView binds. Failures and empty answers
 * are steered by adding a route to server.failing or server.empty and clearing it before the next
 * request. The activity field is set only by showPage and read by assertOpensDetail, so showPage
 * has to run first.
 */
package com.welratia.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.model.IntentGoodsDetailBean;
import com.welratia.shoppingguide.ui.activity.GoodsDetailActivity;
import com.welratia.shoppingguide.ui.index.IndexActivity;
import com.welratia.shoppingguide.ui.index.home.IndexTodayCategoryFragment;
import com.welratia.shoppingguide.ui.index.home.IndexTodayNewsArrivalFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class GoodsListTest extends AppTestBase {

    /**
     * Null until showPage runs; assertOpensDetail takes the next started activity from it.
     */
    private IndexActivity activity;

    /**
     * Starts the app and shows home page pageIndex; returns that page's fragment.
     */
    private Fragment showPage(int pageIndex, Class<? extends Fragment> type) {
        activity = startApp();
        // Calling setCurrentItem before the pager has an adapter would have no page to move to, so
        // the wait comes first.
        waitFor(() -> ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter() != null);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(pageIndex);
        // The home fragment is the first fragment of the activity's manager, and the pager pages
        // are its child fragments.
        Fragment home = activity.getSupportFragmentManager().getFragments().get(0);
        // The wait needs a fragment of the asked type that has the visible hint, meaning it is the
        // pager's current page, and has an inflated view, since callers read its RecyclerView at
        // once. The return filter repeats the type and hint test, so get() finds the fragment the
        // wait saw.
        waitFor(() -> home.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getUserVisibleHint() && f.getView() != null));
        return home.getChildFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.getUserVisibleHint()).findFirst().get();
    }

    /**
     * List requests for one category, in the order the server recorded them: index 0 is the first
     * load of the page, index 1 the next request, and so on.
     */
    private static List<Map<String, String>> listRequests(String cid) {
        return server.requests.stream().filter(p -> "list/cid".equals(p.get("r")) && cid.equals(p.get("cid")))
                .collect(Collectors.toList());
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row is
     * scrolled to and layout gets 100 ms before the title is read.
     */
    private static String title(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(Duration.ofMillis(100));
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_goods_title)).getText().toString();
    }

    /**
     * A tap on the goods at position opens the detail, which shows what its bean carries.
     */
    private void assertOpensDetail(RecyclerView list, int position, String title) {
        list.scrollToPosition(position);
        idle(Duration.ofMillis(100));
        // Robolectric records the started intent instead of launching it, and
        // getNextStartedActivity hands that intent back.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) detail.getSerializableExtra(GoodsDetailActivity.EXTRA_GOODS);
        assertEquals(title, bean.getGoodsName());
        // The detail screen is built from that same intent, so the check covers both the bean the
        // list writes and how the detail screen shows it: its text starts with the title, a
        // newline, ¥ and the bean's price.
        GoodsDetailActivity screen = Robolectric.buildActivity(GoodsDetailActivity.class, detail).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.tv_goods_detail)).getText().toString().startsWith(title + "\n¥" + bean.getPrice()));
    }

    @Test
    public void categoryTabListsItsGoodsAndOpensDetail() {
        IndexTodayCategoryFragment page = (IndexTodayCategoryFragment) showPage(1, IndexTodayCategoryFragment.class);
        RecyclerView list = page.getRecyclerView();
        waitFor(() -> list.getAdapter() != null);
        // Position 0 is the header row, which holds the category name and the sort bar, so goods
        // start at position 1; that is why titles are read at 1 and 2.
        assertEquals(22, list.getAdapter().getItemCount());
        // With no sort picked yet, the first request for category "1" carries sort "average".
        assertEquals("average", listRequests("1").get(0).get("sort"));
        assertEquals("女装", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_goods_list_header_name)).getText().toString());
        assertEquals("碎花连衣裙", title(list, 1));
        assertOpensDetail(list, 2, "针织开衫");
    }

    @Test
    public void featuredTabListsFeaturedGoodsAndOpensDetail() {
        IndexTodayNewsArrivalFragment page = (IndexTodayNewsArrivalFragment) showPage(0, IndexTodayNewsArrivalFragment.class);
        RecyclerView list = page.getRecyclerView();
        waitFor(() -> list.getAdapter() != null);
        assertEquals(18, list.getAdapter().getItemCount());
        assertEquals("高腰牛仔裤", title(list, 2));
        assertOpensDetail(list, 3, "百褶半身裙");
    }

    @Test
    public void storedSortIsSentAndSurvivesReload() {
        IndexTodayCategoryFragment page = (IndexTodayCategoryFragment) showPage(2, IndexTodayCategoryFragment.class);
        waitFor(() -> page.getRecyclerView().getAdapter() != null);
        // the sort bar that the header at the top of the list carries
        ViewGroup header = (ViewGroup) page.getRecyclerView().findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.order_view_goods_list_header);
        // Child 0 of the sort bar starts selected. Tapping child 2 must send a second request with
        // sort "price", and the list must then show the new order's goods at row 1.
        assertTrue(header.getChildAt(0).isSelected());
        assertTrue(header.getChildAt(2).isShown());
        header.getChildAt(2).performClick();
        waitFor(() -> listRequests("2").size() == 2);
        assertEquals("price", listRequests("2").get(1).get("sort"));
        waitFor(() -> "纯棉袜子五双".equals(title(page.getRecyclerView(), 1)));

        // Starting a pull to refresh sends request 3, which must still carry "price". The header
        // that is bound again after the reload must keep child 2 selected.
        page.getSwipeLayout().setRefreshing(true);
        waitFor(() -> listRequests("2").size() == 3 && !page.getSwipeLayout().isRefreshing());
        assertEquals("price", listRequests("2").get(2).get("sort"));
        assertTrue(((ViewGroup) page.getRecyclerView().findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.order_view_goods_list_header)).getChildAt(2).isSelected());
    }

    @Test
    public void floatingSortBarShowsWhileGoodsAreAtTheListTopAndHidesAtTheHeader() {
        IndexTodayCategoryFragment page = (IndexTodayCategoryFragment) showPage(1, IndexTodayCategoryFragment.class);
        RecyclerView list = page.getRecyclerView();
        waitFor(() -> list.getAdapter() != null);
        idle(Duration.ofMillis(100));
        // The floating sort bar stays hidden while the header row sits at the top of the list.
        assertFalse(page.getOrderByView().isShown());
        // Two rounds check that the bar can show and hide again, not just once. Scrolling 700 px
        // moves the header off so goods reach the list top, and the bar shows; scrolling -100000
        // returns to the very top, and the bar hides.
        for (int down = 0; down < 2; down++) {
            list.scrollBy(0, 700);
            idle(Duration.ofMillis(100));
            assertTrue(page.getOrderByView().isShown());
            list.scrollBy(0, -100000);
            idle(Duration.ofMillis(100));
            assertFalse(page.getOrderByView().isShown());
        }
    }

    @Test
    public void loadMoreAdvancesPageHandsBackCacIdAndKeepsPageOnFailure() {
        IndexTodayCategoryFragment page = (IndexTodayCategoryFragment) showPage(1, IndexTodayCategoryFragment.class);
        RecyclerView list = page.getRecyclerView();
        waitFor(() -> list.getAdapter() != null);
        // a failed pull to refresh keeps the list, and the page after it stays page 2
        server.failing.add("list/cid");
        page.getSwipeLayout().setRefreshing(true);
        waitFor(() -> listRequests("1").size() == 2 && !page.getSwipeLayout().isRefreshing());
        server.failing.clear();
        // Scrolling to row 21, the last of the 22, starts a load more as request 3. It asks for
        // page "2" even after the failed refresh, and it adds 4 rows, so the count becomes 26.
        list.smoothScrollToPosition(21);
        waitFor(() -> listRequests("1").size() == 3);
        idle(Duration.ofMillis(500));
        assertEquals(26, list.getAdapter().getItemCount());
        List<Map<String, String>> requests = listRequests("1");
        assertEquals("2", requests.get(2).get("page"));
        // the server answers a later page only for the cac_id that the page before it gave
        assertTrue(!requests.get(2).get("cac_id").isEmpty());

        // Request 4, the load of page 3, fails. After scrolling to the top and back to row 25,
        // request 5 asks for page "3" again, so a failed page does not move the counter.
        server.failing.add("list/cid");
        list.smoothScrollToPosition(25);
        waitFor(() -> listRequests("1").size() == 4);
        idle(Duration.ofMillis(500));
        server.failing.clear();
        list.smoothScrollToPosition(0);
        idle(Duration.ofSeconds(1));
        list.smoothScrollToPosition(25);
        waitFor(() -> listRequests("1").size() == 5);
        assertEquals("3", listRequests("1").get(3).get("page"));
        assertEquals("3", listRequests("1").get(4).get("page"));

        // at the list's end a finger drag shows the page number: the goods seen, footer not counted
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= 200; y -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 400 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        idle(Duration.ofMillis(100));
        View home = activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(home.findViewById(R.id.linear_float_btn_num).isShown());
        assertEquals("" + (list.getAdapter().getItemCount() - 2),
                ((TextView) home.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
    }

    @Test
    public void failedFirstPageShowsErrorViewWhoseButtonReloads() {
        // With list/cid failing, the first load of page 3 must bring up linear_error_reload.
        server.failing.add("list/cid");
        IndexTodayCategoryFragment page = (IndexTodayCategoryFragment) showPage(3, IndexTodayCategoryFragment.class);
        View error = page.getView().findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        server.failing.clear();
        // an empty first page takes the loading view away and leaves the reload button
        server.empty.add("list/cid");
        assertTrue(page.getReloadButton().isShown());
        page.getReloadButton().performClick();
        View loading = page.getView().findViewById(R.id.linear_loading);
        waitFor(() -> loading.getVisibility() == View.GONE);
        server.empty.clear();
        assertTrue(page.getReloadButton().isShown());
        page.getReloadButton().performClick();
        waitFor(() -> page.getRecyclerView().getAdapter() != null);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(10, page.getRecyclerView().getAdapter().getItemCount());
    }
}
