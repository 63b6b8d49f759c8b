/*
 * Robolectric tests of NewsActivity, served by the TestFeed server with English stored, covering
 * the post page, sharing, the ad strip, saving for offline reading and a post the feed does not
 * know. open builds the activity with a News that carries only what a list row sets. It then waits
 * until the progress bar is gone, so the request for the full post has finished before any
 * assertion runs.
 */
package com.norbenor.livenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenor.livenews.sqlitedbfiles.DatabaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    private NewsActivity activity;

    @Before
    public void startFeed() throws Exception {
        TestFeed.start();
        TestFeed.storeLanguage("English");
    }

    /** Opens the post as a list row hands it on: id, title, date and thumbnail. */
    private void open(String id, String title, String date) throws Exception {
        // Only id, title and date are set, and every other field keeps its "" default, just as a
        // News handed on from a category list.
        News news = new News();
        news.setId(id);
        news.setTitle(title);
        news.setPostDateAndTime(date);
        activity = Robolectric.buildActivity(NewsActivity.class, new Intent().putExtra("News", news)).setup().get();
        // The progress bar becomes GONE once loading has ended; the tests take that as the point
        // where the page is filled in.
        TestFeed.waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePostWithTheOtherPostsOfItsCategory() throws Exception {
        open("102", "Council election dates announced", "2026-12-15 09:05:00");
        LinearLayout related = (LinearLayout) activity.findViewById(R.id.readMoreLinLay);
        // The related posts arrive separately from the post itself, so the test waits for three
        // rows.
        TestFeed.waitFor(() -> related.getChildCount() == 3);

        assertEquals("Council election dates announced", text(R.id.header_title));
        assertEquals("2026-12-15 09:05:00", text(R.id.textview_calendar));
        assertEquals("Read More ", text(R.id.readmore_tv));
        // The body is checked through the data last passed to loadDataWithBaseURL, because the
        // WebView does not render in Robolectric.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.webView_content)).getLastLoadDataWithBaseURL().data
                .contains("Council election dates announced. Read the full story."));
        // The opened post, 102, is not among the related rows; only the other posts of its
        // category are shown.
        assertEquals("[Assembly passes the water bill, Mayor opens the new bus depot, Parties meet over seat sharing]",
                TestFeed.texts(related).toString());
    }

    @Test
    public void shareSendsTitleAndLinkAndCloseHidesTheAdStrip() throws Exception {
        open("101", "Assembly passes the water bill", "2026-12-16 09:00:00");
        // Both the share button and the floating button must send the same text: the title, a
        // newline, then the post link.
        for (int button : new int[]{R.id.share, R.id.fab}) {
            activity.findViewById(button).performClick();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("Assembly passes the water bill\nhttps://newsfeed.example/english/?p=101",
                    sent.getStringExtra(Intent.EXTRA_TEXT));
        }
        // Tapping R.id.outlines hides the whole ad strip, R.id.add_layout.
        activity.findViewById(R.id.outlines).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.add_layout).getVisibility());
    }

    @Test
    public void aPostIsSavedForOfflineOnlyOnce() throws Exception {
        open("101", "Assembly passes the water bill", "2026-12-16 09:00:00");
        // The order matters: the first tap saves the post and the second finds it already stored.
        String[] messages = {"News Saved Successfully", "News Already exists"};
        for (String message : messages) {
            activity.findViewById(R.id.download_news).performClick();
            assertEquals(message, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.news_savde_to_read_offline)).getText().toString());
        }
        // Each sheet closes itself after two seconds.
        TestFeed.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        DatabaseHandler db = new DatabaseHandler(activity);
        // Two taps leave one row, holding the post body with its HTML tags.
        assertEquals(1, db.getAllDataFromSqlite().size());
        assertEquals("<p>Assembly passes the water bill. Read the full story.</p>", db.getAllDataFromSqlite().get(0).getNewsContent());
    }

    @Test
    public void anUnknownPostStillShowsWhatItCameWith() throws Exception {
        // Post 999 is unknown to the feed, so the page keeps the title from the intent but hides
        // the date row and shows no related posts.
        open("999", "Gone post", "undated");
        assertEquals("Gone post", text(R.id.header_title));
        assertEquals(View.GONE, activity.findViewById(R.id.textview_calendar).getVisibility());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.readMoreLinLay)).getChildCount());
        // The post never loaded, so there is nothing to save.
        activity.findViewById(R.id.download_news).performClick();
        // No dialog at all is shown, so not even an "already exists" sheet appears.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
