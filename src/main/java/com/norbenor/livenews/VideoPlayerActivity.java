/*
 * Plays one YouTube video and lists the other videos below it, where tapping an entry loads that
 * video into the same player. The chosen VideoNews and a VideoList arrive as Intent extras.
 * onCreate starts player initialization, which finishes asynchronously in onInitializationSuccess
 * by storing the player in youTubePlayer; until then, taps on list rows do nothing. When
 * initialization fails in a way the user can repair, a dialog is shown, and its result makes
 * onActivityResult try initialization again.
 */
package com.norbenor.livenews;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoPlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener{

    private YouTubePlayerView youTubeView;
    private VideoNews mVideoNews;
    private LinearLayout llForVideoLists;
    private List<VideoNews> mVideoNewsList;
    /**
     * Links the recovery dialog to onActivityResult; any value works as long as both places use
     * this constant.
     */
    private static final int RECOVERY_REQUEST = 1;
    /**
     * Stays null until initialization succeeds, which is why the row click handler checks it
     * first.
     */
    private YouTubePlayer youTubePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_video_player);

        Intent intent = getIntent();
        mVideoNews = (VideoNews) intent.getSerializableExtra("VideoSelectedIdKey");
        // The caller must supply this extra, because getVideoNewsList() is called directly on the
        // cast result, so a missing extra fails here with a NullPointerException.
        mVideoNewsList = ((VideoList)intent.getSerializableExtra("VideoListSelectedKey")).getVideoNewsList();
        llForVideoLists = (LinearLayout)findViewById(R.id.ll_forVideoLists);
        youTubeView = (YouTubePlayerView)findViewById(R.id.youtube_view);

        // Returns at once; the outcome is delivered later to this activity's OnInitializedListener
        // methods.
        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);

        // Every entry gets a row, including the one that starts playing.
        for (VideoNews each: mVideoNewsList){
            addTheTopNewsIntoTheLayout(each);
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
                                        boolean wasRestored) {
        youTubePlayer = player;
        // wasRestored is true when the player comes back with its earlier state, so the video is
        // loaded only on a fresh start and playback is not restarted.
        if (!wasRestored) {
            player.loadVideo(mVideoNews.getVideoURL());
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        // A user-recoverable error shows the library's repair dialog; any other error only shows a
        // toast, and the player stays empty.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String errorMessage = "Player Error";
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is ignored, so any return from the recovery dialog triggers another attempt.
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }

    private void addTheTopNewsIntoTheLayout(final VideoNews videoNews) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // With a null parent, the root element's layout_ attributes from XML are not applied when
        // the row is added below.
        View view = inflater.inflate(R.layout.video_each_in_player_layout,null);
        ImageView newsImageView = (ImageView)view.findViewById(R.id.imageView_news);
        TextView tv_news_title = (TextView)view.findViewById(R.id.textView_news);
        TextView tv_news_calendar = (TextView)view.findViewById(R.id.textview_calendar);
        TextView tv_news_description = (TextView)view.findViewById(R.id.tv_description);

        String imageurl = videoNews.getThumbNail();
        // When the thumbnail fails to load, Picasso shows dummy_news instead.
        Picasso.with(this).load(imageurl).error(R.drawable.dummy_news).into(newsImageView);
        tv_news_title.setText(videoNews.getTitle());
        tv_news_description.setText(videoNews.getDescription());
        view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                if (youTubePlayer != null){
                    youTubePlayer.loadVideo(videoNews.getVideoURL());
                }
            }
        });
        // Video rows have no date, so the calendar field is hidden and takes no space.
        tv_news_calendar.setVisibility(View.GONE);
        llForVideoLists.addView(view);
    }
}
