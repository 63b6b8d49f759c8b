/*
 * Holds one advertisement's image URL and the URL it redirects to, as a mutable bean whose setters
 * store values unchecked.
 */
package com.norbenor.livenews;

public class Add {
    private String addImageUrl, addRedirectUrl;

    public String getAddImageUrl() {
        return addImageUrl;
    }

    public void setAddImageUrl(String addImageUrl) {
        this.addImageUrl = addImageUrl;
    }

    public String getAddRedirectUrl() {
        return addRedirectUrl;
    }

    public void setAddRedirectUrl(String addRedirectUrl) {
        this.addRedirectUrl = addRedirectUrl;
    }
}
