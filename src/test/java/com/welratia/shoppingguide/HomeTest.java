/*
 * Tests of the home activity: a title bar with hot-search text and a logo, category tabs built
 * from the server's category list, a popup grid of the same categories, a float ad that can be
 * closed, and back-key handling. It also tests the jump to a category page that a cid extra in the
 * starting intent asks for. Results that arrive asynchronously are awaited with waitFor before
 * views are driven by id. The push test waits for the static IndexActivity.pushJumpPending flag to
 * read false before it checks the pager.
 */
package com.welratia.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.data.prefs.ClassifyCidStore;
import com.welratia.shoppingguide.ui.index.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;


public class HomeTest extends AppTestBase {

    /**
     * Builds the activity from an intent carrying the cid in EXTRA_CID; setup() runs it through
     * create, start and resume.
     */
    private static IndexActivity startWithPush(String cid) {
        Intent push = new Intent().putExtra(IndexActivity.EXTRA_CID, cid);
        return Robolectric.buildActivity(IndexActivity.class, push).setup().get();
    }

    @Test
    public void homeShowsTitleTabsPopupAndFloatAd() {
        IndexActivity activity = startApp();
        // The tab labels are children of the strip's first child, not of the strip itself.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        // The tabs, the logo and the float ad each depend on a server answer, so all three are
        // waited on together.
        waitFor(() -> tabs.getChildCount() == 5
                && activity.findViewById(R.id.linear_index_title_logo).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.drag_float_view_index_ad).getVisibility() == View.VISIBLE);
        assertEquals("大家都在搜：连衣裙", ((TextView) activity.findViewById(R.id.tv_title_today_hot_search_desc)).getText().toString());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);

        activity.findViewById(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.drag_float_view_index_ad).getVisibility());

        // A tap on tab 2 moves the pager to item 2 at once, with no wait.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());

        View popup = activity.findViewById(R.id.layout_today_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(popup.isShown());
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        // Grid positions match pager items: grid item 4 and tab 4 are both "数码", so picking grid
        // item 3 must land on pager item 3.
        assertEquals("数码", grid.getAdapter().getItem(4));
        grid.performItemClick(null, 3, 3);
        // The idle lets the popup close and the page change finish before the asserts.
        idle(Duration.ofSeconds(1));
        assertEquals(3, pager.getCurrentItem());
        assertFalse(popup.isShown());

        activity.findViewById(R.id.linear_today_deploy).performClick();
        // The first back press, made while the popup is open, is consumed: onKeyDown returns true,
        // the popup closes and the activity does not finish. A second press, sent as a down and an
        // up, finishes it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle(Duration.ofSeconds(1));
        assertFalse(popup.isShown());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

    }

    @Test
    public void pushJumpsToStoredCategoryPageOrPageZero() {
        IndexActivity activity = startWithPush("3");
        // The pushed cid is already stored through ClassifyCidStore when setup returns.
        assertEquals("3", ClassifyCidStore.getCid(activity));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        waitFor(() -> !IndexActivity.pushJumpPending);
        assertEquals(3, pager.getCurrentItem());

        // The cid "99" matches no tab, so the pager must stay at item 0.
        activity = startWithPush("99");
        ViewPager otherPager = (ViewPager) activity.findViewById(R.id.viewpager);
        waitFor(() -> !IndexActivity.pushJumpPending);
        assertEquals(0, otherPager.getCurrentItem());

        // The tabs answer after the pager's first layout, so page 0 starts loading before the jump.
        server.failing.add("category/list");
        activity = startWithPush("4");
        View error = activity.findViewById(R.id.linear_error_reload);
        waitFor(error::isShown);
        server.failing.clear();
        error.findViewById(R.id.btn_error_reload).performClick();
        ViewPager lastPager = (ViewPager) activity.findViewById(R.id.viewpager);
        waitFor(() -> !IndexActivity.pushJumpPending);
        assertEquals(4, lastPager.getCurrentItem());
        Fragment featured = activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        assertNotNull(featured.getView());
        RecyclerView featuredList = (RecyclerView) featured.getView().findViewById(R.id.swipe_target);
        waitFor(() -> featuredList.getAdapter() != null && featuredList.getAdapter().getItemCount() > 1);
    }

    @Test
    public void failedTabsShowErrorViewWhoseButtonReloads() {
        server.failing.add("category/list");
        IndexActivity activity = startApp();
        View error = activity.findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        server.failing.clear();
        error.findViewById(R.id.btn_error_reload).performClick();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        waitFor(() -> tabs.getChildCount() == 5);
        assertEquals(View.GONE, error.getVisibility());
        // The tab order follows the server's category list, with "精选" first.
        assertEquals(Arrays.asList("精选", "女装", "男装", "美食", "数码"), texts(tabs));
    }
}
