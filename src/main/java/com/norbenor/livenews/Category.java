package com.norbenor.livenews;

import java.io.Serializable;

/**
 * One news category: its id, name and image. It travels to a category tab under "CategoryId".
 */
public class Category implements Serializable {

    private int id;
    private String name = "";
    private String imageURL = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
