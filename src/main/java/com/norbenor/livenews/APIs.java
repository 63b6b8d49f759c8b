/*
 * Builds feed request URLs by joining BASE_URL, a language folder and a script name, picking the
 * folder by an exact, case-sensitive match on the language name passed in. Some methods test
 * "Kannada" and then "English" and send every other value to the Telugu folder. The rest test only
 * "Kannada" and send every other value to the English folder. Ids and category ids are appended as
 * query parameters without encoding. Every language-taking method calls equals on its argument, so
 * a null language throws NullPointerException.
 */
package com.norbenor.livenews;

public class APIs {

    ////////////// Language APIs ////////////////

    private static final String LANGUAGE_KANNADA = "kannada/";
    /**
     * Each folder name ends in a slash, so BASE_URL plus folder plus script name forms a path
     * without further separators.
     */
    private static final String LANGUAGE_ENGLISH = "english/";
    private static final String LANGUAGE_TELUGU = "telugu/";

    /////////////// Core URL /////////////////

    // The system property "livenews.baseUrl" points the app at another feed server.
    private static final String BASE_URL = System.getProperty("livenews.baseUrl", "https://newsfeed.example/tmapi/");

    /**
     * Three-way choice: "Kannada" and "English" get their own folders, and any other value,
     * including "english" in lower case, falls to Telugu; for example "Telugu" gives BASE_URL +
     * "telugu/home-slider.php".
     */
    public static String getHomeSliderAPIURL(String language) {
        if (language.equals("Kannada")) {
            return BASE_URL + LANGUAGE_KANNADA + "home-slider.php";
        }
        else  if (language.equals("English")) {
            return BASE_URL + LANGUAGE_ENGLISH + "home-slider.php";
        }
        else  {
            return BASE_URL + LANGUAGE_TELUGU + "home-slider.php";
        }
    }

    /**
     * Only two folders here: any value other than "Kannada", "Telugu" included, yields the English
     * latest-news URL.
     */
    public static String getTopNewsAPIURL(String language) {
        if (language.equals("Kannada")) {
            return BASE_URL + LANGUAGE_KANNADA + "latest-news.php";
        }
        else  {
            return BASE_URL + LANGUAGE_ENGLISH + "latest-news.php";
        }
    }

    /**
     * Same two-way rule as the other single-check methods: non-Kannada input always maps to the
     * English front-cat-1 script.
     */
    public static String getSlider1CategoryNewsAPIURL(String language) {
        if (language.equals("Kannada")) {
            return BASE_URL + LANGUAGE_KANNADA + "front-cat-1.php";
        }
        else  {
            return BASE_URL + LANGUAGE_ENGLISH + "front-cat-1.php";
        }
    }

    public static String getSlider2CategoryNewsAPIURL(String language) {

        if (language.equals("Kannada")) {
            return BASE_URL + LANGUAGE_KANNADA + "front-cat-2.php";
        }
        else  {
            return BASE_URL + LANGUAGE_ENGLISH + "front-cat-2.php";
        }
    }

    public static String getSlider3CategoryNewsAPIURL(String language) {

        if (language.equals("Kannada")) {
            return BASE_URL + LANGUAGE_KANNADA + "front-cat-3.php";
        }
        else  {
            return BASE_URL + LANGUAGE_ENGLISH + "front-cat-3.php";
        }
    }

    public static String getVideoNewsAPIURL(String language) {

        if (language.equals("Kannada")) {
            return BASE_URL + LANGUAGE_KANNADA + "video-news.php";
        }
        else  {

            return BASE_URL + LANGUAGE_ENGLISH + "video-news.php";
        }
    }

    /**
     * The id is concatenated as given, so ("English", "42") gives BASE_URL +
     * "english/post.php?id=42", and a null id becomes the text "null".
     */
    public static String getThePostsAPIURL(String language, String id) {

        if (language.equals("Kannada")) {
            return BASE_URL + LANGUAGE_KANNADA + "post.php?id=" + id;
        }
        // A plain if is enough here because the Kannada branch has already returned.
        if (language.equals("English")) {
            return BASE_URL + LANGUAGE_ENGLISH + "post.php?id=" + id;
        }
        else  {
            return BASE_URL + LANGUAGE_TELUGU + "post.php?id=" + id;

        }
    }

    /**
     * The int is turned into decimal text by concatenation, so catId 7 in Telugu gives BASE_URL +
     * "telugu/posts-by-catagory.php?cat_id=7".
     */
    public static String getThePostsByCategoryAPIURL(String language, int catId) {

        if (language.equals("Kannada")) {
            return BASE_URL + LANGUAGE_KANNADA + "posts-by-catagory.php?cat_id="+catId;
        }
        if (language.equals("English")) {
            return BASE_URL + LANGUAGE_ENGLISH + "posts-by-catagory.php?cat_id="+catId;
        }
        else  {
            return BASE_URL + LANGUAGE_TELUGU + "posts-by-catagory.php?cat_id="+catId;

        }
    }

    public static String getTheHomePostsAPIURL(String language) {

        if (language.equals("Kannada")) {
            return BASE_URL + LANGUAGE_KANNADA + "home-cate-posts.php";
        }
        else if (language.equals("English")) {
            return BASE_URL + LANGUAGE_ENGLISH + "home-cate-posts.php";
        }
        else  {
            return BASE_URL + LANGUAGE_TELUGU + "home-cate-posts.php";

        }
    }

    /**
     * Telugu has no branch here, so a Telugu reader is given the English live TV URL.
     */
    public static String getTheLiveTVAPIURL(String language) {
        if (language.equals("Kannada")) {
            return BASE_URL + LANGUAGE_KANNADA + "live-tv.php";
        }
        else {
            return BASE_URL + LANGUAGE_ENGLISH + "live-tv.php";
        }
    }

    /**
     * These three ignore any stored language and always return one fixed folder's categories
     * script.
     */
    public static String getEnglishCategories() {
        return BASE_URL + LANGUAGE_ENGLISH + "catagories-ain.php";
    }

    public static String getKannadaCategories() {
        return BASE_URL + LANGUAGE_KANNADA + "catagories-ain.php";
    }

    public static String getTeluguCategories() {
        return BASE_URL + LANGUAGE_TELUGU + "catagories-ain.php";
    }

    /**
     * Full hosts written out in place, not built from BASE_URL, so the "livenews.baseUrl" property
     * does not change them.
     */
    public static final String ENGLISH_POSTS_BASE_URL = "http://english.newsportal.example/wp-json/wp/v2/posts?";
    public static final String KANNADA_POSTS_BASE_URL = "http://newsportal.example/wp-json/wp/v2/posts?";

    /**
     * Unlike BASE_URL these have no trailing slash, so any path appended to them must start with
     * one.
     */
    public static final String ENGLISH_CATEGORY_BASE_URL = "https://newsfeed.example/tmapi";
    public static final String KANNADA_CATEGORY_BASE_URL = "https://newsfeed.example/tmapi";
    public static final String TELUGU_CATEGORY_BASE_URL = "https://newsfeed.example/tmapi";
}
