/*
 * Shows one news post received in the "News" intent extra, loads its full content from the server
 * and lists related posts from each of its categories. onCreate wires the toolbar, share, save and
 * ad views and reads the language preference, then calls getThePostNews. That request's response
 * goes to parseTheData, which fills mNews and newsJsonObject, renders the HTML content and starts
 * one addEachNewsToLayout request per category id. Each category response passes through
 * addEachNewsList to addTheTopNewsIntoTheLayout, which appends tappable rows to readMoreLinlay
 * that open another NewsActivity. The save icon writes the loaded post to the local database
 * through DatabaseHandler.
 */
package com.norbenor.livenews;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenor.livenews.sqlitedbfiles.DatabaseHandler;
import com.norbenor.livenews.sqlitedbfiles.NewsToDb;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends AppCompatActivity {
    private ImageView imageViewNews;
    private TextView title;
    private TextView calender;
    private ImageView adsImage;
    private ProgressBar mProgressBar;
    /**
     * Image URLs for the two ad slots, loaded into adsImage and topAdd at the end of onCreate.
     */
    String image_url = "http://ads.example/tmapi/english/ads/ads-4.jpeg";
    String add_url = "http://ads.example/tmapi/english/ads/ads-3.jpeg";
    LinearLayout readMoreLinlay;
    private WebView mTextViewContent;
    private News mNews;
    /**
     * Collects each related post that addEachNewsList turns into a row; entries are only ever
     * appended.
     */
    List<News> topNewsList=new ArrayList<>();
    private ImageView downloadNews;
    /**
     * First element of the post response, set in parseTheData; it stays null until that response
     * arrives, which is why the save listener checks it first.
     */
    JSONObject newsJsonObject;
    private ImageView topAdd;
int eachCategoryId;
    private String languageSelected;
    /**
     * Filled from tm_categories in parseTheData.
     */
    List<String> arrayCategoryListId;
    /**
     * Set to the current post's id once parseTheData has run.
     */
    String newsId;
    TextView readMore_tv;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_news);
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

        title = (TextView) findViewById(R.id.header_title);

        calender = (TextView) findViewById(R.id.textview_calendar);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        downloadNews = (ImageView) findViewById(R.id.download_news);
        readMoreLinlay= (LinearLayout) findViewById(R.id.readMoreLinLay);
        readMore_tv=(TextView)findViewById(R.id.readmore_tv);


        // Same preferences file, key and "Kannada" default as NotificationActivity, so both
        // screens read one language setting; the value feeds every API URL built here and picks
        // the read-more label.
        languageSelected=getSharedPreferences("SharedPrefrencesKey",MODE_PRIVATE).getString("LanguageSelectedKey","Kannada");


        // Created before the request is queued so that parseTheData can append category ids to it.
        arrayCategoryListId = new ArrayList<>();


        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        ImageView share = (ImageView) findViewById(R.id.share);
        ImageView cancel = (ImageView) findViewById(R.id.outlines);
        final RelativeLayout add_layout = (RelativeLayout) findViewById(R.id.add_layout);
        // Final so the save listener can use it; the save listener is the only place in this class
        // that uses it.
        final DatabaseHandler db1 = new DatabaseHandler(this);



        // Any language other than "Kannada" or "English" gets the third label.
        if (languageSelected.equals("Kannada"))
        {
            readMore_tv.setText("ಹೆಚ್ಚು ಓದಿ ");
        }else if(languageSelected.equals("English")){
            readMore_tv.setText("Read More ");
        }
        else {

            readMore_tv.setText("ఇంకా చదవండి ");

        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_layout.setVisibility(View.GONE);
            }
        });
        // The shared text is the title, a newline and the link; the link is replaced by tm_guid in
        // parseTheData, so before the response arrives it is whatever the News from the intent
        // held.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,mNews.getTitle() + "\n" + mNews.getLink());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            }
        });
        // Saving reads newsJsonObject, which parseTheData sets from the server response. Until the
        // post has loaded a tap saves nothing.
        downloadNews.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (newsJsonObject == null) {
                    return;
                }
                try {
                    // When the table does not exist yet, the duplicate check is skipped and the
                    // post is added straight away.
                    if(db1.doesTableExist()) {

                        // A post counts as already saved when its title is found, so a different
                        // post with the same title is not stored.
                        if(db1.CheckIsDataAlreadyInDBorNot(""+  newsJsonObject.getString("tm_title"))){
                                    BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(NewsActivity.this);
                                    mBottomSheetDialog.setContentView(R.layout.bottom_sheet_saved_news_to_read_offline);
                                    final TextView textView = (TextView) mBottomSheetDialog.findViewById(R.id.news_savde_to_read_offline);
                                    textView.setText("News Already exists");
                                    mBottomSheetDialog.show();
                            // The Timer dismisses the sheet after 2000 ms and cancels itself, so
                            // its thread ends after the single run.
                            Timer t=new Timer();
                            t.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mBottomSheetDialog.dismiss();
                                    t.cancel();
                                }
                            },2000);
                                }else {

                                    // The stored record holds the category ids as List.toString
                                    // text, for example ids "3" and "7" give "[3, 7]", followed by
                                    // the title, the content and the thumbnail id from the JSON.
                                    db1.addNewsToDb(new NewsToDb(arrayCategoryListId.toString(),""+  newsJsonObject.getString("tm_title"),""+newsJsonObject.getString("tm_content"), ""+newsJsonObject.getString("tm_thumbnail_id")));
                                    BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(NewsActivity.this);
                                    mBottomSheetDialog.setContentView(R.layout.bottom_sheet_saved_news_to_read_offline);
                                    final TextView textView = (TextView) mBottomSheetDialog.findViewById(R.id.news_savde_to_read_offline);
                                    textView.setText("News Saved Successfully");
                                    mBottomSheetDialog.show();
                            Timer t=new Timer();
                            t.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mBottomSheetDialog.dismiss();
                                    t.cancel();
                                }
                            },2000);
                                }
                            }
                     else{
                        // Same record and confirmation sheet as the not-yet-saved branch above.
                        db1.addNewsToDb(new NewsToDb(arrayCategoryListId.toString(),""+  newsJsonObject.getString("tm_title"),""+newsJsonObject.getString("tm_content"), ""+newsJsonObject.getString("tm_thumbnail_id")));
                        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(NewsActivity.this);
                        mBottomSheetDialog.setContentView(R.layout.bottom_sheet_saved_news_to_read_offline);
                        final TextView textView = (TextView) mBottomSheetDialog.findViewById(R.id.news_savde_to_read_offline);
                        textView.setText("News Saved Successfully");
                        mBottomSheetDialog.show();
                        Timer t=new Timer();
                        t.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                mBottomSheetDialog.dismiss();
                                t.cancel();
                            }
                        },2000);
                    }

                } catch (JSONException e) {
                    // A missing key makes getString throw before addNewsToDb is called, so nothing
                    // is stored and no sheet appears.
                    e.printStackTrace();
                }


            }

        });
        // The floating button shares the same title-and-link text as the share icon.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, mNews.getTitle() + "\n" + mNews.getLink());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            }
        });

        imageViewNews = (ImageView) findViewById(R.id.header_image);
        adsImage = (ImageView) findViewById(R.id.adsImage);
        topAdd = (ImageView) findViewById(R.id.top_add);


        mTextViewContent = (WebView) findViewById(R.id.webView_content);


        // The intent must carry a News extra, because getThePostNews reads its id straight away.
        mNews = (News) getIntent().getSerializableExtra("News");
        // The request is asynchronous; title, image, content and date stay unfilled until
        // parseTheData runs.
        getThePostNews();


        Picasso.with(this).load(image_url).into(adsImage);
        Picasso.with(this).load(add_url).into(topAdd);



    }

    /**
     * Builds the post URL from the language and the post id and queues a GET on the shared queue.
     * Both outcomes hide the progress bar; on error nothing else happens, so the content stays
     * empty and newsJsonObject stays null.
     */
    private void getThePostNews() {

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET,

                APIs.getThePostsAPIURL(languageSelected,mNews.getId()), null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                mProgressBar.setVisibility(View.GONE);
                parseTheData(response);
                Log.d(APIs.getThePostsAPIURL(languageSelected,mNews.getId()),"fzdvymv");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        DailyExpressSingleton.getInstance(this).addToRequestQueue(request);

    }

    /**
     * Expects an array whose first object has tm_content, tm_thumbnail_id, tm_guid and
     * tm_categories. A JSONException stops parsing at that step, but the rendering below still
     * runs with whatever mNews holds by then.
     */
    private void parseTheData(JSONArray response) {



        try {
            newsJsonObject = response.getJSONObject(0);

            mNews.setContent(newsJsonObject.getString("tm_content"));
            mNews.setImageURLForSinglePage(newsJsonObject.getString("tm_thumbnail_id"));
            mNews.setLink(newsJsonObject.getString("tm_guid"));

            String categories=newsJsonObject.getString("tm_categories");

            // tm_categories arrives as a string holding JSON, so it is parsed a second time; text
            // such as [{"id":"3"},{"id":"7"}] adds "3" and "7" to arrayCategoryListId.
            JSONArray jsonArray=new JSONArray(categories);

            for (int i=0;i<jsonArray.length();i++){

                JSONObject jsonObject1=jsonArray.getJSONObject(i);
                String categoryIdList= jsonObject1.getString("id");
                arrayCategoryListId.add(categoryIdList);


            }

            newsId=mNews.getId();

        } catch (JSONException e) {
            e.printStackTrace();
        }



        // A non-empty dummy path lets Picasso fall back to the error drawable when there is no image
        Picasso.with(this).load(mNews.getImageURLForSinglePage().isEmpty() ? "Hello" : mNews.getImageURLForSinglePage()).error(R.drawable.no_image).into(imageViewNews);
        title.setText(mNews.getTitle());
        String mimeType = "text/html";
        String encoding = "utf-8";
        String htm = mNews.getContent();
        // The content is treated as HTML and displayed in the WebView instead of a TextView. Unlike
        // loadData, this keeps non-ASCII text and '#' or '%' signs as they are.
        mTextViewContent.loadDataWithBaseURL(null, htm, mimeType, encoding, null);



        // Starts one request per category; each id must parse as an int because both this loop and
        // addEachNewsToLayout call Integer.parseInt on it.
        for (int i = 0; i < arrayCategoryListId.size(); i++) {

            Log.d(String.valueOf(Integer.parseInt(arrayCategoryListId.get(i))), "dfbjydsgf");
            addEachNewsToLayout(i);
        }


        // Only the first two space-separated tokens are shown; a value with a single token makes
        // array[1] throw, and the calendar view is then hidden.
        String dateAndTime = mNews.getPostDateAndTime();
        String[] array = dateAndTime.split(" ");

        try{

            calender.setText(array[0] + " " + array[1]);
        }catch (Exception e){

            calender.setVisibility(View.GONE);
            e.printStackTrace();

        }

    }

    /**
     * The argument is an index into arrayCategoryListId. The id at that index is what goes into
     * the URL.
     */
    public void addEachNewsToLayout(final int categoryIndex) {


        // Each category has its own request, so related rows are appended in the order the
        // responses arrive, not in category order.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET,

                APIs.getThePostsByCategoryAPIURL(languageSelected, Integer.parseInt(arrayCategoryListId.get(categoryIndex))), null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d(response.toString(), "jfhdsu");
                try {
                    addEachNewsList(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Hidden after every category response, whether or not its posts parsed.
                mProgressBar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        DailyExpressSingleton.getInstance(this).addToRequestQueue(request);


    }

    /**
     * Each element carries tm_posts as a JSON string, parsed again here. Posts are not checked
     * across categories, so a post listed in two categories gets one row per category. A
     * JSONException at the tm_posts step leaves this method and skips the remaining elements.
     */
    private void addEachNewsList(JSONArray arrayListEach) throws JSONException {


        for (int i = 0; i < arrayListEach.length(); i++) {
            String tm_posts = arrayListEach.getJSONObject(i).getString("tm_posts");
            JSONArray jsonArrayTmPosts = new JSONArray(tm_posts);
            // At most the first four posts are read.
            for (int j = 0; j < 4 && j < jsonArrayTmPosts.length(); j++) {
                JSONObject jsonObject = jsonArrayTmPosts.getJSONObject(j);
                News news = null;
                // Wraps a single post, so a malformed post is skipped and the loop goes on with
                // the next one; for example, if the current post is among the first four, that
                // category adds three rows.
                try {
                // Skip the post that is currently being shown
                if (!jsonObject.getString("post_id").equals(mNews.getId())){

                    news = new News();
                    news.setId(jsonObject.getString("post_id"));
                    news.setTitle(Html.fromHtml("" + jsonObject.getString("post_name")).toString());
                    news.setPostDateAndTime(jsonObject.getString("post_date"));
                    news.setImageURL(jsonObject.getString("post_thumb"));
                    topNewsList.add(news);
                    addTheTopNewsIntoTheLayout(news, readMoreLinlay);

                }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        }

    }

    /**
     * Inflates one related-post row and appends it to the given layout. A tap starts a new
     * NewsActivity with that News, which loads its own content and related posts, so each tap adds
     * another screen to the back stack.
     */
    private void addTheTopNewsIntoTheLayout(final News news, LinearLayout linearLayoutForNews) {

        View newsView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.each_webnews_layout, null);
        ImageView imageViewNews = (ImageView) newsView.findViewById(R.id.imageView_news);
        TextView textViewHead = (TextView) newsView.findViewById(R.id.textView_news);
        String image_URL = news.getImageURL();
        // Picasso shows the no_image drawable when the thumbnail cannot be loaded.
        Picasso.with(getApplicationContext()).load(image_URL).error(R.drawable.no_image).into(imageViewNews);
        textViewHead.setText(news.getTitle());
        newsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), NewsActivity.class);
                intent.putExtra("News", news);
                startActivity(intent);

            }
        });



        linearLayoutForNews.addView(newsView);

    }


}
