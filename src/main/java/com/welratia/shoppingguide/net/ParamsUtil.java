package com.welratia.shoppingguide.net;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Prepares request parameters: a value is sent as it is, null as empty.
 */
public class ParamsUtil {

    public static String encode(String value) {
        return value == null ? "" : value;
    }

    /**
     * The parameters of a request to the server route r.
     */
    public static Map<String, String> forRoute(String route, Activity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("r", encode(route));
        return buildParams(params, activity);
    }

    public static Map<String, String> buildParams(Map<String, String> params, Activity activity) {
        return new HashMap<>(params);
    }
}
