package com.norbenor.livenews;

import java.util.List;

/**
 * A category of the home feed together with its posts.
 */
public class SliderCategoryNewsList {

    private Category category;
    private List<News> newsList;

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public List<News> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<News> newsList) {
        this.newsList = newsList;
    }
}
