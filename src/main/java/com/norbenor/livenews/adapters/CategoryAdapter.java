/*
 * Supplies one row per Category to an AdapterView, showing the category's image and name. Each
 * call to getView inflates a new row and does not reuse convertView. getItem and getItemId both
 * return the position rather than the Category.
 */
package com.norbenor.livenews.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenor.livenews.Category;
import com.norbenor.livenews.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    private List<Category> categoryList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public CategoryAdapter(List<Category> categoryList, Context context){
        this.categoryList = categoryList;
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Object getItem(int position) {
        // Callers get an Integer index, not the Category, and must look the item up in their own
        // copy of the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passing parent with attachToRoot false keeps the row's XML layout params and leaves
        // attaching the row to the AdapterView.
        convertView = mLayoutInflater.inflate(R.layout.each_category_layout,parent,false);
        ImageView categoryImage = (ImageView)convertView.findViewById(R.id.imageview_category);
        TextView categoryTitle = (TextView)convertView.findViewById(R.id.textview_categoryName);
        final Category each_category = categoryList.get(position);
        // An empty URL is swapped for a non-empty string because Picasso rejects an empty path.
        // That string fails to load, so the error drawable is shown. A null URL would fail at
        // isEmpty().
        String imageUrl = each_category.getImageURL().isEmpty()
                ?"noimage"
                :each_category.getImageURL();
        Picasso.with(mContext).load(imageUrl).error(R.drawable.dummy_category).into(categoryImage);
        categoryTitle.setText(each_category.getName());
        return convertView;
    }
}
