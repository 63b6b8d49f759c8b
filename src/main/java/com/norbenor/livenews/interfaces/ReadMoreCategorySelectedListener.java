package com.norbenor.livenews.interfaces;

/**
 * The argument is the id of the category whose read-more was tapped.
 */
public interface ReadMoreCategorySelectedListener {

    public void readMoreSelectedForCategory(int categoryId);
}
