/*
 * Checks NotificationActivity against the local feed that TestFeed starts, with English stored.
 * The top block shows one post's title and date, and the lower list fills with three rows. Tapping
 * the first row starts NewsActivity with that post, id 102, as its "News" extra.
 */
package com.norbenor.livenews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void listsCategoryOneWithTheNewestFirstAndATapOpensThePost() throws Exception {
        TestFeed.start();
        TestFeed.storeLanguage("English");
        NotificationActivity activity = Robolectric.setupActivity(NotificationActivity.class);
        LinearLayout first = (LinearLayout) activity.findViewById(R.id.First_News_ll_forNews);
        LinearLayout rest = (LinearLayout) activity.findViewById(R.id.ll_forNews);
        // The rows arrive only after the feed answers on the main looper. waitFor idles that
        // looper until there are three rows, and fails after about 10 seconds.
        TestFeed.waitFor(() -> rest.getChildCount() == 3);

        assertEquals("[Assembly passes the water bill, 2026-12-16 09:00:00]", TestFeed.texts(first).toString());
        assertEquals("Mayor opens the new bus depot", TestFeed.texts(rest).get(2));

        // The click is recorded rather than launched, so the started intent can be read back from
        // the activity's shadow.
        rest.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("102", ((News) started.getSerializableExtra("News")).getId());
    }
}
