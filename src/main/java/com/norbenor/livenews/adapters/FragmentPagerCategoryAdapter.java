/*
 * Builds one fragment per category tab. Position 0 is always a TopFragment given the read-more
 * listener, and every later position is a CategoryNewsFragment that receives its Category as an
 * argument. Tab titles come from the category names, so the first Category names the top tab even
 * though it is not passed to any fragment. FragmentStatePagerAdapter can destroy and later ask
 * again for a position, so getItem builds a new fragment each time.
 */
package com.norbenor.livenews.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norbenor.livenews.Category;
import com.norbenor.livenews.fragments.CategoryNewsFragment;
import com.norbenor.livenews.fragments.TopFragment;
import com.norbenor.livenews.interfaces.ReadMoreCategorySelectedListener;

import java.util.List;

public class FragmentPagerCategoryAdapter extends FragmentStatePagerAdapter {

    private List<Category> mCategoryList;
    private ReadMoreCategorySelectedListener mListener;

    public FragmentPagerCategoryAdapter(FragmentManager fm,List<Category> categoryList,
                                        ReadMoreCategorySelectedListener listener) {
        super(fm);
        mCategoryList = categoryList;
        mListener = listener;
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0){
            return new TopFragment(mListener);
        }else {
            Fragment fragment = new CategoryNewsFragment();
            Bundle bundle = new Bundle();
            // The whole Category object is stored under this key, not just an id, so the fragment
            // must read it back with getSerializable.
            bundle.putSerializable("CategoryId", mCategoryList.get(position));
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public int getCount() {
        return mCategoryList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mCategoryList.get(position).getName();
    }
}
