/*
 * Declares each request as a GET on index.php with all parameters in a query map, so the route
 * parameter r that ParamsUtil.forRoute puts in selects what the server returns. Each method
 * returns an RxJava Observable whose type tells Gson how to parse the body, from a page of goods
 * to lists wrapped in ResponseData.
 */
package com.welratia.shoppingguide.net;

import com.welratia.shoppingguide.model.RushBuyRoundBean;
import com.welratia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.welratia.shoppingguide.model.db.Today_Classify;
import com.welratia.shoppingguide.model.response.ResponseData;
import com.welratia.shoppingguide.model.response.ResponseGoods;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The server's one entry: the route goes in the parameter r, the answer's shape follows the route.
 */
public interface ApiService {

    @GET("index.php")
    Observable<ResponseGoods> getGoodsList(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<ResponseData<List<Today_Classify>>> getCategoryList(@QueryMap Map<String, String> params);

    /**
     * The config arrives as a flat map of string keys to string values inside ResponseData.
     */
    @GET("index.php")
    Observable<ResponseData<Map<String, String>>> getIndexConfig(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<ResponseData<List<Goods_Search_Hot_New>>> getHotWords(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<ResponseData<List<String>>> getRelatedWords(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<ResponseData<List<RushBuyRoundBean>>> getRushBuyRounds(@QueryMap Map<String, String> params);
}
