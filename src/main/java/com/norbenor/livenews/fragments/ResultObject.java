/*
 * Holds the success flag and message that Gson reads from a JSON reply, through package-private
 * getters.
 */
package com.norbenor.livenews.fragments;

import com.google.gson.annotations.SerializedName;

public class ResultObject {

  @SerializedName("success")
   boolean success;
    @SerializedName("message")
    String message;

    String getMessage(){
        return message;
    }

    boolean getSuccess(){
        return success;
    }
}
