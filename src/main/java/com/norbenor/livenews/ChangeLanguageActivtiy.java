/*
 * Lets the reader pick Kannada, English or Telugu, titling the toolbar in the language already
 * stored. A tap on a language row writes that exact name under "LanguageSelectedKey" in the
 * "SharedPrefrencesKey" preferences, then starts HomeActivity. These names are the same strings
 * the URL builders compare against, so their spelling must stay identical in both places. The
 * toolbar's navigation button also starts HomeActivity but leaves the stored language unchanged.
 * The activity never calls finish itself.
 */
package com.norbenor.livenews;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

public class ChangeLanguageActivtiy extends AppCompatActivity {

    LinearLayout kannadaLayout, englishLayout,teluguLayout;
    /**
     * Set only inside the click listeners, always to the same value then copied into
     * languageSelected.
     */
    private String language;
    private SharedPreferences mSharedPreferences;
    /**
     * Starts as the stored language and is overwritten with the tapped choice before it is saved.
     */
    private String languageSelected;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_change_language);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // getSupportActionBar is non-null at this point because setSupportActionBar has just been
        // given the toolbar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        kannadaLayout = findViewById(R.id.kannadaLayout);
        englishLayout =  findViewById(R.id.englishLayout);
        teluguLayout = findViewById(R.id.teluguLayout);

        // When no language has been stored yet, "Kannada" is assumed.
        mSharedPreferences = getSharedPreferences("SharedPrefrencesKey", MODE_PRIVATE);
        languageSelected = getSharedPreferences("SharedPrefrencesKey", MODE_PRIVATE).getString("LanguageSelectedKey", "Kannada");

        // A stored value outside the three known names, such as "english", takes the default
        // branch and gets the English title.
        switch(languageSelected)
        {
            case "Kannada":
                setTitle("ಭಾಷೆ ಆಯ್ಕೆ");
                break;
            case "Telugu":
                setTitle("భాష ఎంచుకోండి");
                break;
            case "English":
                setTitle("Select Language");
                break;
            default:
                setTitle("Select Language");
                break;
        }

        kannadaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                language = "Kannada";
                languageSelected = language;
                // apply updates the in-memory preferences at once and writes the file in the
                // background, so HomeActivity reading the key right after sees the new choice.
                SharedPreferences.Editor mEditor = mSharedPreferences.edit();
                mEditor.putString("LanguageSelectedKey", languageSelected);
                mEditor.apply();
                // Each tap starts a fresh HomeActivity with no intent flags, and this activity
                // stays on the back stack beneath it.
                Intent intent = new Intent(ChangeLanguageActivtiy.this, HomeActivity.class);
                startActivity(intent);
            }
        });

        englishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                language = "English";
                languageSelected = language;
                SharedPreferences.Editor mEditor = mSharedPreferences.edit();
                mEditor.putString("LanguageSelectedKey", languageSelected);
                mEditor.apply();
                Intent intent = new Intent(ChangeLanguageActivtiy.this, HomeActivity.class);
                startActivity(intent);
            }
        });

        // Telugu only changes folders in the three-way URL methods; the two-way ones still serve
        // English content.
        teluguLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                language = "Telugu";
                languageSelected = language;
                SharedPreferences.Editor mEditor = mSharedPreferences.edit();
                mEditor.putString("LanguageSelectedKey", languageSelected);
                mEditor.apply();
                Intent intent = new Intent(ChangeLanguageActivtiy.this, HomeActivity.class);
                startActivity(intent);
            }
        });

        // Navigation returns home without writing a preference, so the previously stored language
        // stays in effect.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangeLanguageActivtiy.this, HomeActivity.class);
                startActivity(intent);
            }
        });
    }
}
