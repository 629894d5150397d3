/*
 * Fetches a page of top items with a GET to "/top". It is built like the other list requests, with
 * page, per-page and expand in the query string and the reply parsed as EchotagsResponse.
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

public class EchotagsTopRequest extends BasicRequest<EchotagsResponse> {
    public EchotagsTopRequest(@NonNull Context context,
                              boolean expandCategories, boolean expandSubItems, long page, long per_page,
                              Response.Listener<EchotagsResponse> listener, Response.ErrorListener errorListener)
            throws GalraviaSDK.NotInitializedException {
        // With both expand flags true and page 3, per_page 25, the path is
        // "/top?page=3&per-page=25&expand=categories,subItems".
        super(context, Method.GET, EchotagsRequests.getApiPrefix() + "/top" +
                "?page=" + page + "&per-page=" + per_page +
                "&expand=" + (expandCategories ? "categories," : "") +
                (expandSubItems ? "subItems" : ""), EchotagsResponse.class, listener, errorListener);
    }

    /**
     * Left empty because every value the server needs is already in the URL.
     */
    @Override
    protected void provideRequestParams(@NonNull Map<String, String> params) {

    }
}
