/*
 * Tests that app start builds the home tabs from the server's category list. They also test that
 * answers arriving after the activity is left are dropped: routes are held on the server until
 * leaveThenAnswer, which must then give an empty list.
 */
package com.welratia.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.ui.index.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

public class StartTest extends AppTestBase {

    @Test
    public void startShowsHomeTabsFromServerCategories() {
        IndexActivity activity = startApp();
        // The tabs appear only after the category answer, so the test waits for all 5 labels.
        waitFor(() -> texts(activity.findViewById(R.id.custom_smart_text_tab)).size() == 5);
        assertEquals(Arrays.asList("精选", "女装", "男装", "美食", "数码"),
                texts(activity.findViewById(R.id.custom_smart_text_tab)));
        assertTrue(server.requests.stream().anyMatch(p -> "category/list".equals(p.get("r"))));
    }

    private static long requests(String route) {
        return server.requests.stream().filter(p -> route.equals(p.get("r"))).count();
    }

    @Test
    public void answersThatComeAfterTheAppIsLeftAreDropped() throws InterruptedException {
        // Three routes are held before setup. category/list is held only after its count is read,
        // so the nine and rush-buy tabs send new held requests that are waited on before the
        // activity is left.
        server.held.addAll(Arrays.asList("index/config", "list/cid", "ddq/goods"));
        ActivityController<IndexActivity> app = Robolectric.buildActivity(IndexActivity.class).setup();
        waitFor(() -> requests("list/cid") > 0);
        long categories = requests("category/list");
        server.held.add("category/list");
        app.get().findViewById(R.id.tv_index_tab_nine).performClick();
        app.get().findViewById(R.id.tv_index_tab_ddq).performClick();
        waitFor(() -> requests("category/list") > categories && requests("ddq/goods") > 0);
        assertEquals(Collections.emptyList(), leaveThenAnswer(app));

        // A second activity holds only ddq/rounds, which the rush-buy tab sends, and checks the
        // same dropping for that one answer.
        app = Robolectric.buildActivity(IndexActivity.class).setup();
        long rounds = requests("ddq/rounds");
        server.held.add("ddq/rounds");
        app.get().findViewById(R.id.tv_index_tab_ddq).performClick();
        waitFor(() -> requests("ddq/rounds") > rounds);
        assertEquals(Collections.emptyList(), leaveThenAnswer(app));
    }
}
