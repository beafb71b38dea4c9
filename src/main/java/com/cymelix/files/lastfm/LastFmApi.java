package com.cymelix.files.lastfm;

import c.b.d.m;

import k.a0.f_2;
import k.a0.t;
import k.d_2;

public interface LastFmApi {

    /**
     * Every entry is the same placeholder, so the random pick in the client always sends the same
     * value.
     */
    String[] apiKeys = new String[]{
            "YOUR_LASTFM_API_KEY",
            "YOUR_LASTFM_API_KEY",
            "YOUR_LASTFM_API_KEY",
            "YOUR_LASTFM_API_KEY",
            "YOUR_LASTFM_API_KEY"
    };

    @f_2("2.0?method=album.search&format=json")
    d_2<m> searchAlbum(@t("album") String album, @t("api_key") String apiKey);

}
