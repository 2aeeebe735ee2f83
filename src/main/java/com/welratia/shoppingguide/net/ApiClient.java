/*
 * Caches one Retrofit ApiService for the current base URL, with Gson for JSON bodies and RxJava
 * observables for calls, and rebuilds it only when the URL changes.
 */
package com.welratia.shoppingguide.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the server's ApiService. The system property api.base.url, where set, replaces the base
 * URL that the caller passes.
 */
public class ApiClient {

    public static final String BASE_URL = "http://mapi.shopping-guide.example/";

    private static String serviceUrl;
    private static ApiService service;

    public static synchronized ApiService create(String baseUrl) {
        String url = System.getProperty("api.base.url", baseUrl);
        // On the first call serviceUrl is null, so the service is built; later calls with the same
        // URL reuse it, and a different URL replaces the shared service for every caller.
        if (!url.equals(serviceUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            serviceUrl = url;
        }
        return service;
    }
}
