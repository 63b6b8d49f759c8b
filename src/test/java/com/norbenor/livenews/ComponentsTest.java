/*
 * Robolectric tests that mount three adapters in a bare Activity and check the row texts and, for
 * the two video adapters, the Intent that a tap starts. openHost makes a fresh host before each
 * test. Each test sets its own list as the content view, then runs the main looper or waits on
 * TestFeed so the rows are laid out, and reads them with TestFeed.texts. assertPlays is shared by
 * the video tests to check the player extras.
 */
package com.norbenor.livenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.norbenor.livenews.Model.VideoDetails;
import com.norbenor.livenews.adapters.CategoryAdapter;
import com.norbenor.livenews.adapters.MyCustomAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The adapters that no screen of the app hosts, each in a list of a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    private Activity host;

    @Before
    public void openHost() {
        host = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Each default passed here (0, false, true) is the opposite of the expected value, so an extra
     * that is missing fails the check instead of passing by default.
     */
    private static void assertPlays(Intent intent, String videoId) {
        assertEquals(videoId, intent.getStringExtra("videoId"));
        assertEquals(100, intent.getIntExtra("startTimeMillis", 0));
        assertTrue(intent.getBooleanExtra("autoplay", false));
        assertTrue(!intent.getBooleanExtra("lightboxMode", true));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void recyclerAdapter3TitlesItsVideosOnceLoadedAndPlaysTheTappedOne() throws Exception {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new RecyclerAdapter3(host));
        host.setContentView(list);
        // The adapter's rows come in asynchronously, so the test polls until four titles are
        // showing.
        TestFeed.waitFor(() -> TestFeed.texts(list).size() == 4);
        assertEquals("[Weekly Maintenance, Monthly Maintenance, Quarterly Maintenance, Yearly Maintenance]",
                TestFeed.texts(list).toString());

        // Child 2 is the third row, "Quarterly Maintenance"; child indexes match positions because
        // nothing has been scrolled.
        list.getChildAt(2).findViewById(R.id.btnYoutube_player).performClick();
        assertPlays(shadowOf(host).getNextStartedActivity(), "lm-A9YDd7ms");
    }

    @Test
    public void myCustomAdapterShowsEachVideoAndPlaysTheTappedOne() {
        ArrayList<VideoDetails> videos = new ArrayList<>();
        for (String id : new String[]{"k2mRvQ0xH1a", "p7TzWcL4e9b"}) {
            VideoDetails video = new VideoDetails();
            video.setVideoId(id);
            video.setTitle("Video " + id);
            video.setUrl("http://images.newsfeed.example/" + id + ".jpg");
            videos.add(video);
        }
        ListView list = new ListView(host);
        list.setAdapter(new MyCustomAdapter(host, videos));
        host.setContentView(list);
        // Running the main looper lets the pending layout pass create the ListView rows before
        // they are read.
        shadowOf(host.getMainLooper()).idle();
        assertEquals("[Video k2mRvQ0xH1a, Video p7TzWcL4e9b]", TestFeed.texts(list).toString());

        list.getChildAt(1).findViewById(R.id.root).performClick();
        assertPlays(shadowOf(host).getNextStartedActivity(), "p7TzWcL4e9b");
    }

    @Test
    public void categoryAdapterShowsEachNameWithOrWithoutAnImage() {
        Category politics = new Category();
        politics.setName("Politics");
        politics.setImageURL("http://images.newsfeed.example/en/category-1.jpg");
        Category sports = new Category();
        sports.setName("Sports");
        ListView list = new ListView(host);
        list.setAdapter(new CategoryAdapter(Arrays.asList(politics, sports), host));
        host.setContentView(list);
        shadowOf(host.getMainLooper()).idle();
        assertEquals("[Politics, Sports]", TestFeed.texts(list).toString());
    }
}
