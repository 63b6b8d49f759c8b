/*
 * Drives the top tab of HomeActivity against the local feed with English stored. openTopFeed
 * builds the activity and idles the main looper until linearLayout_news has children, and then the
 * tests read the slider, posts, ads and video rows from the views. Two tests stop the feed to make
 * requests fail and restart it in finally, so later tests still find it. TestFeed.start reuses the
 * port it saved, so the base URL the app already read stays valid.
 */
package com.norbenor.livenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenor.livenews.fragments.TopFragment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The top tab of the home screen: TopFragment as NewsFragment's pager shows it. */
@RunWith(RobolectricTestRunner.class)
public class TopFeedTest {

    /**
     * openTopFeed or the test itself sets this, and the waitFor lambdas read it.
     */
    private HomeActivity home;

    /**
     * This runs before each test. start does nothing while the feed is already running.
     */
    @Before
    public void startFeed() throws Exception {
        TestFeed.start();
        TestFeed.storeLanguage("English");
    }

    private LinearLayout openTopFeed() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The list view may not exist until the tab's fragment is attached, so it is null-checked
        // before the cast.
        TestFeed.waitFor(() -> home.findViewById(R.id.linearLayout_news) != null
                && ((LinearLayout) home.findViewById(R.id.linearLayout_news)).getChildCount() > 0);
        return (LinearLayout) home.findViewById(R.id.linearLayout_news);
    }

    @Test
    public void showsTheSliderTopPostsCategoryBlocksAdsAndVideos() throws Exception {
        LinearLayout page = openTopFeed();
        ViewPager slider = (ViewPager) home.findViewById(R.id.viewPager);
        String[] featured = {"Coffee prices climb for a third week", "City club wins the state cup",
                "Assembly passes the water bill", "Council election dates announced"};
        for (int index = 0; index < featured.length; index++) {
            // Without smooth scrolling the page changes at once, and idling runs the pending
            // main-thread work before that page's texts are read.
            slider.setCurrentItem(index, false);
            shadowOf(home.getMainLooper()).idle();
            assertTrue(TestFeed.texts(slider).contains(featured[index]));
        }

        List<String> texts = TestFeed.texts(page);
        // The newest four posts are skipped, the next three are the top posts.
        assertEquals("Young spinner takes five wickets", texts.get(0));
        assertEquals("Council election dates announced", texts.get(1));
        assertEquals("Farmers' market moves online", texts.get(2));
        // The first category title follows straight after the three top posts.
        assertEquals("Politics", texts.get(3));
        // Each category shows once, its name as title and in its read-more label.
        for (String category : new String[]{"Politics", "Sports", "Business"}) {
            assertEquals(2, Collections.frequency(texts, category));
        }
        assertTrue(texts.contains("Hockey team named for the tour"));
        // The feed's ads appear as two ad images in the page.
        assertEquals(2, TestFeed.all(page, R.id.iv_addImage).size());
        // The last text on the page is the title of the last video row.
        assertEquals("The final overs of the state cup", texts.get(texts.size() - 1));
    }

    @Test
    public void theSliderMovesEveryThreeSecondsThroughAllFourPages() throws Exception {
        openTopFeed();
        ViewPager slider = (ViewPager) home.findViewById(R.id.viewPager);
        // Starting from page 0, each 3-second step moves one page on, and after the fourth page it
        // wraps back to 0.
        int[] expected = {1, 2, 3, 0};
        for (int page : expected) {
            // idleFor advances the looper clock, so work delayed within those 3 seconds runs
            // without real waiting.
            shadowOf(home.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(page, slider.getCurrentItem());
        }
    }

    @Test
    public void aVideoRowTapPlaysThatVideoAndARowTapInThePlayerSwitchesIt() throws Exception {
        LinearLayout page = openTopFeed();
        View matchHighlights = null;
        for (View title : TestFeed.all(page, R.id.textView_news)) {
            if (((TextView) title).getText().toString().equals("Match highlights")) {
                // The row that is tapped is two levels above its title view.
                matchHighlights = (View) title.getParent().getParent();
            }
        }
        // If no title matched, this is still null and the test fails here with a
        // NullPointerException.
        matchHighlights.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Match highlights", ((VideoNews) started.getSerializableExtra("VideoSelectedIdKey")).getTitle());
        // Two videos travel with the tapped one.
        assertEquals(2, ((VideoList) started.getSerializableExtra("VideoListSelectedKey")).getVideoNewsList().size());

        // The stub YouTubePlayerView is a TextView that shows the id of the video it was told to
        // load, so the id can be read as text.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();
        TextView playing = (TextView) player.findViewById(R.id.youtube_view);
        assertEquals("p7TzWcL4e9b", playing.getText().toString());
        LinearLayout rows = (LinearLayout) player.findViewById(R.id.ll_forVideoLists);
        assertEquals(2, rows.getChildCount());
        // The player's list starts with the other video.
        assertEquals("Flood relief work in the coast", TestFeed.texts(rows.getChildAt(0)).get(0));
        rows.getChildAt(0).performClick();
        // Tapping a row in the player loads that row's video into the same view.
        assertEquals("k2mRvQ0xH1a", playing.getText().toString());
    }

    @Test
    public void aStoppedFeedShowsCheckYourConnectivity() throws Exception {
        // With the server stopped, the home feed request fails, and the failure shows as a toast.
        TestFeed.stop();
        try {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            TestFeed.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Check your connectivity", ShadowToast.getTextOfLatestToast());
        } finally {
            // The feed is restarted even if an assertion fails, so the tests after this one still
            // have it.
            TestFeed.start();
        }
    }

    @Test
    public void aFailureAnsweredAfterTheTopFeedIsLeftShowsNothing() throws Exception {
        TestFeed.stop();
        try {
            FragmentManager fragments = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
            TopFragment top = new TopFragment(null);
            fragments.beginTransaction().add(android.R.id.content, top).commitNow();
            // The progress bar is taken before removal, because the fragment's view is gone once
            // the fragment is removed.
            View progress = top.getView().findViewById(R.id.progressBar);
            fragments.beginTransaction().remove(top).commitNow();
            // The progress bar hiding shows the failure answer arrived after the fragment was
            // removed. The missing toast shows it was not reported to the user.
            TestFeed.waitFor(() -> progress.getVisibility() == View.GONE);
            assertNull(ShadowToast.getLatestToast());
        } finally {
            TestFeed.start();
        }
    }
}
