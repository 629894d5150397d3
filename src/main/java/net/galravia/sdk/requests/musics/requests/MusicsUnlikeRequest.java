/*
 * Builds a Volley DELETE request that removes the like from one music item, with the outcome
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

public class MusicsUnlikeRequest extends StatusRequest {
    public MusicsUnlikeRequest(@NonNull Context context,
                             @NonNull Music music,
                             Response.Listener<StatusResponse> listener,
                             Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        // The item is named in the path: id 42 gives prefix + "/unlike/42", sent with DELETE where
        // the like request uses POST.
        super(context, Method.DELETE, MusicsRequests.getApiPrefix() + "/unlike/" + music.getId(), listener, errorListener);
    }

    /**
     * Adds no parameters; the path alone carries the item.
     */
    @Override
    protected void provideRequestParams(@NonNull Map<String, String> params) {

    }
}
