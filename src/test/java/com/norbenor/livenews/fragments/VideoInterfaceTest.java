/*
 * Uploads a five-byte file through VideoInterface, which Retrofit builds on the local feed's base
 * URL with Gson. It checks the feed's reply: success, and a message naming the stored file and its
 * size.
 */
package com.norbenor.livenews.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norbenor.livenews.TestFeed;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class VideoInterfaceTest {

    @Test
    public void uploadsAVideoAndReadsTheServersReply() throws Exception {
        TestFeed.start();
        // This property is set by TestFeed.start on the line above.
        VideoInterface videoInterface = new Retrofit.Builder()
                .baseUrl(System.getProperty("livenews.baseUrl"))
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(VideoInterface.class);
        MultipartBody.Part video = MultipartBody.Part.createFormData("file", "clip.mp4",
                RequestBody.create(MediaType.parse("video/mp4"), new byte[]{1, 2, 3, 4, 5}));

        // execute runs the call on the test thread, so no looper needs idling.
        Response<ResultObject> response = videoInterface.uploadVideoToServer(video).execute();
        assertTrue(response.body().getSuccess());
        // The five bytes in the message are the length of the array sent.
        assertEquals("Stored clip.mp4 (5 bytes)", response.body().getMessage());
    }
}
