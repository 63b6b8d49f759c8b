package com.norbenor.livenews;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the app, made on the application context so that it outlives
 * the screens that use it.
 */
public class DailyExpressSingleton {

    private static DailyExpressSingleton mInstance;
    private RequestQueue mRequestQueue;

    private DailyExpressSingleton(Context context) {
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized DailyExpressSingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DailyExpressSingleton(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        mRequestQueue.add(request);
    }
}
