/*
 * Builds a Volley POST request that marks one music item as liked, with the server's status
 * reported through the StatusRequest listeners.
 */
package net.galravia.sdk.requests.musics.requests;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Response;

import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.models.music.Music;
import net.galravia.sdk.requests.musics.MusicsRequests;
import net.galravia.sdk.server.common.status.StatusRequest;
import net.galravia.sdk.server.common.status.StatusResponse;

public class MusicsLikeRequest extends StatusRequest {
    public MusicsLikeRequest(@NonNull Context context,
                             @NonNull Music music,
                             Response.Listener<StatusResponse> listener,
                             Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        // The item is named only in the path: a music with id 42 gives the music prefix plus
        // "/like/42".
        super(context, Method.POST, MusicsRequests.getApiPrefix() + "/like/" + music.getId(), listener, errorListener);
    }

    /**
     * Adds no parameters, so the request carries nothing beyond its URL.
     */
    @Override
    protected void provideRequestParams(@NonNull Map<String, String> params) {

    }
}
