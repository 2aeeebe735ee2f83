/*
 * Puts a DtkSearchFragment straight into the window's content area, with no layout of its own.
 */
package com.welratia.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.welratia.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * Hosts the search screen.
 */
public class SearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment it already holds, so
        // adding it again here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, DtkSearchFragment.newInstance("search"))
                    .commit();
        }
    }
}
