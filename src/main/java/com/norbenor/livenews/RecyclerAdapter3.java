/*
 * Shows a fixed list of four YouTube videos, each row loading its thumbnail through the YouTube
 * thumbnail loader and opening the standalone player when its play button is tapped. VideoID and
 * name are parallel arrays indexed by adapter position, and the row count is VideoID.length. Each
 * bind initializes the row's thumbnail view, and the row's title and overlay appear only after its
 * thumbnail loads.
 */
package com.norbenor.livenews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

public class RecyclerAdapter3 extends RecyclerView.Adapter<RecyclerAdapter3.VideoInfoHolder> {


    Context ctx;

    /**
     * Parallel to name; getItemCount uses VideoID.length, so name needs at least as many entries
     * or onThumbnailLoaded indexes past its end.
     */
    String VideoID[] = {"yNa3AsMzT9U","JlfFYNAcx6Y","lm-A9YDd7ms","XvKLgt3o5P0"};
    String name[] = {"Weekly Maintenance", "Monthly Maintenance", "Quarterly Maintenance","Yearly Maintenance"};

    /**
     * The context must be an Activity, because the play handler casts it to one.
     */
    public RecyclerAdapter3(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_maintainance, parent, false);
        return new VideoInfoHolder(v);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {

        // The thumbnail view and overlay become visible and the title is set only after a
        // thumbnail loads; on a thumbnail error the row is left unchanged.
        final YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
            @Override
            public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                youTubeThumbnailView.setVisibility(View.VISIBLE);
                holder.relativeLayoutOverYouTubeThumbnailView.setVisibility(View.VISIBLE);
                holder.textView.setText(name[position]);
            }

            @Override
            public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {

            }
        };

        // The view is initialized on every bind; on success the loader gets the video id at this
        // position and the listener above.
        holder.youTubeThumbnailView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                youTubeThumbnailLoader.setVideo(VideoID[position]);
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(onThumbnailLoadedListener);
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

            }

        });

    }

    @Override
    public int getItemCount() {
        return VideoID.length;
    }

    /**
     * Holds one row's views and acts as the play button's click listener, reading the row's
     * current position when tapped.
     */
    public class VideoInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected ImageView playButton;
        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;
        YouTubeThumbnailView youTubeThumbnailView;
        TextView textView;


        public VideoInfoHolder(View itemView) {
            super(itemView);

            playButton = (ImageView) itemView.findViewById(R.id.btnYoutube_player);

            playButton.setOnClickListener(this);

            relativeLayoutOverYouTubeThumbnailView = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_over_youtube_thumbnail);

            youTubeThumbnailView = (YouTubeThumbnailView) itemView.findViewById(R.id.youtube_thumbnail);
            textView=(TextView)itemView.findViewById(R.id.tv_maintainance);



        }


        @Override
        public void onClick(View v) {

            // getLayoutPosition picks the tapped row's video; the player starts at 100 ms with
            // autoplay on and lightbox mode off.
            Intent intentPlay=YouTubeStandalonePlayer.createVideoIntent((Activity) ctx,"YOUR_YOUTUBE_API_KEY",VideoID[getLayoutPosition()],100,true,false);
            ctx.startActivity(intentPlay);
        }


    }
}
