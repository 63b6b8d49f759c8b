/*
 * Declares a Retrofit call that sends one multipart part by POST to a fixed server path and reads
 * the reply as ResultObject.
 */
package com.norbenor.livenews.fragments;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface VideoInterface {
    @Multipart
    @POST("/imagefolder/index.php")
    Call<ResultObject> uploadVideoToServer(@Part MultipartBody.Part video);
}
