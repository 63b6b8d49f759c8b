/*
 * Lists every news entry saved in the local SQLite table as a tappable row showing its title and
 * image. onCreate sets up the toolbar, hides the empty label, loads all rows through
 * DatabaseHandler and hands each one to addNewsOffline, which inflates a row view and appends it
 * to the list container. Tapping a row starts offlineNewsReadMoreNews with the title, content and
 * image as extras. The activity stores itself in the static close field so that screen can finish
 * this list after a delete.
 */
package com.norbenor.livenews.slideractivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenor.livenews.R;
import com.norbenor.livenews.sqlitedbfiles.DatabaseHandler;
import com.norbenor.livenews.sqlitedbfiles.NewsToDb;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OfflineRead extends AppCompatActivity {

    TextView noNewsAvailabeOffline;
    /**
     * Set to the running instance in onCreate; offlineNewsReadMoreNews calls finish on it after
     * removing an entry, so both screens close together.
     */
    public static Activity close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_read);

        final Toolbar myToolbarOfflinedownloads = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(myToolbarOfflinedownloads);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);

        noNewsAvailabeOffline = (TextView)findViewById(R.id.no_news_in_offline);
        databaseHandler = new DatabaseHandler(this);

        offlineNewsAllList = (LinearLayout)findViewById(R.id.offline_news_all_list);

        // Hidden first so that it only appears when the query below returns no rows.
        noNewsAvailabeOffline.setVisibility(View.GONE);
        close = this;

        // The back arrow in the toolbar just finishes this activity.
        myToolbarOfflinedownloads.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Log.d("Reading: ", "Reading all contacts..");
        // Rows come back in table order. An empty table shows the no-news label instead.
        List<NewsToDb> news = databaseHandler.getAllDataFromSqlite();
        if (news.isEmpty()) {
            noNewsAvailabeOffline.setVisibility(View.VISIBLE);
        }
        for (NewsToDb cn : news) {
            String log = "Id: "+cn.getID()+" ,newsid: " + cn.getNewsId()+" ,newstitle: " + cn.getNewsTitle() + " ,newscontent: " + cn.getNewsContent() + " ,newsimage: " + cn.getNewsImage() + "                  ";
            //Writing each saved entry to Logcat
            Log.d("Your Array Response: ", log);
            addNewsOffline(cn.getNewsId(), cn.getNewsTitle(), cn.getNewsContent(), cn.getNewsImage(), offlineNewsAllList);
        }
    }


    /**
     * Container that receives one inflated row per saved entry, appended in the order the rows are
     * read.
     */
    LinearLayout offlineNewsAllList;
    DatabaseHandler databaseHandler;


    /**
     * newsId only feeds the log line; the title, content and image are captured by the click
     * listener and sent on as extras whose keys must match those read by offlineNewsReadMoreNews.
     */
    private void addNewsOffline(final String newsId, final String newsTitle, final String newsContent, final String newsImage, LinearLayout linearLayout){
        final String headlinestitle = newsId + "  " + newsTitle + " " + newsContent + " " + newsImage;
        Log.d(headlinestitle, "dsjfnduhyf");
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflated without a parent; the view is attached to the container by addView at the end
        // of this method.
        View newsViewLayoutOfflineHeadlines = inflater.inflate(R.layout.add_each_news_offline_to_layout, null);

        final ImageView imageViewNewsOffline = (ImageView)newsViewLayoutOfflineHeadlines.findViewById(R.id.imageView_news_offline);
        final TextView  textViewNewsOffline;
        textViewNewsOffline = (TextView)newsViewLayoutOfflineHeadlines.findViewById(R.id.textView_news_offline);

        textViewNewsOffline.setText(newsTitle);
        // fit() makes Picasso wait until the ImageView is measured and then scale the image to its
        // size.
        Picasso.with(this).load(newsImage).fit().into(imageViewNewsOffline);

        newsViewLayoutOfflineHeadlines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToReadMoreNews = new Intent(getApplicationContext(), offlineNewsReadMoreNews.class);
                goToReadMoreNews.putExtra("newsTitle", newsTitle);
                goToReadMoreNews.putExtra("newsContent", newsContent);
                goToReadMoreNews.putExtra("newsImage", newsImage);
                startActivity(goToReadMoreNews);
            }
        });
        linearLayout.addView(newsViewLayoutOfflineHeadlines);
    }
}
