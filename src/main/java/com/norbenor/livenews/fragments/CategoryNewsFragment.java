/*
 * Shows one category's posts in a ListView. onCreateView reads the Category argument and the
 * stored language, wires the row tap, and starts a Volley GET for that category. The reply is
 * parsed into newsList, and only then is a NewsAdapter attached, so until the reply arrives the
 * list has no adapter. Row taps index into the same newsList the adapter was built on, so position
 * i opens post i.
 */
package com.norbenor.livenews.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.norbenor.livenews.APIs;
import com.norbenor.livenews.Category;
import com.norbenor.livenews.DailyExpressSingleton;
import com.norbenor.livenews.News;
import com.norbenor.livenews.NewsActivity;
import com.norbenor.livenews.R;
import com.norbenor.livenews.adapters.NewsAdapter;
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
 * Lists the posts of the Category given under "CategoryId". A tap opens the post in NewsActivity.
 */
public class CategoryNewsFragment extends Fragment {

    private ListView mListView;
    private String languageSelected;
    private Category mCategory;
    /**
     * Filled by parseTheNewsData and shared by the adapter and the click listener; parsing only
     * ever appends to it.
     */
    private List<News> newsList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category_news, container, false);
        mListView = (ListView) rootView.findViewById(R.id.listView_news);
        // The arguments must hold a Category under "CategoryId"; its id is put into the request
        // URL below.
        mCategory = (Category) getArguments().getSerializable("CategoryId");
        // Uses the same preferences file, key and "Kannada" default as HomeActivity, so every
        // screen resolves the same language.
        languageSelected = getActivity().getSharedPreferences("SharedPrefrencesKey", Context.MODE_PRIVATE).getString("LanguageSelectedKey", "Kannada");
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), NewsActivity.class);
                intent.putExtra("News", newsList.get(position));
                startActivity(intent);
            }
        });
        fetchTheNewsFromServer();
        return rootView;
    }

    private void fetchTheNewsFromServer() {
        // The URL depends on both the language and the category, so the same category id can list
        // different posts in different languages.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET,
                APIs.getThePostsByCategoryAPIURL(languageSelected, mCategory.getId()), null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                parseTheNewsData(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls back later, possibly after the fragment has left its activity;
                // getContext would then be null and the Toast could not be made.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getContext(), "Check your connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        DailyExpressSingleton.getInstance(getContext()).addToRequestQueue(request);
    }

    private void parseTheNewsData(JSONArray response) {
        try {
            // Expects a JSON array whose first element is an object holding "tm_posts". If the
            // array is empty or the key is missing, the outer catch logs the error and the adapter
            // is still set, over whatever newsList holds.
            JSONArray tm_posts = response.getJSONObject(0).getJSONArray("tm_posts");
            // A post with a missing key is dropped alone.
            for (int i = 0; i < tm_posts.length(); i++) {
                try {
                    JSONObject tm_post = tm_posts.getJSONObject(i);
                    News news = new News();
                    news.setId(tm_post.getString("post_id"));
                    // Html.fromHtml turns entities and tags into plain text, so a title "Q&amp;A"
                    // is stored as "Q&A".
                    news.setTitle(Html.fromHtml(tm_post.getString("post_name")).toString());
                    news.setPostDateAndTime(tm_post.getString("post_date"));
                    news.setImageURL(tm_post.getString("post_thumb"));
                    newsList.add(news);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (getActivity() == null) {
            return;
        }
        // The adapter is set only after parsing, so the list draws complete once instead of
        // growing row by row.
        mListView.setAdapter(new NewsAdapter(newsList, getContext()));
    }
}
