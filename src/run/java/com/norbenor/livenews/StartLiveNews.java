package com.norbenor.livenews;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import java.nio.file.Paths;

import newsfeed.FeedServer;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Robolectric, its host here, runs it: the feed stand-in serves the data file
 * named by -Dfeed, SelectLanguageActivity is launched, the option of -Dlanguage is tapped, and once
 * the home screen's feed is in, the text of each visible view is printed in order.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLiveNews {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartLiveNews.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        FeedServer server = new FeedServer(Paths.get(System.getProperty("feed")), 0);
        System.setProperty("livenews.baseUrl", server.baseUrl());
        String language = System.getProperty("language");
        SelectLanguageActivity select = Robolectric.setupActivity(SelectLanguageActivity.class);
        select.findViewById(language.equals("Kannada") ? R.id.kannadaLayout
                : language.equals("Telugu") ? R.id.teluguLayout : R.id.englishLayout).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        // The top feed is in once its page has rows, or a failed request said so.
        TestFeed.waitFor(() -> ShadowToast.getLatestToast() != null
                || ((ViewGroup) home.findViewById(R.id.linearLayout_news)).getChildCount() > 0);
        for (String text : TestFeed.texts(home.getWindow().getDecorView())) {
            System.out.println(text);
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println(ShadowToast.getTextOfLatestToast());
        }
        server.stop();
    }
}
