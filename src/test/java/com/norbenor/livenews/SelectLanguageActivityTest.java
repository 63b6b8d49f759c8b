package com.norbenor.livenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectLanguageActivityTest {

    @Before
    public void startFeed() throws Exception {
        TestFeed.start();
    }

    @Test
    public void tapOnEnglishStoresItAndOpensTheHomeFeed() throws Exception {
        SelectLanguageActivity activity = Robolectric.setupActivity(SelectLanguageActivity.class);
        activity.findViewById(R.id.englishLayout).performClick();

        assertEquals("English", activity.getSharedPreferences("SharedPrefrencesKey", 0).getString("LanguageSelectedKey", null));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started).setup().get();
        TestFeed.waitFor(() -> TestFeed.texts(home.getWindow().getDecorView()).contains("Match highlights"));
        System.out.println(TestFeed.texts(home.getWindow().getDecorView()));
        assertTrue(TestFeed.texts(home.getWindow().getDecorView()).contains("Politics"));
    }
}
