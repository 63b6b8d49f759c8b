package com.norbenor.livenews.interfaces;

/**
 * The argument tells the listener which news entry was chosen.
 */
public interface ReadMoreCategorySelectedListener {

    public void readMoreSelectedForCategory(int whichNewsSeleceted);
}
