/*
 * Sends a batch of reports to the offline report endpoint as a POST whose body is the reports
 * object serialized to JSON with Gson. No form parameters are added, so the data travels only in
 * the body. The reply is handled as a plain status.
 */
package net.galravia.sdk.requests.echotags.requests;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.models.Reports;
import net.galravia.sdk.requests.echotags.EchotagsRequests;
import net.galravia.sdk.server.common.status.StatusRequest;
import net.galravia.sdk.server.common.status.StatusResponse;

public class EchotagsOfflineReportRequest extends StatusRequest {
    private final Reports mReports;

    public EchotagsOfflineReportRequest(@NonNull Context context,
                                        @NonNull Reports reports,
                                        Response.Listener<StatusResponse> listener, Response.ErrorListener errorListener)
            throws GalraviaSDK.NotInitializedException {
        super(context, Method.POST, EchotagsRequests.getApiPrefix() + "/offline/report", listener, errorListener);
        mReports = reports;
    }

    @Override
    protected void provideRequestParams(@NonNull Map<String, String> params) {
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A new Gson instance serializes the stored reports on every call, and getBytes uses the
        // platform default charset.
        return new Gson().toJson(mReports).getBytes();
    }

    @Override
    public String getBodyContentType() {
        // Declares JSON so the server reads the body produced by getBody as JSON rather than as
        // form data.
        return "application/json";
    }
}
