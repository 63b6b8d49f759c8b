/*
 * Supplies one row per News to an AdapterView, showing the item's title with an image picked only
 * by row position, not taken from the News. Each getView inflates a new row, and getItem returns
 * the position, not the News.
 */
package com.norbenor.livenews.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenor.livenews.News;
import com.norbenor.livenews.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

    private List<News> newsList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public NewsAdapter(List<News> newsList, Context context){
        this.newsList = newsList;
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns an Integer index, so callers must index newsList themselves to reach the News.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = mLayoutInflater.inflate(R.layout.each_news_layout,parent,false);
        ImageView newsImageView = (ImageView)convertView.findViewById(R.id.imageView_news);
        TextView tv_news_title = (TextView)convertView.findViewById(R.id.textView_news);

        News each_news = newsList.get(position);
        // Even positions (0, 2, 4) use the first URL and odd ones the second, so row 3, for
        // example, gets the second, whatever the News holds.
        String imageurl = position%2==0
                ?"http://vijayavani.net/wp-content/uploads/2018/01/vinod-palyekar-at-kanakumbi.jpg"
                :"http://vijayavani.net/wp-content/uploads/2018/01/modi-2.jpg";
        // When the load fails, the row falls back to the dummy_news drawable.
        Picasso.with(mContext).load(imageurl).error(R.drawable.dummy_news).into(newsImageView);
        tv_news_title.setText(each_news.getTitle());
        return convertView;
    }
}
