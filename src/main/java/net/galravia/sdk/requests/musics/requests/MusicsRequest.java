/*
 * Builds a Volley GET request for one page of the general music list, parsed into a MusicsResponse
 * for the listener.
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

public class MusicsRequest extends BasicRequest<MusicsResponse> {
    public MusicsRequest(@NonNull Context context,
                         long page, long perPage,
                         Response.Listener<MusicsResponse> listener,
                         Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        // This is the same query as the popular request but without the "/popular" segment: page 1
        // with perPage 10 gives prefix + "?page=1&per-page=10". Values pass unchecked.
        super(
                context, Method.GET,
                MusicsRequests.getApiPrefix() + "?page=" + page + "&per-page=" + perPage,
                MusicsResponse.class, listener, errorListener
        );
    }

    /**
     * Left empty because paging is already in the URL.
     */
    @Override
    protected void provideRequestParams(@NonNull Map<String, String> params) {}
}
