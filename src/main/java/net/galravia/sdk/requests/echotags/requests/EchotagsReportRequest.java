/*
 * Posts a report about one object to the report endpoint, putting its id in the path and its owner
 * in the query string. The reply is parsed as EchotagsReportResponse. No body or form parameters
 * are sent.
 */
package net.galravia.sdk.requests.echotags.requests;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Response;

import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.models.Galravia;
import net.galravia.sdk.requests.echotags.EchotagsRequests;
import net.galravia.sdk.requests.echotags.responses.EchotagsReportResponse;
import net.galravia.sdk.server.common.basic.BasicRequest;

public class EchotagsReportRequest extends BasicRequest<EchotagsReportResponse> {
    public EchotagsReportRequest(@NonNull Context context,
                                 @NonNull Galravia galravia,
                                 Response.Listener<EchotagsReportResponse> listener, Response.ErrorListener errorListener)
            throws GalraviaSDK.NotInitializedException {
        // Both values are concatenated as they are returned; for example, id 42 and owner 7 give
        // "/report/42?owner=7".
        super(context, Method.POST,
                EchotagsRequests.getApiPrefix() + "/report/" + galravia.getId() + "?owner=" + galravia.getOwner(),
                EchotagsReportResponse.class, listener, errorListener);
    }

    @Override
    protected void provideRequestParams(@NonNull Map<String, String> params) {
    }
}
