/*
 * Hosts the app's main screen: onCreate builds the toolbar and drawer toggle, reads the stored
 * language, titles the drawer items to match, and puts a NewsFragment in R.id.frame on a first
 * start. A drawer tap either swaps the fragment in R.id.frame (NewsFragment or SettingsActivity)
 * or starts another activity, and every tap then closes the drawer. The static navigationView is
 * shared with the static title setters, so onCreate must assign it before calling any of them.
 * Each new HomeActivity overwrites it with its own view, so the setters always retitle the drawer
 * of the most recently created home screen.
 */
package com.norbenor.livenews;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.norbenor.livenews.fragments.NewsFragment;
import com.norbenor.livenews.slideractivities.OfflineRead;
import com.norbenor.livenews.slideractivities.SettingsActivity;

/**
 * The home screen: a toolbar, a navigation drawer and the R.id.frame container, which starts with
 * the category tabs of NewsFragment.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static so that the settings screen can set the drawer's titles through the static setup
     * methods.
     */
    @SuppressLint("StaticFieldLeak")
    private static NavigationView navigationView;
    /**
     * Kept as a field so that onNavigationItemSelected can close the drawer after any item.
     */
    private DrawerLayout drawerLayout;
    private String languageSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle turns the toolbar's navigation icon into the drawer button;
        // R.string.drawer_open and drawer_close are its accessibility descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Matches the icon to the drawer's current open or closed state, which matters when the
        // activity is rebuilt with the drawer already open.
        toggle.syncState();
        // This must run before the setup calls below, because they write their titles into
        // whatever view this static field holds at that moment.
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // "Kannada" when no language was stored, as every screen reads it.
        languageSelected = getSharedPreferences("SharedPrefrencesKey", MODE_PRIVATE).getString("LanguageSelectedKey", "Kannada");
        // Only "Kannada" and "English" are matched exactly, so "Telugu" or any other stored value
        // gets the Telugu titles.
        if (languageSelected.equals("Kannada")) {
            setupDrawerLayoutForKannada();
        } else if (languageSelected.equals("English")) {
            setupDrawerLayoutForEng();
        } else {
            setupDrawerLayoutForTelugu();
        }

        // When the activity is rebuilt, the fragment manager restores the fragment that was
        // already in R.id.frame, so adding a NewsFragment here would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame, new NewsFragment()).commit();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // An id that is not listed does nothing, but the drawer still closes and the tap still
        // counts as handled.
        switch (item.getItemId()) {
            case R.id.nav_home:
                // A fresh NewsFragment fetches the categories again, in whichever language is
                // stored now.
                getSupportFragmentManager().beginTransaction().replace(R.id.frame, new NewsFragment()).commit();
                break;
            case R.id.nav_notifications:
                startActivity(new Intent(HomeActivity.this, NotificationActivity.class));
                break;
            case R.id.nav_offline_news:
                startActivity(new Intent(HomeActivity.this, OfflineRead.class));
                break;
            case R.id.nav_change_language:
                startActivity(new Intent(HomeActivity.this, ChangeLanguageActivtiy.class));
                break;
            case R.id.nav_settings:
                // SettingsActivity goes into R.id.frame through a fragment transaction, so it is a
                // fragment despite its name.
                getSupportFragmentManager().beginTransaction().replace(R.id.frame, new SettingsActivity()).commit();
                break;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true tells NavigationView that the tap was handled and the item should show as
        // selected.
        return true;
    }

    public static void setupDrawerLayoutForKannada() {
        setDrawerTitles("ಮುಖಪುಟ", "ಅಧಿಸೂಚನೆಗಳು", "ಆಫ್‌ಲೈನ್ ಸುದ್ದಿ", "ಭಾಷೆ ಬದಲಿಸಿ", "ಸೆಟ್ಟಿಂಗ್‌ಗಳು");
    }

    public static void setupDrawerLayoutForEng() {
        setDrawerTitles("Home", "Notifications", "Offline news", "Change language", "Settings");
    }

    public static void setupDrawerLayoutForTelugu() {
        setDrawerTitles("హోమ్", "నోటిఫికేషన్లు", "ఆఫ్‌లైన్ వార్తలు", "భాష మార్చండి", "సెట్టింగ్‌లు");
    }

    /**
     * The titles come in the order of the drawer: Home, Notifications, Offline news, Change
     * language and Settings.
     */
    private static void setDrawerTitles(String home, String notifications, String offlineNews,
                                        String changeLanguage, String settings) {
        // Each of the five items is looked up by id, so the order of the items in the menu
        // resource does not matter.
        Menu menu = navigationView.getMenu();
        menu.findItem(R.id.nav_home).setTitle(home);
        menu.findItem(R.id.nav_notifications).setTitle(notifications);
        menu.findItem(R.id.nav_offline_news).setTitle(offlineNews);
        menu.findItem(R.id.nav_change_language).setTitle(changeLanguage);
        menu.findItem(R.id.nav_settings).setTitle(settings);
    }
}
