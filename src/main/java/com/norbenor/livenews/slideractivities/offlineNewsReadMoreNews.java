/*
 * Shows one saved news entry in full, using the title, content and image passed as intent extras
 * by OfflineRead: the title in a TextView, the image via Picasso and the content as HTML in a
 * WebView. The remove label deletes the entry from the database by its title and closes this
 * screen along with the list it came from.
 */
package com.norbenor.livenews.slideractivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenor.livenews.R;
import com.norbenor.livenews.sqlitedbfiles.DatabaseHandler;
import com.squareup.picasso.Picasso;

public class offlineNewsReadMoreNews extends AppCompatActivity {

    TextView newsHeadlinetv;
    TextView removetv;
    ImageView newsImageiv;
    WebView newsContentwv;
    DatabaseHandler databaseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_read_more_news);
        databaseHandler = new DatabaseHandler(this);

        newsHeadlinetv = (TextView)findViewById(R.id.header_title_offline);
        removetv = (TextView)findViewById(R.id.tv_remove);
        newsImageiv = (ImageView)findViewById(R.id.header_image_offline);
        newsContentwv = (WebView)findViewById(R.id.webView_content_offline);

        Intent getIntentFromPreviousPage = getIntent();
        final String newsTitle = getIntentFromPreviousPage.getStringExtra("newsTitle");
        final String newsContent = getIntentFromPreviousPage.getStringExtra("newsContent");
        final String newsImage = getIntentFromPreviousPage.getStringExtra("newsImage");
        String newsHeadlineWithImage = newsContent + " " + newsImage + " " + newsTitle;
        Log.d(newsHeadlineWithImage, "dsffcdshcyugcfdd");
        newsHeadlinetv.setText(newsTitle);
        Picasso.with(this).load(newsImage).fit().into(newsImageiv);
        // The content string is loaded directly as HTML text in UTF-8 rather than fetched from a
        // URL.
        newsContentwv.loadDataWithBaseURL(null, newsContent, "text/html", "UTF-8", null);

        removetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(offlineNewsReadMoreNews.this, "News deleted Successfully", Toast.LENGTH_SHORT).show();
                // Deletes every row whose title equals this one, so entries sharing a title are
                // all removed.
                databaseHandler.deleteTitle(newsTitle);
                finish();
                // Also closes the list screen, which would otherwise still show the deleted row;
                // the user returns to whatever screen lies beneath it.
                OfflineRead.close.finish();
            }
        });
    }

}
