package net.galravia.sdk.requests.genres.requests;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Response;

import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.requests.genres.GenresRequests;
import net.galravia.sdk.requests.genres.responses.GenresResponse;
import net.galravia.sdk.server.common.basic.BasicRequest;

/**
 * The request class for the server request for a page of genres.
 */
public class GenresRequest extends BasicRequest<GenresResponse> {

    /**
     * The constructor
     *
     * @param context The context of the app
     * @param page The index of the page
     * @param perPage Number of items per page
     * @param responseListener The listener that is called upon completion of the request
     * @param errorListener The listener that is called if an error occurs in the request handling
     *
     * @throws GalraviaSDK.NotInitializedException If the SDK was not initialized before this call
     */
    public GenresRequest(@NonNull Context context, long page, long perPage, Response.Listener<GenresResponse> responseListener, Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        // The paging values go into the query string unchecked. For example, page 2 with perPage
        // 20 gives "<prefix>?page=2&per-page=20". getApiPrefix runs here, so an uninitialized SDK
        // makes the constructor throw before any request exists.
        super(
                context,
                Method.GET,
                GenresRequests.getApiPrefix() + "?page=" + page + "&per-page=" + perPage,
                GenresResponse.class,
                responseListener,
                errorListener
        );
    }

    /**
     * This request does not need additional param
     *
     * @param params The map of the key-value http parameters
     */
    @Override
    protected void provideRequestParams(@NonNull Map<String, String> params) {

    }

}
