/*
 * Retrofit definition of the Last.fm album search request, plus the pool of API keys that callers
 * choose from for each request.
 */
package com.cymelix.files.lastfm;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LastFmApi {

    String[] apiKeys = new String[]{
            "YOUR_LASTFM_API_KEY",
            "YOUR_LASTFM_API_KEY",
            "YOUR_LASTFM_API_KEY",
            "YOUR_LASTFM_API_KEY",
            "YOUR_LASTFM_API_KEY"
    };

    /**
     * The method and format are fixed in the relative path. Retrofit adds album and api_key as
     * query parameters, and the reply is left as a raw Gson JsonObject.
     */
    @GET("2.0?method=album.search&format=json")
    Call<JsonObject> searchAlbum(@Query("album") String album, @Query("api_key") String apiKey);

}
