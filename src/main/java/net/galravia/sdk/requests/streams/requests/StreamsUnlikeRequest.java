package net.galravia.sdk.requests.streams.requests;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.models.Stream;
import net.galravia.sdk.requests.streams.StreamsRequests;
import net.galravia.sdk.server.common.status.StatusRequest;
import net.galravia.sdk.server.common.status.StatusResponse;

@SuppressWarnings("WeakerAccess")
public class StreamsUnlikeRequest extends StatusRequest {

    /**
     * Removes a stream from the list of favorites.
     *
     * @param context       Application context.
     * @param stream        Stream to be removed from favorites list.
     * @param listener      Success request listener.
     * @param errorListener Failed request listener.
     */
    public StreamsUnlikeRequest(@NonNull Context context, @NonNull Stream stream,
                                Response.Listener<StatusResponse> listener,
                                Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        super(context, Request.Method.DELETE, StreamsRequests.getApiPrefix() + "/unlike/" + stream.getId(), listener, errorListener);
    }

    @Override
    protected void provideRequestParams(@NonNull Map<String, String> dataToSend) {

    }

}
