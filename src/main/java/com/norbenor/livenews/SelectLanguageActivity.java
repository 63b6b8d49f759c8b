/*
 * Shows three tappable language rows, each of which saves its language name under
 * "LanguageSelectedKey" in a private preferences file and then opens HomeActivity. The three click
 * handlers are identical apart from the string they store, so the saved value is always one of
 * "Kannada", "English" or "Telugu". Any reader must use the same file name and key to see the
 * choice.
 */
package com.norbenor.livenews;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

public class SelectLanguageActivity extends AppCompatActivity {

    LinearLayout kannadaLayout, englishLayout, teluguLayout;
    private SharedPreferences mSharedPreferences;
    private String language;
    private String languageSelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_language_selection);
        kannadaLayout = (LinearLayout) findViewById(R.id.kannadaLayout);
        englishLayout = (LinearLayout) findViewById(R.id.englishLayout);
        teluguLayout = (LinearLayout) findViewById(R.id.teluguLayout);

        // A file name spelled differently elsewhere would open a separate, empty preferences file,
        // so it must match wherever the choice is read back.
        mSharedPreferences = getSharedPreferences("SharedPrefrencesKey", MODE_PRIVATE);
        // getString returns null here when no language has been saved yet, as on first launch.
        languageSelected = mSharedPreferences.getString("LanguageSelectedKey", null);
        kannadaLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                language = "Kannada";
                languageSelected = language;
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putString("LanguageSelectedKey", languageSelected);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so HomeActivity, started next, already sees the new value.
                editor.apply();

                Intent intent = new Intent(SelectLanguageActivity.this, HomeActivity.class);
                // finish() is not called, so this screen stays on the back stack beneath
                // HomeActivity.
                startActivity(intent);
            }
        });

        englishLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                language = "English";
                languageSelected = language;
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putString("LanguageSelectedKey", languageSelected);
                editor.apply();

                Intent intent = new Intent(SelectLanguageActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });

        teluguLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                language = "Telugu";
                languageSelected = language;
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putString("LanguageSelectedKey", languageSelected);
                editor.apply();

                Intent intent = new Intent(SelectLanguageActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });
    }
}
