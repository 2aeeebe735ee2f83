package com.welratia.shoppingguide.ui.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app767538.R;
import com.welratia.shoppingguide.data.prefs.ClassifyCidStore;
import com.welratia.shoppingguide.ui.index.ddq.IndexDdqNewFragment;
import com.welratia.shoppingguide.ui.index.home.IndexTodayNewsFragment;
import com.welratia.shoppingguide.ui.index.nine.IndexNineNewFragment;

/**
 * The app's start: the home, 9.9 and rush-buy screens, one at a time, behind a tab bar. An intent
 * carrying a category id (a push, extra "cid") is stored for the home screen's push jump.
 */
public class IndexActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String EXTRA_CID = "cid";
    /**
     * Raised by a push; IndexTodayNewsFragment.handlePushJump clears it once it has jumped.
     */
    public static boolean pushJumpPending = false;

    private final Fragment[] screens = new Fragment[3];
    private ViewGroup tabBar;
    private int shownScreen = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        String cid = getIntent().getStringExtra(EXTRA_CID);
        if (cid != null) {
            ClassifyCidStore.setCid(getApplicationContext(), cid);
            pushJumpPending = true;
        }
        tabBar = (ViewGroup) findViewById(R.id.linear_index_tab_bar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setOnClickListener(this);
        }
        showScreen(0);
    }

    @Override
    public void onClick(View v) {
        showScreen(tabBar.indexOfChild(v));
    }

    private void showScreen(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shownScreen >= 0) {
            transaction.hide(screens[shownScreen]);
        }
        if (screens[index] == null) {
            screens[index] = index == 0 ? IndexTodayNewsFragment.newInstance("today")
                    : index == 1 ? IndexNineNewFragment.newInstance("nine") : IndexDdqNewFragment.newInstance("ddq");
            transaction.add(R.id.frame_index_content, screens[index]);
        } else {
            transaction.show(screens[index]);
        }
        transaction.commit();
        shownScreen = index;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
    }

    /**
     * The back key goes to the shown screen's own key method first; it leaves only where that
     * method does not take it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean taken = shownScreen == 0 ? IndexTodayNewsFragment.onBackKeyPressed(keyCode, event)
                    : shownScreen == 1 ? IndexNineNewFragment.shouldConsumeKey(keyCode, event)
                    : IndexDdqNewFragment.shouldConsumeKey(keyCode, event);
            if (taken) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
