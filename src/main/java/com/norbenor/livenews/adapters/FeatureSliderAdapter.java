/*
 * Pages of a featured-news slider, each showing the image and title at its index and opening
 * NewsActivity with the News at that same index when tapped. The three lists are read in parallel,
 * so they must line up by index. instantiateItem inflates a page, adds it to the container and
 * returns the view itself as the page key, and destroyItem removes that same view.
 */
package com.norbenor.livenews.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norbenor.livenews.News;
import com.norbenor.livenews.NewsActivity;
import com.norbenor.livenews.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FeatureSliderAdapter extends PagerAdapter {

    private LayoutInflater mLayoutInflater;
    private List<String> sliderImagesList;
    private List<String> titles;
    private List<News> pagerNews;
    private Context mContext;

    public FeatureSliderAdapter(Context context, List<String> sliderImagesList, List<String> titles,
                                List<News> pagerNews) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.sliderImagesList = sliderImagesList;
        this.titles = titles;
        this.pagerNews = pagerNews;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Because each page's key object is its own view, a page matches only itself.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = mLayoutInflater.inflate(R.layout.single_banner_layout,container,false);
        ImageView sliderImage = (ImageView)view.findViewById(R.id.imageView_featuredSlide);
        TextView newsTitle = (TextView)view.findViewById(R.id.tv_newstitle);
        ProgressBar mProgressBar = (ProgressBar)view.findViewById(R.id.progress);
        mProgressBar.setVisibility(View.VISIBLE);

        try {
            // Picasso throws IllegalArgumentException for an empty path, so an empty one loads
            // nothing and the page keeps its title and click handler without an image.
            Picasso.with(mContext).load(sliderImagesList.get(position).isEmpty() ? null : sliderImagesList.get(position)).error(R.drawable.dummy_news).into(sliderImage);
            mProgressBar.setVisibility(View.GONE);
            newsTitle.setText(titles.get(position));
            container.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, NewsActivity.class);
                    // Opens the News at the same index as this page's image and title.
                    intent.putExtra("News",pagerNews.get(position));
                    mContext.startActivity(intent);
                }
            });
        }
        catch (IllegalArgumentException e){
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added and returned for this page.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // At most four pages. pagerNews is never longer than the other two lists.
        return Math.min(4, pagerNews.size());
    }


}
