/*
 * Posts to the same "/report/{id}" path as the other report request, but without the owner query.
 * The reply is treated as a plain status rather than a parsed report body. Only the constructor's
 * URL and the empty parameter hook are defined here.
 */
package net.galravia.sdk.requests.echotags.requests;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Response;

import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.models.Galravia;
import net.galravia.sdk.requests.echotags.EchotagsRequests;
import net.galravia.sdk.server.common.status.StatusRequest;
import net.galravia.sdk.server.common.status.StatusResponse;

public class EchotagsReportSurveyRequest extends StatusRequest {
    public EchotagsReportSurveyRequest(@NonNull Context context,
                                       @NonNull Galravia galravia,
                                       Response.Listener<StatusResponse> listener, Response.ErrorListener errorListener)
            throws GalraviaSDK.NotInitializedException {
        // Only the id goes into the path, read once at construction; nothing about the object is
        // sent in a body or as parameters.
        super(context, Method.POST,
                EchotagsRequests.getApiPrefix() + "/report/" + galravia.getId(),
                listener, errorListener);
    }

    @Override
    protected void provideRequestParams(@NonNull Map<String, String> params) {
    }
}
