/*
 * Reads the keyword from the intent, shows it, and hands a two-column grid and the "search/goods"
 * request parameters to RecTodayCategoryListAdapter.loadInto, which fills the list.
 */
package com.welratia.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.adapter.RecTodayCategoryListAdapter;
import com.welratia.shoppingguide.net.ParamsUtil;

import java.util.Map;

/**
 * The search results: the goods whose titles match the keyword, each opening the goods detail.
 */
public class SearchResultActivity extends AppCompatActivity {

    /**
     * This intent extra holds the keyword, which is both shown as text and sent as the "kw"
     * parameter.
     */
    public static final String EXTRA_KEYWORD = "keyword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        String keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        ((TextView) findViewById(R.id.tv_search_result_keyword)).setText(keyword);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_search_result);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        Map<String, String> params = ParamsUtil.forRoute("search/goods", this);
        // The keyword is passed through ParamsUtil.encode before it is stored under "kw",
        // alongside whatever forRoute already put in the map.
        params.put("kw", ParamsUtil.encode(keyword));
        RecTodayCategoryListAdapter.loadInto(recycler, this, params, keyword, 20001);
    }
}
