/*
 * Fetches a page of popular items with a GET whose query string carries the page number, the page
 * size and which nested data to expand. Everything goes in the URL, so provideRequestParams adds
 * nothing. The reply is parsed as EchotagsResponse, like the other list requests.
 */
package net.galravia.sdk.requests.echotags.requests;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Response;

import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.requests.echotags.EchotagsRequests;
import net.galravia.sdk.requests.echotags.responses.EchotagsResponse;
import net.galravia.sdk.server.common.basic.BasicRequest;

public class EchotagsPopularRequest extends BasicRequest<EchotagsResponse> {

    public EchotagsPopularRequest(@NonNull Context context,
                                  boolean expandCategories, boolean expandSubItems,
                                  long page, long per_page,
                                  Response.Listener<EchotagsResponse> listener,
                                  Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        // For page 1, per_page 20, expandCategories true and expandSubItems false, the query is
        // "?page=1&per-page=20&expand=categories,".
        super(context, Method.GET, EchotagsRequests.getApiPrefix() + "/popular" +
                "?page=" + page + "&per-page=" + per_page +
                "&expand=" + (expandCategories ? "categories," : "") + (expandSubItems ? "subItems" : ""),
                EchotagsResponse.class, listener, errorListener);
    }

    @Override
    protected void provideRequestParams(@NonNull Map<String, String> params) {

    }
}
