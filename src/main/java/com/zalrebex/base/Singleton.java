/*
 * Keeps one process-wide holder that creates the Volley request queue, the Gson instance and the
 * Picasso instance lazily on first use and returns the same objects afterwards. Every screen
 * therefore shares the queue's worker threads and cache, and Picasso's image cache.
 */
package com.zalrebex.base;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

/**
 * One request queue, one Gson and one Picasso for the whole app.
 */
public class Singleton {

    private static Singleton instance;
    private final Context context;
    private RequestQueue requestQueue;
    private Gson gson;
    private Picasso picasso;

    private Singleton(Context context) {
        // Stores the application context rather than the caller's activity, so the static instance
        // does not keep a finished activity in memory.
        this.context = context.getApplicationContext();
    }

    public static synchronized Singleton getInstance(Context context) {
        if (instance == null) {
            instance = new Singleton(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public Picasso getPicasso() {
        if (picasso == null) {
            picasso = new Picasso.Builder(context).build();
        }
        return picasso;
    }
}
