/*
 * Checks both language screens. Each stores the tapped language under LanguageSelectedKey in the
 * SharedPrefrencesKey preferences, the same place TestFeed.storeLanguage writes, and then starts
 * HomeActivity. The change screen also takes its title from the language already stored.
 */
package com.norbenor.livenews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectLanguageActivityTest {

    private static String storedLanguage(Activity activity) {
        // Mode 0 is private mode. The file and key names must match the app's spelling exactly,
        // and the result is null while nothing has been stored.
        return activity.getSharedPreferences("SharedPrefrencesKey", 0).getString("LanguageSelectedKey", null);
    }

    private static void assertHomeStarted(Activity activity) {
        // This is null if the tap started nothing, and then the next line fails with a
        // NullPointerException.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void launcherTapOnEnglishStoresItAndOpensHome() {
        SelectLanguageActivity activity = Robolectric.setupActivity(SelectLanguageActivity.class);
        activity.findViewById(R.id.englishLayout).performClick();

        assertEquals("English", storedLanguage(activity));
        assertHomeStarted(activity);
    }

    @Test
    public void changeLanguageIsTitledInTheStoredLanguageAndStoresTheTappedOne() {
        // Telugu is stored before the screen is created, so the title is expected in Telugu.
        TestFeed.storeLanguage("Telugu");
        ChangeLanguageActivtiy activity = Robolectric.setupActivity(ChangeLanguageActivtiy.class);
        assertEquals("భాష ఎంచుకోండి", activity.getTitle().toString());

        // The tapped Kannada replaces the Telugu stored above.
        activity.findViewById(R.id.kannadaLayout).performClick();
        assertEquals("Kannada", storedLanguage(activity));
        assertHomeStarted(activity);
    }
}
