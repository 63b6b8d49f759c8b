/*
 * Robolectric tests of HomeActivity against the TestFeed server with English stored, covering
 * tabs, read-more navigation, category lists, the settings language switch and the drawer. Before
 * each test the feed starts, the language is stored and the activity is built. The feed answers
 * asynchronously, so the tests poll with TestFeed.waitFor before asserting. The helpers look up
 * the NewsFragment, the pager and the drawer menu afresh on every call, because recreating the
 * activity or swapping fragments replaces them.
 */
package com.norbenor.livenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norbenor.livenews.fragments.CategoryNewsFragment;
import com.norbenor.livenews.fragments.NewsFragment;
import com.norbenor.livenews.fragments.TopFragment;
import com.norbenor.livenews.slideractivities.OfflineRead;
import com.norbenor.livenews.slideractivities.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Kept so that a test can recreate the same activity through its controller.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void openHomeInEnglish() throws Exception {
        // The feed and the language must be in place before the activity is built, because
        // onCreate reads the language and NewsFragment sends its request right away.
        TestFeed.start();
        TestFeed.storeLanguage("English");
        home = (controller = Robolectric.buildActivity(HomeActivity.class).setup()).get();
    }

    private NewsFragment newsFragment() {
        return (NewsFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private ViewPager pager() {
        return (ViewPager) home.findViewById(R.id.viewPager_news);
    }

    private Menu drawer() {
        return ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
    }

    @Test
    public void showsOneTabPerCategoryWithTheTopFeedFirst() throws Exception {
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tabs);
        // Four tabs means the category reply has been parsed and the TabLayout linked to the
        // pager.
        TestFeed.waitFor(() -> tabs.getTabCount() == 4);
        String[] titles = {"Home", "Politics", "Sports", "Business"};
        for (int index = 0; index < titles.length; index++) {
            assertEquals(titles[index], tabs.getTabAt(index).getText().toString());
        }
        // The pager creates its child fragments only after its adapter is set, so the test waits
        // for them before checking that page 0 is TopFragment.
        TestFeed.waitFor(() -> !newsFragment().getChildFragmentManager().getFragments().isEmpty());
        assertTrue(newsFragment().getChildFragmentManager().getFragments().get(0) instanceof TopFragment);
    }

    @Test
    public void readMoreInTheTopFeedMovesToThatCategorysTab() throws Exception {
        // findViewById returns null until the top feed's page exists, so both the presence of the
        // page and a "Sports" label are awaited.
        TestFeed.waitFor(() -> home.findViewById(R.id.linearLayout_news) != null
                && TestFeed.texts(home.findViewById(R.id.linearLayout_news)).contains("Sports"));
        // Clicks each read-more link whose category label reads "Sports"; Sports is the third tab,
        // so the pager should land on index 2.
        for (View readMore : TestFeed.all(home.findViewById(R.id.linearLayout_news), R.id.tv_readMore)) {
            if (((TextView) readMore.findViewById(R.id.readMoreCategory)).getText().toString().equals("Sports")) {
                readMore.performClick();
            }
        }
        assertEquals(2, pager().getCurrentItem());
    }

    @Test
    public void readMoreStillWorksOnceTheSystemHasRecreatedTheHomeScreen() throws Exception {
        // Recreating the activity brings back its saved state, so onCreate adds no new
        // NewsFragment and the restored one must still handle read-more; the same test body then
        // runs against the new home.
        home = controller.recreate().get();
        readMoreInTheTopFeedMovesToThatCategorysTab();
    }

    @Test
    public void aCategoryTabListsItsPostsAndATapOpensThePost() throws Exception {
        TestFeed.waitFor(() -> pager().getAdapter() != null);
        // Selecting tab 3 makes the pager create that category's fragment, which then fetches its
        // posts.
        pager().setCurrentItem(3);
        TestFeed.waitFor(() -> categoryList(3) != null && categoryList(3).getCount() == 4);
        ListView list = categoryList(3);
        // Child 2 is the third post of the list, read from the row's R.id.textView_news view.
        assertEquals("Farmers' market moves online", ((TextView) list.getChildAt(2).findViewById(R.id.textView_news)).getText().toString());

        // This runs the fragment's item listener with position 2, which starts NewsActivity with
        // newsList.get(2).
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), started.getComponent().getClassName());
        News news = (News) started.getSerializableExtra("News");
        // "303" is that post's "post_id" in the feed data, passed on unchanged as a string.
        assertEquals("303", news.getId());
        assertEquals("Farmers' market moves online", news.getTitle());
    }

    /**
     * Returns null while no fragment for that category has a view yet, which the waits above treat
     * as not ready.
     */
    private ListView categoryList(int categoryId) {
        for (Fragment fragment : newsFragment().getChildFragmentManager().getFragments()) {
            if (fragment instanceof CategoryNewsFragment && fragment.getView() != null
                    && ((Category) fragment.getArguments().getSerializable("CategoryId")).getId() == categoryId) {
                return (ListView) fragment.getView().findViewById(R.id.listView_news);
            }
        }
        return null;
    }

    @Test
    public void settingsDoneWithTeluguStoresItReloadsTheTabsAndRetitlesTheDrawer() throws Exception {
        assertEquals("Home", drawer().findItem(R.id.nav_home).getTitle().toString());
        // performIdentifierAction calls onNavigationItemSelected as a tap would; idling the looper
        // lets the committed fragment transaction take effect.
        drawer().performIdentifierAction(R.id.nav_settings, 0);
        shadowOf(home.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof SettingsActivity);

        ((RadioButton) home.findViewById(R.id.radioButton_Telugu)).setChecked(true);
        home.findViewById(R.id.done_languageSelection_settings).performClick();
        shadowOf(home.getMainLooper()).idle();

        // A null default makes an absent key fail the check, rather than matching a default value.
        assertEquals("Telugu", home.getSharedPreferences("SharedPrefrencesKey", 0).getString("LanguageSelectedKey", null));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof NewsFragment);
        assertEquals("హోమ్", drawer().findItem(R.id.nav_home).getTitle().toString());
        assertEquals("సెట్టింగ్‌లు", drawer().findItem(R.id.nav_settings).getTitle().toString());
    }

    @Test
    public void theDrawerOpensTheOtherScreens() {
        // These three items start activities instead of swapping the frame, so each one is taken
        // from the started-intent queue in turn.
        int[] items = {R.id.nav_notifications, R.id.nav_offline_news, R.id.nav_change_language};
        Class<?>[] screens = {NotificationActivity.class, OfflineRead.class, ChangeLanguageActivtiy.class};
        for (int index = 0; index < items.length; index++) {
            drawer().performIdentifierAction(items[index], 0);
            assertEquals(screens[index].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void withNoStoredLanguageTheDrawerIsInKannada() {
        // A second HomeActivity is built after the language is reset; it also takes over the
        // static navigationView, which drawer() reads through the new home.
        TestFeed.storeLanguage(null);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("ಮುಖಪುಟ", drawer().findItem(R.id.nav_home).getTitle().toString());
    }
}
