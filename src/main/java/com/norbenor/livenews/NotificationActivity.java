/*
 * Fetches the posts of category 1 in the selected language and lists them as tappable rows that
 * open NewsActivity with the tapped News. onCreate reads the language and calls
 * fetchTheNewsFromServer, whose response goes to parseTheNewsData. That method builds News objects
 * and sends the first to addEachNewsLayoutIntoCategory for the top slot, and every later one to
 * addTheTopNewsIntoTheLayout for the main list.
 */
package com.norbenor.livenews;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity {

    private LinearLayout linearLayoutForNews, First_News_ll_forNews;
    private ProgressBar mProgressBar;
    private String languageSelected;

    private SharedPreferences mSharedPreferences;
    private List<News> newsList = new ArrayList<>();
    View mViewTopFirstNews;
    private Switch mSwitchLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        linearLayoutForNews = (LinearLayout) findViewById(R.id.ll_forNews);
        First_News_ll_forNews = (LinearLayout) findViewById(R.id.First_News_ll_forNews);
        // Same file, key and "Kannada" default as NewsActivity, so both screens follow one
        // language setting.
        SharedPreferences mSharedPreferences = getApplicationContext().getSharedPreferences("SharedPrefrencesKey", MODE_PRIVATE);
        languageSelected= mSharedPreferences.getString("LanguageSelectedKey","Kannada");

        fetchTheNewsFromServer();
    }


    /**
     * Shows the progress bar before queuing the GET; both outcomes hide it, and an error also
     * shows a connectivity toast while the lists stay empty.
     */
    private void fetchTheNewsFromServer() {

        mProgressBar.setVisibility(View.VISIBLE);

        // The category id is fixed at 1 for this screen.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET,
                APIs.getThePostsByCategoryAPIURL(languageSelected,1), null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {


                mProgressBar.setVisibility(View.GONE);
                Log.d("kfvnkjdfn", response.toString());
                parseTheNewsData(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),"Check your connectivity",Toast.LENGTH_SHORT).show();
            }
        });
        DailyExpressSingleton.getInstance(getApplicationContext()).addToRequestQueue(request);

    }

    /**
     * Here tm_posts is read as a JSON array directly, unlike NewsActivity, which parses it from a
     * string. The inner try skips one bad post and keeps the rest; if the first element or
     * tm_posts is missing, the list stays empty and no rows are added.
     */
    private void parseTheNewsData(JSONArray response) {

        JSONArray tm_posts = null;
        try {
            tm_posts = response.getJSONObject(0).getJSONArray("tm_posts");

            for (int i = 0; i < tm_posts.length(); i++) {
                try {
                    JSONObject tm_post = tm_posts.getJSONObject(i);
                    News news = new News();
                    news.setId(tm_post.getString("post_id"));
                    news.setTitle(Html.fromHtml("" + tm_post.getString("post_name")).toString());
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

        // The comparison is by reference, so only the first parsed News object takes the top slot
        // in First_News_ll_forNews; every later post goes to linearLayoutForNews.
        for (News news : newsList) {
            if (newsList.get(0) == news && mViewTopFirstNews == null) {
                addEachNewsLayoutIntoCategory(news, First_News_ll_forNews);
            } else {
                // Any exception while building a row is swallowed, so the remaining rows are still
                // added.
                try {
                    addTheTopNewsIntoTheLayout(news);
                }catch (Exception e){

                }
            }
        }

    }

    /**
     * Builds the top row in the layout it is given: the title, a thumbnail, the trimmed date and a
     * tap that opens NewsActivity with that post.
     */
    private void addEachNewsLayoutIntoCategory(final News news, LinearLayout layout) {

        if (getApplicationContext() == null) return;

        View newsView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.notification_layout, null);
        ImageView imageViewNews = (ImageView) newsView.findViewById(R.id.imageView_news);
        TextView textViewHead = (TextView) newsView.findViewById(R.id.textView_news);
        TextView textViewTime = (TextView) newsView.findViewById(R.id.textview_calendar);
        String image_URL = news.getImageURL();
        // An empty URL gets the placeholder without a request; otherwise Picasso loads the URL and
        // falls back to the same placeholder on error.
        if (image_URL.isEmpty()) {
            imageViewNews.setImageResource(R.drawable.dummy_news);
        } else {
            Picasso.with(this).load(image_URL).error(R.drawable.dummy_news).into(imageViewNews);
        }

        textViewHead.setText(news.getTitle());
        newsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), NewsActivity.class);
                intent.putExtra("News", news);
                startActivity(intent);

            }
        });

        // Keeps the first two space-separated tokens; with fewer tokens the time view is hidden
        // instead.
        String dateAndTime = news.getPostDateAndTime();
        String[] array = dateAndTime.split(" ");

        try{

            textViewTime.setText(array[0] + " " + array[1]);
        }catch (Exception e){

            textViewTime.setVisibility(View.GONE);
            e.printStackTrace();

        }

        layout.addView(newsView);


    }

    /**
     * Like addEachNewsLayoutIntoCategory, uses a placeholder image for an empty URL.
     */
    private void addTheTopNewsIntoTheLayout(final News news) throws NullPointerException {

        // Builds the same row as addEachNewsLayoutIntoCategory, but it always appends to
        // linearLayoutForNews and loads images with the application context.
        View newsView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.notification_layout, null);
        ImageView imageViewNews = (ImageView) newsView.findViewById(R.id.imageView_news);
        TextView textViewHead = (TextView) newsView.findViewById(R.id.textView_news);
        TextView textViewTime = (TextView) newsView.findViewById(R.id.textview_calendar);
        String image_URL = news.getImageURL();
        if (image_URL.isEmpty()) {
            imageViewNews.setImageResource(R.drawable.dummy_news);
        } else {
            Picasso.with(getApplicationContext()).load(image_URL).error(R.drawable.dummy_news).into(imageViewNews);
        }
        textViewHead.setText(news.getTitle());
        newsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), NewsActivity.class);
                intent.putExtra("News", news);
                startActivity(intent);

            }
        });

        String dateAndTime = news.getPostDateAndTime();
        String[] array = dateAndTime.split(" ");

        try{

            textViewTime.setText(array[0] + " " + array[1]);
        }catch (Exception e){

            textViewTime.setVisibility(View.GONE);
            e.printStackTrace();

        }

        // Rows are appended in list order, after any rows already in the layout.
        linearLayoutForNews.addView(newsView);


    }

}
