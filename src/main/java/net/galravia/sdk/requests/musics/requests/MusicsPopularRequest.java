/*
 * Builds a Volley GET request for one page of popular music items, parsed into a MusicsResponse
 * whose list the listener receives.
 */
package net.galravia.sdk.requests.musics.requests;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Response;

import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.requests.musics.MusicsRequests;
import net.galravia.sdk.requests.musics.responses.MusicsResponse;
import net.galravia.sdk.server.common.basic.BasicRequest;

public class MusicsPopularRequest extends BasicRequest<MusicsResponse> {
    public MusicsPopularRequest(@NonNull Context context,
                              long page, long perPage,
                              Response.Listener<MusicsResponse> listener,
                              Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        // Paging goes into the query string, not into params: page 2 with perPage 20 gives prefix
        // + "/popular?page=2&per-page=20". Both values are copied as they are, so zero or negative
        // numbers reach the server unchanged.
        super(
                context, Method.GET,
                MusicsRequests.getApiPrefix() + "/popular?page=" + page + "&per-page=" + perPage,
                MusicsResponse.class, listener, errorListener
        );
    }

    /**
     * Left empty because paging is already in the URL.
     */
    @Override
    protected void provideRequestParams(@NonNull Map<String, String> params) {}
}
