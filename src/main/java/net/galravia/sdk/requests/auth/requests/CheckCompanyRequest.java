/*
 * Sends a GET to the auth "check-company/" endpoint with the company name in the path, and reports
 * the outcome as a StatusResponse.
 */
package net.galravia.sdk.requests.auth.requests;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Response;

import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.requests.auth.AuthRequests;
import net.galravia.sdk.server.common.status.StatusRequest;
import net.galravia.sdk.server.common.status.StatusResponse;
import net.galravia.sdk.utility.Encoder;

public class CheckCompanyRequest extends StatusRequest {

    public CheckCompanyRequest(@NonNull Context context,
                               @NonNull String companyName,
                       Response.Listener<StatusResponse> listener,
                       Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        // The name goes through Encoder.encodeURL before it is appended, because it forms a path
        // segment rather than a parameter.
        super(context, Method.GET, AuthRequests.getApiPrefix() + "check-company/" + Encoder.encodeURL(companyName),
                listener, errorListener);
    }

    /**
     * Left empty because the only input travels in the URL.
     */
    @Override
    protected void provideRequestParams(@NonNull final Map<String, String> params) {
    }
}
