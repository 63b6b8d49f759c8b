package com.norbenor.livenews.Model;

/**
 * One row of MyCustomAdapter: a YouTube video id, its title and its thumbnail URL.
 */
public class VideoDetails {

    private String videoId, title, url;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
