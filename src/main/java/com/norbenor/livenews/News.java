/*
 * Plain serializable holder for one post. The list parsers fill its id, title, date and thumbnail,
 * and it is then passed in an Intent to NewsActivity. The getters and setters only read and write
 * fields and check nothing, so a setter given null stores null in place of the "" default.
 */
package com.norbenor.livenews;

import java.io.Serializable;

/**
 * One post. It travels between screens as the "News" extra. Every field starts as "", so a page
 * whose full post failed to load still renders.
 */
public class News implements Serializable {

    /**
     * Kept as text, just as it comes from "post_id", for example "303".
     */
    private String id = "";
    private String title = "";
    private String postDateAndTime = "";
    private String imageURL = "";
    /**
     * Kept apart from imageURL, the list thumbnail; the category list parser sets only imageURL,
     * so this stays "" until something else fills it.
     */
    private String imageURLForSinglePage = "";
    private String content = "";
    private String link = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPostDateAndTime() {
        return postDateAndTime;
    }

    public void setPostDateAndTime(String postDateAndTime) {
        this.postDateAndTime = postDateAndTime;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getImageURLForSinglePage() {
        return imageURLForSinglePage;
    }

    public void setImageURLForSinglePage(String imageURLForSinglePage) {
        this.imageURLForSinglePage = imageURLForSinglePage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
