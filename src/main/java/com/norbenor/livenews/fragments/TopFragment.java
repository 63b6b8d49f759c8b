/*
 * Builds a scrolling home news screen from three Volley requests run one after another: the slider
 * feed, the home posts feed, then the video feed. Each success handler parses into this fragment's
 * lists and starts the next request. The home feed is requested only when the slider has items,
 * and everything below the slider is built only after the video feed arrives, by
 * doTheLayoutInflationLogics appending to mLinearLayout. The slider advances every 3 seconds
 * through mRunnable on mHandler. Taps open NewsActivity or VideoPlayerActivity, and read-more taps
 * pass the category id to mListener.
 */
package com.norbenor.livenews.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenor.livenews.APIs;
import com.norbenor.livenews.Add;
import com.norbenor.livenews.Category;
import com.norbenor.livenews.DailyExpressSingleton;
import com.norbenor.livenews.News;
import com.norbenor.livenews.NewsActivity;
import com.norbenor.livenews.R;
import com.norbenor.livenews.SliderCategoryNewsList;
import com.norbenor.livenews.VideoList;
import com.norbenor.livenews.VideoNews;
import com.norbenor.livenews.VideoPlayerActivity;
import com.norbenor.livenews.adapters.FeatureSliderAdapter;
import com.norbenor.livenews.interfaces.ReadMoreCategorySelectedListener;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.rd.PageIndicatorView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class TopFragment extends Fragment {

    private SharedPreferences mSharedPreferences;
    /**
     * Read once in onCreateView, defaulting to "Kannada"; it picks the URL of every request and
     * which of three read-more labels the category blocks show.
     */
    private String languageSelected;
    private ViewPager mViewPager;
    private PageIndicatorView mPageIndicatorView;
    private LinearLayout mLinearLayout;
    /**
     * Created in onCreateView on the main thread; it runs mRunnable for the slider auto-advance,
     * and onPause clears its pending callback.
     */
    private Handler mHandler;
    /**
     * Position in the fixed ad list read by loadTheAdd, starting at 0 and incremented on every
     * call, including calls that find no ad; this class never resets it.
     */
    public int lastAddIndexLoaded ;
    private ProgressBar mProgressBar;
    /**
     * Filled together with breakingNewsTitleList and pagerNewsList in parseTheSliderData and
     * handed to FeatureSliderAdapter; a non-empty list here is what lets the page go past the
     * slider.
     */
    private List<String> breakingNewsImagesList = new ArrayList<>();
    private List<String> breakingNewsTitleList = new ArrayList<>();
    private List<News> pagerNewsList = new ArrayList<>();
    /**
     * Posts of the home feed's first element from its fifth post on; up to three open the page,
     * and the rest follow the first category block.
     */
    private List<News> topNewsList = new ArrayList<>();
    /**
     * Parsed from the video feed; each becomes a row at the end of the page, and a tap sends the
     * whole list to the video player.
     */
    private List<VideoNews> sliderVideoNewsList = new ArrayList<>();
    /**
     * One entry per home-feed element between the first and the last, in feed order; entry 0
     * becomes the first slider, and later ones alternate between blocks and sliders.
     */
    private List<SliderCategoryNewsList> sliderCategoryNewsLists = new ArrayList<>();
    /**
     * Filled from the ad posts of the home feed's last element.
     */
    private List<Add> mAddList = new ArrayList<>();
    /**
     * Receives read-more taps with the category id; set by the constructor, or from the parent
     * fragment in onCreateView when the constructor did not set it.
     */
    private ReadMoreCategorySelectedListener mListener;
    private HorizontalScrollView scrollView;
    // For autoscroll functionality.
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the page now shown, so after a manual swipe the next automatic step goes on
            // from where the user left it.
            int currentScrollItem = mViewPager.getCurrentItem();
            currentScrollItem +=1;
            // Wraps after the last page: 0 → 1 → 2 → 3 → 0.
            if(currentScrollItem == mViewPager.getAdapter().getCount()){
                currentScrollItem = 0;
            }
            mViewPager.setCurrentItem(currentScrollItem,true);
            // Posting again from inside run keeps the loop going every 3 seconds until onPause
            // removes the pending callback.
            autoSlide();
        }
    };

    public TopFragment() {
        // Required empty public constructor
    }

    /**
     * The system recreates fragments through the empty constructor, so after a recreation the
     * listener passed here is not set, and onCreateView takes the parent fragment instead.
     */
    @SuppressLint("ValidFragment")
    public TopFragment(ReadMoreCategorySelectedListener listener) {
        mListener = listener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.top_fragment_layout,container,false);
        // With no stored language the screen falls back to Kannada for its URLs and labels.
        mSharedPreferences = getActivity().getSharedPreferences("SharedPrefrencesKey",Context.MODE_PRIVATE);
        languageSelected = mSharedPreferences.getString("LanguageSelectedKey","Kannada");
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        mPageIndicatorView = (PageIndicatorView) rootView.findViewById(R.id.pageIndicatorView_featuredSlider);
        mLinearLayout = (LinearLayout)rootView.findViewById(R.id.linearLayout_news);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // After a recreation the listener is NewsFragment, whose pager holds this fragment.
        if(mListener == null){
            // Requires the parent fragment to implement ReadMoreCategorySelectedListener, or this
            // cast throws ClassCastException.
            mListener = (ReadMoreCategorySelectedListener) getParentFragment();
        }
        // new Handler() binds to the looper of the calling thread, which is the main thread here,
        // so mRunnable moves the ViewPager on the UI thread.
        mHandler = new Handler();
        // Get the sliders contents.
        getTheSlidersFromServer();

        // The view returns without content; rows are added later from network callbacks, once all
        // three feeds have arrived.
        return rootView;
    }

    /**
     * Starts the chain by requesting the slider feed for languageSelected. On success it hides the
     * spinner and parses, which may start the home feed request. On failure it hides the spinner
     * and shows a toast if the fragment is still attached, and nothing further is fetched.
     */
    private void getTheSlidersFromServer(){
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, APIs.getHomeSliderAPIURL(languageSelected), null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Parse the response.
                mProgressBar.setVisibility(View.GONE);
                Log.d("DailyExpress",response.toString());
                parseTheSliderData(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Handle error part.
                mProgressBar.setVisibility(View.GONE);
                // The reply can arrive after the fragment has left its activity; there is then no
                // context for the toast, so the handler returns.
                if(getActivity() == null){
                    return;
                }
                Toast.makeText(getContext(), "Check your connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        // Volley runs the request off the main thread and delivers both callbacks back on it, so
        // the handlers can touch views directly.
        DailyExpressSingleton.getInstance(getContext()).addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Each element needs tm_thumbnail_id, tm_title, tm_id and tm_date; a JSONException on one
     * element is printed, and the loop goes on with the next.
     */
    private void parseTheSliderData(JSONArray jsonArray) {
        for(int index = 0;index < jsonArray.length();index++){
            try {
                breakingNewsImagesList.add(jsonArray.getJSONObject(index).getString("tm_thumbnail_id"));
                breakingNewsTitleList.add(jsonArray.getJSONObject(index).getString("tm_title"));
                // News Object.
                News mNews = new News();
                mNews.setId(jsonArray.getJSONObject(index).getString("tm_id"));
                // Html.fromHtml turns markup and entities into plain text for the News object,
                // while breakingNewsTitleList above keeps the raw title string.
                mNews.setTitle(Html.fromHtml(jsonArray.getJSONObject(index).getString("tm_title")).toString());
                mNews.setPostDateAndTime(jsonArray.getJSONObject(index).getString("tm_date"));
                mNews.setImageURL(jsonArray.getJSONObject(index).getString("tm_thumbnail_id"));
                pagerNewsList.add(mNews);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An empty or fully unreadable feed hides the pager and ends the chain here, so the home
        // and video feeds are not requested.
        if(breakingNewsImagesList.size() > 0){
            setUpSliderWithViewPager();
        }else{
            mViewPager.setVisibility(View.GONE);
        }
    }

    // Adding the autoSlide Handler.
    private void autoSlide(){
        // Schedules one step 3000 ms from now; mRunnable then re-posts itself after each step.
        mHandler.postDelayed(mRunnable,3000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the auto-slide again after onPause, once the slider is set up.
        if(mViewPager.getAdapter() != null){
            mHandler.removeCallbacks(mRunnable);
            autoSlide();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the auto-advance while the fragment is hidden; without this the runnable keeps
        // re-posting itself and moving the pager in the background.
        mHandler.removeCallbacks(mRunnable);
    }

    private void setUpSliderWithViewPager(){
        // Returns if the fragment is detached, which also ends the chain before the home feed
        // request.
        if(getActivity() == null){
            return;
        }
        FeatureSliderAdapter mFeatureSliderAdapter = new FeatureSliderAdapter(getContext(),breakingNewsImagesList,breakingNewsTitleList,pagerNewsList);
        mViewPager.setAdapter(mFeatureSliderAdapter);
        mPageIndicatorView.setViewPager(mViewPager);
        // Auto-advance starts as soon as pages exist; the home feed request follows at once, so it
        // never runs for an empty slider.
        autoSlide();

        fetchTheNewsFromServer();
    }

    private void fetchTheNewsFromServer(){
        // Shown again for the second and third requests; on success it stays visible until the
        // video feed reply hides it.
        mProgressBar.setVisibility(View.VISIBLE);
       JsonArrayRequest mJsonArrayRequest = new JsonArrayRequest(Request.Method.GET, APIs.getTheHomePostsAPIURL(languageSelected), null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d("DailyExpress",response.toString());
                parseTheNewsData(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBar.setVisibility(View.GONE);
                if(getActivity() == null){
                    return;
                }
                Toast.makeText(getContext(), "Check your connectivity", Toast.LENGTH_SHORT).show();
            }
        });

        DailyExpressSingleton.getInstance(getContext()).addToRequestQueue(mJsonArrayRequest);
    }

    /**
     * Expects the home feed as an array: element 0 holds top posts, elements 1 to length-2 hold
     * categories, and the last holds ads. With 6 elements: 0 is top, 1 to 4 are categories, 5 is
     * ads.
     */
    private void parseTheNewsData(JSONArray jsonArray) {
        try {

            // top posts
            JSONArray mJsonTopPostsArray = jsonArray.getJSONObject(0).getJSONArray("tm_posts");

            // Starts at index 4, so the first four top posts are left out; with 10 posts, indexes
            // 4 to 9 give six entries in topNewsList.
            for(int index = 4;index < (mJsonTopPostsArray.length());index++) {

                JSONObject mTopPostObj = mJsonTopPostsArray.getJSONObject(index);
                // A bad top post is printed and skipped; the others are still added.
                try {
                    News mNews = new News();
                    mNews.setId(mTopPostObj.getString("post_id"));
                    mNews.setTitle(Html.fromHtml(mTopPostObj.getString("post_name")).toString());
                    mNews.setPostDateAndTime(mTopPostObj.getString("post_date"));
                    mNews.setImageURL(mTopPostObj.getString("post_thumb"));
                    topNewsList.add(mNews);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Category posts.
            for (int index = 1; index < jsonArray.length()-1; index++) {

                // Unlike the top posts, a JSONException here or in the ads loop leaves through the
                // outer catch. That drops every later category and all ads, while keeping what was
                // already added.
                JSONObject mCategoryObj = jsonArray.getJSONObject(index);
                // Category Object.
                Category mCategory = new Category();
                SliderCategoryNewsList mSliderCategoryNewsList = new SliderCategoryNewsList();
                // JSONObject.getInt also accepts a numeric string here, and throws for anything
                // else.
                mCategory.setId(mCategoryObj.getInt("tm_cat_id"));
                mCategory.setName(mCategoryObj.getString("tm_cat_name"));
                mCategory.setImageURL(mCategoryObj.getString("tm_cat_img"));

                JSONArray mJsonArrayTheCategoryPosts = mCategoryObj.getJSONArray("tm_posts");
                List<News> mCategoryNewsList = new ArrayList<>();
                for (int categoryPostsIndex = 0; categoryPostsIndex < mJsonArrayTheCategoryPosts.length(); categoryPostsIndex++) {
                    JSONObject mJsonObjectCategoryPost = mJsonArrayTheCategoryPosts.getJSONObject(categoryPostsIndex);
                    News mNews = new News();
                    mNews.setId(mJsonObjectCategoryPost.getString("post_id"));
                    mNews.setTitle(Html.fromHtml(mJsonObjectCategoryPost.getString("post_name")).toString());
                    mNews.setPostDateAndTime(mJsonObjectCategoryPost.getString("post_date"));
                    mNews.setImageURL(mJsonObjectCategoryPost.getString("post_thumb"));
                    mCategoryNewsList.add(mNews);
                }
                mSliderCategoryNewsList.setCategory(mCategory);
                mSliderCategoryNewsList.setNewsList(mCategoryNewsList);
                sliderCategoryNewsLists.add(mSliderCategoryNewsList);
            }

// Ads posts.
            JSONArray mAddPosts = jsonArray.getJSONObject(jsonArray.length()-1).getJSONArray("tm_posts");
            // Each ad post needs post_thumb and post_ads_link.
            for (int adsIndex = 0; adsIndex < mAddPosts.length(); adsIndex++) {
                JSONObject mJsonObjectCategoryPost = mAddPosts.getJSONObject(adsIndex);
                Add mAdd = new Add();
                mAdd.setAddImageUrl(mJsonObjectCategoryPost.getString("post_thumb"));
                mAdd.setAddRedirectUrl(mJsonObjectCategoryPost.getString("post_ads_link"));
                mAddList.add(mAdd);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called outside the try, so the video request starts even when parsing stopped early or
        // the feed had no element 0.
        getTheVideoNewsListFromServer();

    }

    /**
     * Third request of the chain. Success hides the spinner, parses and builds the page. Failure
     * hides the spinner and shows a toast, leaving only the slider on screen.
     */
    private void getTheVideoNewsListFromServer(){
        mProgressBar.setVisibility(View.VISIBLE);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, APIs.getVideoNewsAPIURL(languageSelected), null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                mProgressBar.setVisibility(View.GONE);
                Log.d("DailyExpress",response.toString());
                // Parse the video news.
                parseTheVideoNews(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Handle Error part.
                mProgressBar.setVisibility(View.GONE);
                if(getActivity() == null){
                    return;
                }
                Toast.makeText(getContext(), "Check your connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        DailyExpressSingleton.getInstance(getContext()).addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Each video needs an int id plus title, category, date, url, thumb and description strings; a
     * bad element is printed and skipped.
     */
    private void parseTheVideoNews(JSONArray jsonArray) {
        for(int index = 0;index < jsonArray.length();index++){
            try{
                JSONObject mJsonVideoObject = jsonArray.getJSONObject(index);
                VideoNews mVideoNews = new VideoNews();
                mVideoNews.setId(mJsonVideoObject.getInt("id"));
                mVideoNews.setTitle(mJsonVideoObject.getString("title"));
                mVideoNews.setCategoryName(mJsonVideoObject.getString("category"));
                mVideoNews.setDateAndTime(mJsonVideoObject.getString("date"));
                mVideoNews.setVideoURL(mJsonVideoObject.getString("url"));
                mVideoNews.setThumbNail(mJsonVideoObject.getString("thumb"));
                mVideoNews.setDescription(mJsonVideoObject.getString("description"));
                sliderVideoNewsList.add(mVideoNews);
            }catch (JSONException e){
                e.printStackTrace();
            }

        }
        // The only call that builds the page below the slider, made once all three feeds are
        // parsed.
        doTheLayoutInflationLogics();
    }
    /**
     * Builds the page in order: the first three top news, the first category as a slider, an ad,
     * the other top news, the remaining categories, then the videos. With no category the page
     * stops after the top news.
     */
    private void doTheLayoutInflationLogics() {
        //Getting the topNews Object and populating it into the main screen.
        int topNewsIndex =0 ;
        // With more than three top news, the first three go here and topNewsIndex ends at 3; with
        // three or fewer, all go here and the later loop is skipped. Example with 5: indexes 0 to
        // 2 here, and 3 and 4 after the first category and its ad.
        if(topNewsList.size() > 3){
            for(topNewsIndex=0 ;topNewsIndex < 3 ; topNewsIndex++){
                addTheTopNewsIntoTheLayout(topNewsList.get(topNewsIndex),mLinearLayout);
            }
        }else{
            for(News mNews:topNewsList){
                addTheTopNewsIntoTheLayout(mNews,mLinearLayout);
            }
        }

        if(sliderCategoryNewsLists.isEmpty()){
            return;
        }
        // Entry 0 takes the wide first layout with hold-to-scroll; the loop below skips it.
        SliderCategoryNewsList mSliderCategoryNewsList = sliderCategoryNewsLists.get(0);
        addCategoryNewsSliderLayoutFirst(mSliderCategoryNewsList);

        // Load an ad after the first category news.
        loadTheAdd();

        int  newsIndex =0 ;

        // Same test as above, so it resumes at index 3 and no top news item appears twice.
        if(topNewsList.size() > 3){
            for(newsIndex=topNewsIndex ;newsIndex < topNewsList.size() ; newsIndex++){
                addTheTopNewsIntoTheLayout(topNewsList.get(newsIndex),mLinearLayout);
            }
        }

        int counter = 0 ;
        // Layout by index: index 0 is the first slider above and is left out, even indexes become
        // sliders, odd ones a scroll-down block followed by an ad. With 5 categories: 1 block + ad,
        // 2 slider, 3 block + ad, 4 slider.
        for(;counter < sliderCategoryNewsLists.size();counter++){
            if(counter !=  0 ) {
                if (counter % 2 == 0) {
                    addCategoryNewsSliderLayout(sliderCategoryNewsLists.get(counter));
                } else {
                    addTheScrollDownCategoryNewsIntoLayout(sliderCategoryNewsLists.get(counter));

                    // Because loadTheAdd has three URLs and one is used above, at most two ads
                    // come from this loop. With 7 categories the call after entry 5 adds nothing.
                    loadTheAdd();
                }
            }
        }

        // Videos close the page in feed order, after every category block.
        for(VideoNews mVideoNews : sliderVideoNewsList){
            addTheVideoNewsIntoTheLayout(mVideoNews);
        }
    }


    /**
     * Used for category entry 0. It fills the wide layout with every news item of the category as
     * cards and labels it by language. Read-more taps go to mListener, and a hold on the category
     * name scrolls the strip.
     */
    private void addCategoryNewsSliderLayoutFirst(SliderCategoryNewsList mSliderCategoryNewsList){
        if(getActivity() == null){
            return;
        }
        // Each News layout inflating.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View categoryNewsLayout = inflater.inflate(R.layout.category_news_layout_first,null);
        LinearLayout readmore = (LinearLayout) categoryNewsLayout.findViewById(R.id.tv_readMore);
        LinearLayout categoryNewsContainer = (LinearLayout) categoryNewsLayout.findViewById(R.id.ll_categoryNews_first);
        TextView categoryName = (TextView) categoryNewsLayout.findViewById(R.id.tv_categoryName);
        TextView readMoreCategory = (TextView) categoryNewsLayout.findViewById(R.id.readMoreCategory);
        TextView readMoreTextView = (TextView) categoryNewsLayout.findViewById(R.id.readMoreTv);
        // This local view shadows the field of the same name; the touch listener below scrolls
        // this one.
        HorizontalScrollView scrollView = (HorizontalScrollView)categoryNewsLayout.findViewById(R.id.scroll_view);
        // get the category Object primarily.
        final Category mCategory = mSliderCategoryNewsList.getCategory();
        final List<News> mNewsList = mSliderCategoryNewsList.getNewsList();
        readMoreCategory.setText(mCategory.getName());
        categoryName.setText(mCategory.getName());
        // Any language value other than Kannada or English gets the third label.
        if(languageSelected.equals("Kannada")){
            readMoreTextView.setText("ಹೆಚ್ಚು ಓದಿ (");
        }else if(languageSelected.equals("English")){
            readMoreTextView.setText("Read More (");
        }else{
            readMoreTextView.setText("ఇంకా చదవండి (");
        }
        readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Devon","Clicked on Read More "+ mCategory.getId());
                // Passes only the category id up, so mListener must be set by the time of the tap.
                mListener.readMoreSelectedForCategory(mCategory.getId());
            }
        });


        int newsPostIndex ;
        if(mNewsList.size() > 2) {
            for (newsPostIndex = 0; newsPostIndex < mNewsList.size(); newsPostIndex++) {
                addEachNewsLayoutIntoCategory(mNewsList.get(newsPostIndex), categoryNewsContainer, mCategory);

            }
        }else{
            for(News mNews:mNewsList){
                addEachNewsLayoutIntoCategory(mNews,categoryNewsContainer,mCategory);
            }
        }

        // Holding the category name scrolls the strip 10 px right every 100 ms, starting 300 ms
        // after the touch, until the finger lifts. Held for 1 second, steps run at 300, 400 and on
        // to 1000 ms: 8 steps, or 80 px.
        categoryName.setOnTouchListener(new View.OnTouchListener() {
            /**
             * Handler running UI-tasks
             */
            private Handler mHandler;
            // Delay before the first step and between later steps, in milliseconds.
            private long mInitialDelay = 300;
            private long mRepeatDelay = 100;

            // Executed task
            Runnable mAction = new Runnable() {
                @Override
                public void run() {
                    // HorizontalScrollView.scrollTo clamps to the content width, so steps past the
                    // end leave the view in place while the loop keeps running.
                    scrollView.scrollTo(scrollView.getScrollX() + 10, scrollView.getScrollY());
                    mHandler.postDelayed(mAction, mRepeatDelay);


                }
            };

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // A handler already present means a repeat is running, so a second down is
                        // consumed without starting another loop.
                        if (mHandler != null) return true;
                        mHandler = new Handler();
                        mHandler.postDelayed(mAction, mInitialDelay);

                        break;
                    case MotionEvent.ACTION_UP :
                        if (mHandler == null) return true;
                        // Removing the pending step and dropping the handler lets the next press
                        // start fresh.
                        mHandler.removeCallbacks(mAction);
                        mHandler = null;
                        break;
                }
                return false;
            }
        });
        mLinearLayout.addView(categoryNewsLayout);
    }

    /**
     * Appends the next of three fixed ad images, chosen by lastAddIndexLoaded, which is advanced
     * as part of the lookup. From the fourth call on, get throws IndexOutOfBoundsException, the
     * catch prints it, and no ad is added.
     */
    private void loadTheAdd() {
       try {
           List<String> mAddListStingUrl = new ArrayList<>();
           mAddListStingUrl.add("http://ads.example/api/english/ads/ads-1.jpeg");
           mAddListStingUrl.add("http://ads.example/api/english/ads/ads-4.jpeg");
           mAddListStingUrl.add("http://ads.example/api/english/ads/ads-3.jpeg");
           addTheAddWindow(mAddListStingUrl.get(lastAddIndexLoaded++));
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    private void addTheAddWindow(String mAdd){
        if(getActivity() == null){
            return;
        }
        // Picasso loads the image asynchronously and shows no_image if it fails, while the row is
        // appended to the page at once.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View scrollDownCategoryNewsLayout = inflater.inflate(R.layout.add_window_layout,null);
        ImageView addImageView = (ImageView) scrollDownCategoryNewsLayout.findViewById(R.id.iv_addImage);
        Picasso.with(getContext())
                .load(mAdd)
                .error(R.drawable.no_image)
                .into(addImageView);
        mLinearLayout.addView(scrollDownCategoryNewsLayout);
    }

    /**
     * Used for even category entries. It has the same header and read-more handling as the first
     * slider, uses category_news_layout, shows every news item as a card and has no
     * hold-to-scroll.
     */
    private void addCategoryNewsSliderLayout(SliderCategoryNewsList mSliderCategoryNewsList) {
        if(getActivity() == null){
            return;
        }

        // Each News layout inflating.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View categoryNewsLayout = inflater.inflate(R.layout.category_news_layout,null);
        TextView categoryName = (TextView) categoryNewsLayout.findViewById(R.id.tv_categoryName);
        TextView readMoreCategory = (TextView) categoryNewsLayout.findViewById(R.id.readMoreCategory);
        TextView readMoreTextView = (TextView) categoryNewsLayout.findViewById(R.id.readMoreTv);
        LinearLayout readmore = (LinearLayout) categoryNewsLayout.findViewById(R.id.tv_readMore);
        LinearLayout categoryNewsContainer = (LinearLayout) categoryNewsLayout.findViewById(R.id.ll_categoryNews);
        // get the category Object primarily.
        final Category mCategory = mSliderCategoryNewsList.getCategory();
        final List<News> mNewsList = mSliderCategoryNewsList.getNewsList();
        categoryName.setText(mCategory.getName());
        readMoreCategory.setText(mCategory.getName());
        if(languageSelected.equals("Kannada")){
            readMoreTextView.setText("ಹೆಚ್ಚು ಓದಿ (");
        }else if(languageSelected.equals("English")){
            readMoreTextView.setText("Read More (");
        }else{
            readMoreTextView.setText("ఇంకా చదవండి (");
        }
        readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Devon","Clicked on Read More "+ mCategory.getId());
                mListener.readMoreSelectedForCategory(mCategory.getId());
            }
        });


        int newsPostIndex ;
        if(mNewsList.size() > 3) {
            for (newsPostIndex = 0; newsPostIndex < mNewsList.size(); newsPostIndex++) {
                addEachNewsLayoutIntoCategory(mNewsList.get(newsPostIndex), categoryNewsContainer, mCategory);

            }
        }else{
            for(News mNews:mNewsList){
                addEachNewsLayoutIntoCategory(mNews,categoryNewsContainer,mCategory);
            }
        }
        mLinearLayout.addView(categoryNewsLayout);
    }

    /**
     * Used for odd category entries. With more than three news, it shows the first as a large card
     * and the next three as rows, so items from index 4 on are not shown; with three or fewer, all
     * become rows. Example with 6: index 0 large, 1 to 3 rows, 4 and 5 left out.
     */
    private void addTheScrollDownCategoryNewsIntoLayout(SliderCategoryNewsList mSliderCategoryNewsList){
        if(getActivity() == null){
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View scrollDownCategoryNewsLayout = inflater.inflate(R.layout.scroll_down_category_news_layout,null);
        TextView categoryName = (TextView) scrollDownCategoryNewsLayout.findViewById(R.id.tv_categoryName);
        TextView readMoreCategory = (TextView) scrollDownCategoryNewsLayout.findViewById(R.id.readMoreCategory);
        TextView readMoreTextView = (TextView) scrollDownCategoryNewsLayout.findViewById(R.id.readMoreTv);
        LinearLayout readmore = (LinearLayout) scrollDownCategoryNewsLayout.findViewById(R.id.tv_readMore);
        // each news will be added to this. horizontal linear layout is.
        LinearLayout categoryNewsContainer = (LinearLayout) scrollDownCategoryNewsLayout.findViewById(R.id.ll_categoryNews);
        // get the category Object primarily.
        final Category mCategory = mSliderCategoryNewsList.getCategory();
        final List<News> mNewsList = mSliderCategoryNewsList.getNewsList();
        categoryName.setText(mCategory.getName());
        readMoreCategory.setText(mCategory.getName());
        if(languageSelected.equals("Kannada")){
            readMoreTextView.setText("ಹೆಚ್ಚು ಓದಿ (");
        }else if(languageSelected.equals("English")){
            readMoreTextView.setText("Read More (");
        }else{
            readMoreTextView.setText("ఇంకా చదవండి (");
        }
        readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Devon","Clicked on Read More "+ mCategory.getId());
                mListener.readMoreSelectedForCategory(mCategory.getId());
            }
        });
        int newsPostIndex;
        if(mNewsList.size() > 3) {
            // The inner loop leaves the index at 4, so the outer loop runs once.
            for (newsPostIndex = 0; newsPostIndex < 4; newsPostIndex++) {
                addTheTopNewsIntoTheFirstLayout(mNewsList.get(newsPostIndex),categoryNewsContainer);
                for (newsPostIndex = 1; newsPostIndex < 4; newsPostIndex++) {
                    addTheTopNewsIntoTheLayout(mNewsList.get(newsPostIndex), categoryNewsContainer);
                }
            }
        }else{
            for(News MNews :mNewsList){
                addTheTopNewsIntoTheLayout(MNews,categoryNewsContainer);
            }
        }
        mLinearLayout.addView(scrollDownCategoryNewsLayout);

    }

    /**
     * The mLinearLayout parameter is the category's horizontal strip and shadows the page
     * container field. Builds one card with its image, falling back to no_image, and its title,
     * and a tap opens NewsActivity.
     */
    private void addEachNewsLayoutIntoCategory(final News mNews, LinearLayout mLinearLayout,Category mCategory) {
        if(getActivity() == null){
            return;
        }
        // Each News layout inflating.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View categoryNewsLayout = inflater.inflate(R.layout.category_each_news_layout,null);
        ImageView imageViewNews = (ImageView) categoryNewsLayout.findViewById(R.id.iv_categoryNewsImage);
        TextView newsTitle = (TextView) categoryNewsLayout.findViewById(R.id.tv_categoryNewsTitle);
        String imageURL = mNews.getImageURL();
        Picasso.with(getContext())
                .load(imageURL)
                .error(R.drawable.no_image)
                .into(imageViewNews);
        newsTitle.setText(mNews.getTitle());
        categoryNewsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(getContext(), NewsActivity.class);
                // putExtra needs News to be Serializable or Parcelable.
                intent.putExtra("News",mNews);
                startActivity(intent);
            }
        });
        mLinearLayout.addView(categoryNewsLayout);
    }

    /**
     * A tap plays this video in VideoPlayerActivity, which lists all the fetched videos below it.
     */
    private void addTheVideoNewsIntoTheLayout(final VideoNews mVideoNews) {
        if(getActivity() == null){
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View videoNewsLayout = inflater.inflate(R.layout.video_each_in_player_layout,null);
        ImageView imageViewNews = (ImageView) videoNewsLayout.findViewById(R.id.imageView_news);
        TextView newsTitle = (TextView) videoNewsLayout.findViewById(R.id.textView_news);
        TextView newsDescription = (TextView) videoNewsLayout.findViewById(R.id.tv_description);
        Picasso.with(getContext())
                .load(mVideoNews.getThumbNail())
                .error(R.drawable.dummy_news)
                .into(imageViewNews);
        newsTitle.setText(mVideoNews.getTitle());
        newsDescription.setText(mVideoNews.getDescription());
        // Hides the date field of the shared row layout for video rows.
        videoNewsLayout.findViewById(R.id.textview_calendar).setVisibility(View.GONE);
        videoNewsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(getContext(), VideoPlayerActivity.class);
                intent.putExtra("VideoSelectedIdKey",mVideoNews);
                // Sends the selected video and the whole fetched list, wrapped in VideoList, under
                // separate keys.
                intent.putExtra("VideoListSelectedKey",new VideoList(sliderVideoNewsList));
                startActivity(intent);
            }
        });
        mLinearLayout.addView(videoNewsLayout);
    }

    // Adding the first news of each category to layout.
    private void addTheTopNewsIntoTheFirstLayout(final News mNews,LinearLayout mLinearLayout){
        // Returns without adding anything when detached; otherwise builds the large card for a
        // category's first news item in the strip passed in.
        if(getActivity() == null){
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View topNewsLayout = inflater.inflate(R.layout.category_topnews_layout,null);
        final ImageView imageViewNews = (ImageView) topNewsLayout.findViewById(R.id.iv_categoryNewsImage);
        TextView newsTitle = (TextView) topNewsLayout.findViewById(R.id.tv_categoryNewsTitle);
        String imageURL = mNews.getImageURL();
        Picasso.with(getContext())
                .load(imageURL)
                .error(R.drawable.no_image)
                .into(imageViewNews);
        // Picasso keeps one request per ImageView, so this fitted load replaces the one above for
        // the same URL.
        Picasso.with(getContext()).load(mNews.getImageURL()).fit()
                .into(imageViewNews);
        newsTitle.setText(mNews.getTitle());
        topNewsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(getContext(), NewsActivity.class);
                intent.putExtra("News",mNews);
                startActivity(intent);
            }
        });
        mLinearLayout.addView(topNewsLayout);
    }

    /**
     * Builds a compact news row, used both for the page's top news and inside scroll-down category
     * blocks. The parameter shadows the page container, so the row lands in whichever layout is
     * passed.
     */
    private void addTheTopNewsIntoTheLayout(final News mNews,LinearLayout mLinearLayout) {

        if(getActivity() == null){
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View topNewsLayout = inflater.inflate(R.layout.each_news_layout,null);
        final ImageView imageViewNews = (ImageView) topNewsLayout.findViewById(R.id.imageView_news);
        TextView newsTitle = (TextView) topNewsLayout.findViewById(R.id.textView_news);
        ProgressBar mProgressBar = (ProgressBar) topNewsLayout.findViewById(R.id.progressBar);
        final String imageURL = mNews.getImageURL();
        // Posting to the main looper runs the load after this method returns, by which time the
        // row has been added to its parent.
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        Picasso.with(getContext()).load(imageURL).fit()
                                .into(imageViewNews);
                    }
                });

        newsTitle.setText(mNews.getTitle());
        topNewsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(getContext(), NewsActivity.class);
                intent.putExtra("News",mNews);
                startActivity(intent);
            }
        });
        mLinearLayout.addView(topNewsLayout);
    }

   }
