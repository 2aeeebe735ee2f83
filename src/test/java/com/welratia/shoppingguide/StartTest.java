package com.welratia.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.ui.index.IndexActivity;

import org.junit.Test;

import java.util.Arrays;

public class StartTest extends AppTestBase {

    @Test
    public void startShowsHomeTabsFromServerCategories() {
        IndexActivity activity = startApp();
        waitFor(() -> texts(activity.findViewById(R.id.custom_smart_text_tab)).size() == 5);
        assertEquals(Arrays.asList("精选", "女装", "男装", "美食", "数码"),
                texts(activity.findViewById(R.id.custom_smart_text_tab)));
        assertTrue(server.requests.stream().anyMatch(p -> "category/list".equals(p.get("r"))));
    }
}
