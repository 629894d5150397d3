/*
 * Requests one page of items for offline use with a GET, with the page, page size and expansion
 * chosen by the caller. The constructor builds the whole URL. The raw-response hook is the only
 * other behaviour, and it runs on the text before parsing into EchotagsResponse.
 */
package net.galravia.sdk.requests.echotags.requests;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.Response;

import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.requests.echotags.EchotagsRequests;
import net.galravia.sdk.requests.echotags.responses.EchotagsResponse;
import net.galravia.sdk.server.common.basic.BasicRequest;

public class EchotagsOfflineRequest extends BasicRequest<EchotagsResponse> {
    public EchotagsOfflineRequest(@NonNull Context context,
                                  boolean expandCategories, boolean expandSubItems, long page, long per_page,
                                  Response.Listener<EchotagsResponse> listener,
                                  Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        // Page and per_page are appended as decimal numbers. For example, page 2 and per_page 50
        // with no expansion give "/offline?page=2&per-page=50&expand=".
        super(context, Method.GET, EchotagsRequests.getApiPrefix() + "/offline" +
                "?page=" + page + "&per-page=" + per_page +
                "&expand=" + (expandCategories ? "categories," : "") + (expandSubItems ? "subItems" : ""),
                EchotagsResponse.class, listener, errorListener);
    }

    @Override
    protected void provideRequestParams(@NonNull Map<String, String> params) {

    }

    // Empty arrays in the raw response are turned into nulls before parsing
    @Nullable
    @Override
    protected String checkRawResponse(@NonNull String rawResponse) throws Exception {
        // String.replace acts on every occurrence of the literal two characters anywhere in the
        // text, so {"items":[]} becomes {"items":null}.
        return rawResponse.replace("[]", "null");
    }
}
