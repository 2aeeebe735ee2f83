package com.welratia.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.adapter.RecTodayCategoryListAdapter;
import com.welratia.shoppingguide.model.response.ResponseGoods;
import com.welratia.shoppingguide.net.ApiClient;
import com.welratia.shoppingguide.net.ParamsUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The search results: the goods whose titles match the keyword, each opening the goods detail.
 */
public class SearchResultActivity extends AppCompatActivity {

    public static final String EXTRA_KEYWORD = "keyword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        final String keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        ((TextView) findViewById(R.id.tv_search_result_keyword)).setText(keyword);
        final RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_search_result);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        Map<String, String> params = ParamsUtil.forRoute("search/goods", this);
        params.put("kw", ParamsUtil.encode(keyword));
        ApiClient.create(ApiClient.BASE_URL)
                .getGoodsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods response) {
                        recycler.setAdapter(RecTodayCategoryListAdapter.withDetail(SearchResultActivity.this,
                                keyword, response.getData(), 20001));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
