package net.galravia.sdk.requests.streams.requests;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.requests.streams.StreamsRequests;
import net.galravia.sdk.requests.streams.responses.StreamsResponse;
import net.galravia.sdk.server.common.basic.BasicRequest;

@SuppressWarnings("WeakerAccess")
public class StreamsFavoritesRequest extends BasicRequest<StreamsResponse> {

    /**
     * Listing of the favorites Streams.
     *
     * @param context       Application context.
     * @param page          The page number for pagination.
     * @param pageSize      The number of results per page.
     * @param listener      Success request listener.
     * @param errorListener Failed request listener.
     */
    public StreamsFavoritesRequest(@NonNull Context context,
                                   long page, long pageSize,
                                   Response.Listener<StreamsResponse> listener,
                                   Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        super(context, Request.Method.GET, StreamsRequests.getApiPrefix() + "/favorites?page=" + page + "&per-page=" + pageSize, StreamsResponse.class, listener, errorListener);
    }

    @Override
    protected void provideRequestParams(@NonNull Map<String, String> dataToSend) {

    }

}
