/*
 * Process-wide gateway for Last.fm album searches. getInstance creates the single instance under a
 * lock on first use and builds its Retrofit service from the system property lastfm.base.url, or
 * the public endpoint if that is unset. searchAlbum picks an API key at random for each call and
 * enqueues the request asynchronously, so results arrive only through the Retrofit callback.
 */
package com.cymelix.files.lastfm;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.concurrent.ThreadLocalRandom;

import retrofit2.Callback;

public class LastFmClient {

    private static final Object LOCK = new Object();
    private static LastFmClient instance;

    private LastFmApi apiService;

    public static LastFmClient getInstance(Context context) {
        // Only the first caller's Context is used to build the service. Later calls return the
        // same instance and ignore their Context.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new LastFmClient();
                instance.apiService = LastFmServiceFactory.createService(context, System.getProperty("lastfm.base.url", "http://ws.audioscrobbler.com/"), LastFmApi.class);
            }
            return instance;
        }
    }

    public void searchAlbum(String albumName, Callback<JsonObject> callback) {
        // Spread requests across the configured API keys
        int randomIndex = ThreadLocalRandom.current().nextInt(0, LastFmApi.apiKeys.length);
        // enqueue returns at once. The callback receives either the parsed JsonObject or the
        // failure.
        apiService.searchAlbum(albumName, LastFmApi.apiKeys[randomIndex]).enqueue(callback);
    }
}
