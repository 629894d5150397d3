package net.galravia.sdk.requests.streams.requests;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.models.City;
import net.galravia.sdk.models.Genre;
import net.galravia.sdk.requests.streams.StreamsRequests;
import net.galravia.sdk.requests.streams.responses.StreamsResponse;
import net.galravia.sdk.server.common.basic.BasicRequest;

@SuppressWarnings("WeakerAccess")
public class StreamsRequest extends BasicRequest<StreamsResponse> {

    /**
     * Streams listing request.
     *
     * @param context       Application context.
     * @param city          City object to be used as a listing filter. Could be {@code null} if not desired to filter by this value.
     * @param genre         Genre object to be used as a listing filter. Could be {@code null} if not desired to filter by this value.
     * @param page          The page number for pagination.
     * @param pageSize      The number of results per page.
     * @param listener      Success request listener.
     * @param errorListener Failed request listener.
     */
    public StreamsRequest(@NonNull Context context,
                          @Nullable City city, @Nullable Genre genre,
                          long page, long pageSize,
                          Response.Listener<StreamsResponse> listener,
                          Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        super(context, Request.Method.GET, StreamsRequests.getApiPrefix() + "?page=" + page + "&per-page=" + pageSize + "&" +
                (city != null ? "city_id=" + city.getId() + "&" : "") +
                (genre != null ? "genre_id=" + genre.getId() : ""), StreamsResponse.class, listener, errorListener);
    }

    @Override
    protected void provideRequestParams(@NonNull Map<String, String> dataToSend) {

    }

}
