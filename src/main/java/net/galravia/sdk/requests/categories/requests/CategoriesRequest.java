/*
 * Describes the paged GET for the category list, parsed into a CategoriesResponse;
 * CategoriesRequests creates it and supplies the listeners.
 */
package net.galravia.sdk.requests.categories.requests;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.requests.categories.CategoriesRequests;
import net.galravia.sdk.requests.categories.responses.CategoriesResponse;
import net.galravia.sdk.server.common.basic.BasicRequest;

public class CategoriesRequest extends BasicRequest<CategoriesResponse> {

    public CategoriesRequest(@NonNull Context context, long page, long perPage,
                             Response.Listener<CategoriesResponse> listener,
                             Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        // Paging goes in the query string: page 2 with perPage 20 gives the categories prefix
        // followed by "?page=2&per-page=20".
        super(context, Request.Method.GET, CategoriesRequests.getApiPrefix() + "?page=" + page + "&per-page=" + perPage, CategoriesResponse.class, listener, errorListener);
    }

    /**
     * Empty because this GET carries everything it needs in the URL.
     */
    @Override
    protected void provideRequestParams(@NonNull final Map<String, String> params) {
    }
}
