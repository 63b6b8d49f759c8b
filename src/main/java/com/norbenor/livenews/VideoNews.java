/*
 * Serializable holder for one video of the feed. Setters fill all seven fields, but only title,
 * videoURL, thumbNail and description have getters, so id, categoryName and dateAndTime can be
 * written but never read back through this class.
 */
package com.norbenor.livenews;

import java.io.Serializable;

/**
 * One video of the video news feed. videoURL holds the YouTube video id that the player loads.
 */
public class VideoNews implements Serializable {

    /**
     * None of these fields has an initialiser, so unlike News any field that was never set reads
     * as null, or 0 for id.
     */
    private int id;
    private String title;
    private String categoryName;
    private String dateAndTime;
    private String videoURL;
    private String thumbNail;
    private String description;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDateAndTime(String dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public String getThumbNail() {
        return thumbNail;
    }

    public void setThumbNail(String thumbNail) {
        this.thumbNail = thumbNail;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
