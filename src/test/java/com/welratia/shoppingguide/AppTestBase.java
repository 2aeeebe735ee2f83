/*
 * Base for the app's Robolectric tests. It runs one stub server per test class, started before the
 * class's tests and stopped after them, and publishes the server's base URL through the
 * api.base.url system property. Its helpers start IndexActivity, advance the main looper while
 * real server threads answer, collect the visible texts, and record crashes that happen when
 * answers arrive after a screen is gone.
 */
package com.welratia.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welratia.shoppingguide.ui.index.IndexActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ShopServer;

/**
 * Starts the stubs/ server on a free port of 127.0.0.1 and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port; baseUrl then reports the port it chose.
        server = new ShopServer(0);
        // Set before any test calls startApp, so the address is already in place when the activity
        // starts.
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static IndexActivity startApp() {
        // setup() runs the activity through create, start, resume and becoming visible before it
        // returns.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        return controller.get();
    }

    /**
     * Runs the main looper, and lets the server's answers arrive, until the condition holds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // Up to 600 rounds, each of 50 ms of looper time and 10 ms of real sleep: about 30 s of
        // simulated time and 6 s of real time before it fails.
        for (int i = 0; i < 600; i++) {
            idle(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives the server and IO threads time to deliver, since idling the
                // looper advances only simulated time.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    protected static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * The texts of the shown text views below view, in order.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view hides its whole subtree, so nothing below it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are skipped; the recursion is depth-first, so the texts come in layout-tree
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Leaves the screen, lets the server's held answers come and returns what they threw.
     */
    protected static List<Throwable> leaveThenAnswer(ActivityController<?> screen) throws InterruptedException {
        List<Throwable> crashes = new ArrayList<>();
        // The previous handler is restored afterwards, so later code keeps normal crash handling.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Exceptions that reach this thread's uncaught handler are collected here instead of
        // ending the test.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        screen.pause().stop().destroy();
        // Done only after destroy, so the held answers reach a screen that is already gone.
        server.held.clear();
        // About 400 ms of real time and 1 s of looper time for the answers to reach the main
        // thread.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            idle(Duration.ofMillis(50));
        }
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        return crashes;
    }
}
