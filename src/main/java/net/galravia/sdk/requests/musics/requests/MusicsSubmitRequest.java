/*
 * Builds a Volley POST request that sends one music item to the music endpoint as a JSON body,
 * with the outcome reported through the StatusRequest listeners. The music is stored at
 * construction and turned into JSON only when Volley asks for the body.
 */
package net.galravia.sdk.requests.musics.requests;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.models.music.Music;
import net.galravia.sdk.requests.musics.MusicsRequests;
import net.galravia.sdk.server.common.status.StatusRequest;
import net.galravia.sdk.server.common.status.StatusResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicsSubmitRequest extends StatusRequest {
    /**
     * Kept so the body can be built later in getBody, not at construction time.
     */
    private final Music mMusic;

    public MusicsSubmitRequest(@NonNull Context context,
                               @NonNull Music music,
                               Response.Listener<StatusResponse> listener,
                               Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        super(context, Method.POST, MusicsRequests.getApiPrefix(), listener, errorListener);
        mMusic = music;
    }

    /**
     * Volley calls this when it writes the POST body, and it builds a new JSON object on every
     * call.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        JSONObject jsonMusic = new JSONObject();
        // If the raw data cannot be turned into a JSON object, the exception is swallowed and the
        // body sent is just "{}".
        try {
            jsonMusic.put("data", new JSONObject(mMusic.getRawData()));
        } catch (JSONException ignored) {}
        // The item is wrapped under a "data" key, giving {"data":{...}}.
        return jsonMusic.toString().getBytes();
    }

    /**
     * Matches the JSON that getBody produces.
     */
    @Override
    public String getBodyContentType() {
        return "application/json";
    }

    @Override
    protected void provideRequestParams(@NonNull Map<String, String> params) {}
}
