/*
 * Fetches a page of items from the root of the API prefix with a GET, with page, page size and
 * expansion choices in the query string. It differs from the popular, top and offline list
 * requests only in having no path segment after the prefix.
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

public class EchotagsRequest extends BasicRequest<EchotagsResponse> {
    public EchotagsRequest(@NonNull Context context,
                           boolean expandCategories, boolean expandSubItems, long page, long per_page,
                           Response.Listener<EchotagsResponse> listener,
                           Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        // The query string is appended straight to the prefix. For example, page 0, per_page 10
        // with only sub-items expanded gives prefix + "?page=0&per-page=10&expand=subItems".
        super(context, Method.GET, EchotagsRequests.getApiPrefix() +
                "?page=" + page + "&per-page=" + per_page +
                "&expand=" + (expandCategories ? "categories," : "") + (expandSubItems ? "subItems" : ""),
                EchotagsResponse.class,
                listener, errorListener);
    }

    /**
     * Left empty because every value the server needs is already in the URL.
     */
    @Override
    protected void provideRequestParams(@NonNull Map<String, String> params) {

    }
}
