/*
 * Lists VideoDetails as thumbnail-and-title rows, and tapping a row launches the YouTube
 * standalone player for that row's video id. Unlike the other adapters here, it reuses convertView
 * and takes its inflater from the activity on first use.
 */
package com.norbenor.livenews.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenor.livenews.Model.VideoDetails;
import com.norbenor.livenews.R;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyCustomAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<VideoDetails> videoDetailsArrayList;
    LayoutInflater inflater;

    public MyCustomAdapter(Activity activity, ArrayList<VideoDetails> videoDetailsArrayList) {
        this.activity=activity;
        this.videoDetailsArrayList=videoDetailsArrayList;
    }

    @Override
    public int getCount() {
        return videoDetailsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return videoDetailsArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The inflater is fetched lazily on the first getView, because the constructor does not
        // set it.
        if(inflater==null){
            inflater = activity.getLayoutInflater();
        }
        if(view == null){
            // Recycled rows skip inflation, so every field on the row must be set again below, as
            // the image, title and click listener are.
            view = inflater.inflate(R.layout.custom_item, null);
        }
        ImageView imageView= (ImageView) view.findViewById(R.id.imageView);
        TextView tv = (TextView) view.findViewById(R.id.myTitle);
        LinearLayout root=(LinearLayout) view.findViewById(R.id.root);
        final VideoDetails videoDetails= videoDetailsArrayList.get(position);
        // The listener is replaced on every bind so a recycled row opens its current video, not
        // the one it first showed.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pos = videoDetails.getVideoId();
                // Arguments after the activity are the developer key string, the video id, a start
                // time of 100 ms, autoplay on, and lightbox mode off, which gives full-screen
                // playback.
                Intent intent= YouTubeStandalonePlayer.createVideoIntent(activity,"pWq_ErWCyY4",pos,100,true,false);
                activity.startActivity(intent);

            }
        });
        // resize(500,175) scales the thumbnail to those fixed pixel dimensions whatever its aspect
        // ratio.
        Picasso.with(activity).load(videoDetails.getUrl()).resize(500,175).into(imageView);
        tv.setText(videoDetails.getTitle());



        return view;
    }
}
