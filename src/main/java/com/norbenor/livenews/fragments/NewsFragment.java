/*
 * Builds the category tabs. onCreateView reads the stored language and requests that language's
 * category list. parseTheCategories turns the reply into mCategoryList, hands it to
 * FragmentPagerCategoryAdapter together with this fragment, and then links the TabLayout to the
 * pager. A category's pager index is its position in mCategoryList, and
 * readMoreSelectedForCategory relies on that to turn a category id into a tab. Until the reply
 * arrives the pager has no adapter and there are no tabs.
 */
package com.norbenor.livenews.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norbenor.livenews.APIs;
import com.norbenor.livenews.Category;
import com.norbenor.livenews.DailyExpressSingleton;
import com.norbenor.livenews.R;
import com.norbenor.livenews.adapters.FragmentPagerCategoryAdapter;
import com.norbenor.livenews.interfaces.ReadMoreCategorySelectedListener;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tab per category of the stored language. The first category is the home tab, TopFragment.
 * A read-more tap in the top feed moves the pager to that category's tab.
 */
public class NewsFragment extends Fragment implements ReadMoreCategorySelectedListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private String languageSelected;
    /**
     * Kept in the order of the server reply, which is also the tab order; the position of a
     * category here is its pager index.
     */
    private List<Category> mCategoryList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        mTabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewPager_news);
        // Read once per view creation; a language change only shows up here when a new
        // NewsFragment is made.
        languageSelected = getActivity().getSharedPreferences("SharedPrefrencesKey", Context.MODE_PRIVATE).getString("LanguageSelectedKey", "Kannada");
        getTheCategoriesFromServer();
        return rootView;
    }

    private void getTheCategoriesFromServer() {
        String url;
        // Same three-way split as HomeActivity: any value other than "Kannada" or "English" loads
        // the Telugu categories.
        if (languageSelected.equals("Kannada")) {
            url = APIs.getKannadaCategories();
        } else if (languageSelected.equals("English")) {
            url = APIs.getEnglishCategories();
        } else {
            url = APIs.getTeluguCategories();
        }
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                parseTheCategories(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The same check as in CategoryNewsFragment: the reply can arrive after the
                // fragment has left its activity, and then there is no context for the Toast.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getContext(), "Check your connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        DailyExpressSingleton.getInstance(getContext()).addToRequestQueue(request);
    }

    private void parseTheCategories(JSONArray response) {
        // A category with a missing key is dropped alone.
        for (int index = 0; index < response.length(); index++) {
            try {
                JSONObject mCategoryObj = response.getJSONObject(index);
                Category mCategory = new Category();
                // getInt throws JSONException if "tm_cat_id" is missing or not numeric, which
                // skips only this category.
                mCategory.setId(mCategoryObj.getInt("tm_cat_id"));
                mCategory.setName(mCategoryObj.getString("tm_cat_name"));
                mCategory.setImageURL(mCategoryObj.getString("tm_cat_img"));
                mCategoryList.add(mCategory);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The response can arrive after the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        // The child fragment manager makes the tab fragments belong to this fragment. Passing this
        // fragment gives the adapter the object whose readMoreSelectedForCategory switches tabs.
        mViewPager.setAdapter(new FragmentPagerCategoryAdapter(getChildFragmentManager(), mCategoryList, this));
        // setupWithViewPager makes one tab per adapter page and takes each tab's title from the
        // adapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void readMoreSelectedForCategory(int categoryId) {
        // Linear search by id. With tabs Home, Politics, Sports, Business, the id of Sports
        // selects index 2. The first match wins, an unknown id leaves the tab unchanged, and
        // before the reply arrives the list is empty, so nothing happens.
        for (int index = 0; index < mCategoryList.size(); index++) {
            if (mCategoryList.get(index).getId() == categoryId) {
                mViewPager.setCurrentItem(index);
                return;
            }
        }
    }
}
