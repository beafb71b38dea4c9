package com.cymelix.files.lastfm;

import android.content.Context;

import c.b.d.m;

import java.util.concurrent.ThreadLocalRandom;

import k.f_2;

public class LastFmClient {

    private static final Object LOCK = new Object();
    private static LastFmClient instance;

    private LastFmApi apiService;

    /**
     * Lazily creates one shared client under a lock; the context of the first caller builds the
     * service and later contexts are ignored.
     */
    public static LastFmClient getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new LastFmClient();
                instance.apiService = LastFmServiceFactory.createService(context, "http://ws.audioscrobbler.com/", LastFmApi.class);
            }
            return instance;
        }
    }

    public void searchAlbum(String albumName, f_2<m> callback) {
        // Spread requests across the configured API keys
        int randomIndex = ThreadLocalRandom.current().nextInt(0, LastFmApi.apiKeys.length);
        apiService.searchAlbum(albumName, LastFmApi.apiKeys[randomIndex]).H(callback);
    }
}
