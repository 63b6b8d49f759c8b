/*
 * Checks the saved-posts path end to end. Two rows are written straight into the SQLite store, and
 * OfflineRead lists their titles in the order they were added. Tapping a row opens
 * offlineNewsReadMoreNews with that post's title and HTML. Its remove control deletes the row and
 * finishes both screens.
 */
package com.norbenor.livenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenor.livenews.slideractivities.OfflineRead;
import com.norbenor.livenews.slideractivities.offlineNewsReadMoreNews;
import com.norbenor.livenews.sqlitedbfiles.DatabaseHandler;
import com.norbenor.livenews.sqlitedbfiles.NewsToDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineReadTest {

    @Test
    public void listsTheSavedPostsAndRemovingOneClosesBothScreens() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addNewsToDb(new NewsToDb("[1]", "First saved", "<p>One</p>", "http://images.newsfeed.example/1.jpg"));
        // The content holds % and #, so the check on the WebView's loaded data shows the HTML
        // reaches it character for character.
        db.addNewsToDb(new NewsToDb("[2]", "Second saved", "<p>Two: 100% #2</p>", "http://images.newsfeed.example/2.jpg"));

        OfflineRead list = Robolectric.setupActivity(OfflineRead.class);
        LinearLayout rows = (LinearLayout) list.findViewById(R.id.offline_news_all_list);
        assertEquals("[First saved, Second saved]", TestFeed.texts(rows).toString());

        // Row 1 is the second saved post, as the title list above shows.
        rows.getChildAt(1).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(offlineNewsReadMoreNews.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the start, so the detail screen is built from the captured
        // intent to see what it does with those extras.
        offlineNewsReadMoreNews detail = Robolectric.buildActivity(offlineNewsReadMoreNews.class, started).setup().get();
        assertEquals("Second saved", ((TextView) detail.findViewById(R.id.header_title_offline)).getText().toString());
        assertEquals("<p>Two: 100% #2</p>", shadowOf((WebView) detail.findViewById(R.id.webView_content_offline)).getLastLoadDataWithBaseURL().data);

        detail.findViewById(R.id.tv_remove).performClick();
        assertTrue(detail.isFinishing());
        // The list screen finishing as well means the removal closes the screen that opened the
        // detail, not only the detail itself.
        assertTrue(list.isFinishing());
        // Of the two rows one remains, and it is the first one saved.
        assertEquals(1, db.getAllDataFromSqlite().size());
        assertEquals("First saved", db.getAllDataFromSqlite().get(0).getNewsTitle());
    }
}
