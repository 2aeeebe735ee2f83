/*
 * Keeps the search history as one JSON array string in shared preferences, reading it whole and
 * writing it whole on each change.
 */
package com.welratia.shoppingguide.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history, newest first, each word once.
 */
public class SearchHistoryStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    public static List<String> getAll(Context context) {
        List<String> words = new ArrayList<>();
        try {
            // A missing key reads as an empty array; a stored value that fails to parse is logged,
            // and the words read before the failure are returned.
            JSONArray array = new JSONArray(prefs(context).getString("words", "[]"));
            for (int i = 0; i < array.length(); i++) {
                words.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return words;
    }

    public static void add(Context context, String word) {
        List<String> words = getAll(context);
        // Removing the word before inserting at index 0 moves a repeat to the front, so [b, a]
        // plus a gives [a, b]; the list is never trimmed.
        words.remove(word);
        words.add(0, word);
        prefs(context).edit().putString("words", new JSONArray(words).toString()).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().remove("words").apply();
    }
}
