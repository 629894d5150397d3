/*
 * Builds a Volley DELETE request that removes one music item, with the outcome reported through
 * the StatusRequest listeners.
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

public class MusicsRemoveRequest extends StatusRequest {
    public MusicsRemoveRequest(@NonNull Context context,
                             @NonNull Music music,
                             Response.Listener<StatusResponse> listener,
                             Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        // No action segment follows the prefix: the DELETE verb on prefix + "/" + id, such as
        // prefix + "/42", is what asks for removal.
        super(context, Method.DELETE, MusicsRequests.getApiPrefix() + "/" + music.getId(), listener, errorListener);
    }

    /**
     * Adds no parameters; the id in the path is the only input.
     */
    @Override
    protected void provideRequestParams(@NonNull Map<String, String> params) {

    }
}
