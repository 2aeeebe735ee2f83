/*
 * Tests of the search flow, opened from the home title bar. They cover hot, category and history
 * tags, suggested words while typing, starting a results screen with the keyword, a goods row on
 * the results screen opening its detail, history order and clearing, and blank input.
 * searchFromHome returns a controller that is built but not set up, so a test can hold a server
 * route before setup() sends the first requests.
 */
package com.welratia.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.model.IntentGoodsDetailBean;
import com.welratia.shoppingguide.ui.activity.GoodsDetailActivity;
import com.welratia.shoppingguide.ui.activity.SearchActivity;
import com.welratia.shoppingguide.ui.activity.SearchResultActivity;
import com.welratia.shoppingguide.ui.fragment.search.DtkSearchFragment;
import com.welratia.shoppingguide.ui.index.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

public class SearchTest extends AppTestBase {

    private SearchActivity openSearch() {
        // Opens the search screen and runs setup() on it straight away.
        return searchFromHome().setup().get();
    }

    private static ActivityController<SearchActivity> searchFromHome() {
        IndexActivity home = startApp();
        // The home pager must have its adapter before the search bar is tapped. The tap's intent
        // is then used to build the search activity.
        waitFor(() -> ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter() != null);
        home.findViewById(R.id.linear_title_search_rec).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, intent);
    }

    private static DtkSearchFragment fragment(SearchActivity search) {
        // The search fragment is the first fragment in the activity's manager.
        return (DtkSearchFragment) search.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void searchFromHomeShowsWordsRecordsHistoryAndOpensMatchingGoods() {
        SearchActivity search = openSearch();
        DtkSearchFragment page = fragment(search);
        waitFor(() -> page.getHotTagLayout().getChildCount() == 5);
        assertEquals(Arrays.asList("连衣裙", "耳机", "坚果", "T恤", "充电宝"), texts(page.getHotTagLayout()));
        assertEquals(Arrays.asList("女装", "男装", "美食", "数码"), texts(page.getCategoryTagLayout()));
        assertEquals(View.GONE, page.getHistoryList().getVisibility());

        // Typing brings up the suggested words panel, with "商务衬衫" at item 1. The IME search action
        // starts the results screen with the typed keyword, adds the word to history, and after 1
        // s hides the panel.
        page.getSearchEditText().setText("衬衫");
        waitFor(() -> page.getRelativeWordLayout().getVisibility() == View.VISIBLE);
        assertEquals("商务衬衫", page.getRelativeWordList().getAdapter().getItem(1));
        page.getSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals("衬衫", results.getStringExtra(SearchResultActivity.EXTRA_KEYWORD));
        assertEquals(Collections.singletonList("衬衫"), texts(page.getHistoryTagLayout()));
        idle(Duration.ofSeconds(1));
        assertEquals(View.GONE, page.getRelativeWordLayout().getVisibility());

        // A hot tag starts a search with its own text: tag 1 gives "耳机".
        page.getHotTagLayout().getChildAt(1).performClick();
        assertEquals("耳机", shadowOf(search).getNextStartedActivity().getStringExtra(SearchResultActivity.EXTRA_KEYWORD));

        // The results screen is built from the intent captured earlier, so it searches "衬衫". It
        // must list 6 rows, and a tap on row 1 passes that row's title in the detail bean.
        SearchResultActivity resultScreen = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        RecyclerView list = (RecyclerView) resultScreen.findViewById(R.id.recycler_search_result);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(6, list.getAdapter().getItemCount());
        TextView title = (TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_goods_title);
        assertTrue(title.getText().toString().contains("衬衫"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) shadowOf(resultScreen).getNextStartedActivity()
                .getSerializableExtra(GoodsDetailActivity.EXTRA_GOODS);
        assertEquals(title.getText().toString(), bean.getGoodsName());
    }

    @Test
    public void historyKeepsEachWordOnceNewestFirstAndClears() {
        SearchActivity search = openSearch();
        DtkSearchFragment page = fragment(search);
        // Searching 耳机, 坚果 and 耳机 leaves [耳机, 坚果]: a repeated word moves to the front instead of
        // being added twice.
        page.setSearchKeyword("耳机");
        page.setSearchKeyword("坚果");
        page.setSearchKeyword("耳机");
        assertEquals(Arrays.asList("耳机", "坚果"), texts(page.getHistoryTagLayout()));

        page.getClearHistoryView().performClick();
        assertEquals(0, page.getHistoryTagLayout().getChildCount());
        assertEquals(View.GONE, page.getHistoryList().getVisibility());
    }

    @Test
    public void blankKeywordSearchesNothing() {
        SearchActivity search = openSearch();
        DtkSearchFragment page = fragment(search);
        // Input of spaces only starts no activity and leaves the history list hidden.
        page.getSearchEditText().setText("   ");
        page.getRightIconLayout().performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(View.GONE, page.getHistoryList().getVisibility());
    }

    @Test
    public void hotWordsThatComeAfterSearchIsLeftAreDropped() throws InterruptedException {
        ActivityController<SearchActivity> search = searchFromHome();
        // search/hot is held before setup sends it. Once the server has recorded it,
        // leaveThenAnswer on the controller must give an empty list.
        server.held.add("search/hot");
        search.setup();
        waitFor(() -> server.requests.stream().anyMatch(p -> "search/hot".equals(p.get("r"))));
        assertEquals(Collections.emptyList(), leaveThenAnswer(search));
    }
}
