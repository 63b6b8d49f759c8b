/*
 * Wraps a list of VideoNews in one Serializable object so the whole list can travel as a single
 * Intent extra; the list is held by reference, not copied.
 */
package com.norbenor.livenews;

import java.io.Serializable;
import java.util.List;

public class VideoList implements Serializable {

    private List<VideoNews> videoNewsList;

    public List<VideoNews> getVideoNewsList() {
        return videoNewsList;
    }

    public void setVideoNewsList(List<VideoNews> videoNewsList) {
        this.videoNewsList = videoNewsList;
    }

    public VideoList(List<VideoNews> videoNewsList) {
        this.videoNewsList = videoNewsList;
    }
}
