package com.norbenor.livenews;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import newsfeed.FeedServer;
import org.robolectric.RuntimeEnvironment;

/** The feed stand-in serving the sample data, and ways to wait for and read what a screen shows. */
public final class TestFeed {

    private static FeedServer server;
    private static int port;

    private TestFeed() {
    }

    /** Starts the stand-in once and points APIs at it; APIs reads the setting when it loads. */
    public static void start() throws IOException {
        if (server == null) {
            server = new FeedServer(Paths.get("stubs/feed/sample-feed.json"), port);
            port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
            System.setProperty("livenews.baseUrl", server.baseUrl());
        }
    }

    /** Stops the stand-in; the next start() serves again at the same address. */
    public static void stop() {
        server.stop();
        server = null;
    }

    /** Stores the language as the language screens do. */
    public static void storeLanguage(String language) {
        RuntimeEnvironment.getApplication().getSharedPreferences("SharedPrefrencesKey", 0).edit()
                .putString("LanguageSelectedKey", language).commit();
    }

    /** Runs the main looper, where Volley answers, until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int tries = 0; tries < 1000 && !condition.getAsBoolean(); tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Every view with this id under the view, in order. */
    public static List<View> all(View view, int id) {
        List<View> views = new ArrayList<>();
        if (view.getId() == id) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                views.addAll(all(((ViewGroup) view).getChildAt(index), id));
            }
        }
        return views;
    }

    /** The text of each shown TextView under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(index)));
            }
        }
        return texts;
    }
}
