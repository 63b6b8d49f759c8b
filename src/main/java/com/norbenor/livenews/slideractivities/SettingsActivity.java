/*
 * A Fragment that lets the user pick a news language from three radio buttons. When the done
 * button is pressed it replaces the view in R.id.frame with a new NewsFragment, derives the
 * language name from the checked button's text, saves it in shared preferences under
 * "LanguageSelectedKey", and asks HomeActivity to rebuild its drawer for that language. The saved
 * value is also read when the view is created.
 */
package com.norbenor.livenews.slideractivities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norbenor.livenews.HomeActivity;
import com.norbenor.livenews.R;
import com.norbenor.livenews.fragments.NewsFragment;

public class SettingsActivity extends Fragment {

    RadioButton radioButtonKannada, radioButtonEnglish, radioButtonTelugu, radioButtonSelected;
    RadioGroup radioGroupLanguageSelection;
    Button done_languageSelection;
    /**
     * Holds the id of the checked button in the radio group.
     */
    int id;
    String language;
    private SharedPreferences mSharedPreferences;
    private String languageSelected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_settings, container, false);
        radioButtonKannada = (RadioButton) view.findViewById(R.id.radioButton_Kannada);
        radioButtonEnglish = (RadioButton) view.findViewById(R.id.radioButton_English);
        radioButtonTelugu = (RadioButton) view.findViewById(R.id.radioButton_Telugu);
        done_languageSelection = (Button) view.findViewById(R.id.done_languageSelection_settings);

        mSharedPreferences = getActivity().getSharedPreferences("SharedPrefrencesKey", Context.MODE_PRIVATE);

        // Null when no language has been saved yet.
        languageSelected = mSharedPreferences.getString("LanguageSelectedKey", null);

        done_languageSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up through the host activity rather than the inflated view, so the group
                // must be part of the activity's current view tree.
                radioGroupLanguageSelection = (RadioGroup) getActivity().findViewById(R.id.radioGroup_languageSelection_in_settings);
                id = radioGroupLanguageSelection.getCheckedRadioButtonId();
                radioButtonSelected = (RadioButton) getActivity().findViewById(id);
                // All three language buttons lead to the same replacement with a fresh
                // NewsFragment; any other id skips the replacement.
                switch (id){
                    case R.id.radioButton_Kannada:
                        getFragmentManager().beginTransaction().replace(R.id.frame, new NewsFragment()).commit();
                        break;
                    case R.id.radioButton_English:
                        getFragmentManager().beginTransaction().replace(R.id.frame, new NewsFragment()).commit();
                        break;
                    case R.id.radioButton_Telugu:
                        getFragmentManager().beginTransaction().replace(R.id.frame, new NewsFragment()).commit();
                        break;
                }
                // The text is trimmed and matched exactly; any text other than "Telugu" or
                // "English" is taken as "Kannada".
                if(radioButtonSelected.getText().toString().trim().equals("Telugu")){
                    language = "Telugu";
                }else if(radioButtonSelected.getText().toString().trim().equals("English")){
                    language = "English";
                }else{
                    language = "Kannada";
                }
                languageSelected = language;
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putString("LanguageSelectedKey", languageSelected);
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply();
                languageForDrawerLayout();

            }
        });

        return view;
    }

    /**
     * Reads the value just saved; anything other than "Kannada" or "English" falls through to the
     * Telugu drawer.
     */
    private void languageForDrawerLayout(){
        if(languageSelected.equals("Kannada")){
            HomeActivity.setupDrawerLayoutForKannada();
        }else if(languageSelected.equals("English")){
            HomeActivity.setupDrawerLayoutForEng();
        }else{
            HomeActivity.setupDrawerLayoutForTelugu();
        }
    }
}
