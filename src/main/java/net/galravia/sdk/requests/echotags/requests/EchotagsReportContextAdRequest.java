/*
 * Posts a report that a context ad was shown or clicked, sending the ad URL and a numeric event
 * code as request parameters. The constructor stores both values. The parameter hook writes them
 * out when the request's parameters are gathered.
 */
package net.galravia.sdk.requests.echotags.requests;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Response;

import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.requests.echotags.EchotagsRequests;
import net.galravia.sdk.server.common.status.StatusRequest;
import net.galravia.sdk.server.common.status.StatusResponse;

/**
 * Reports a context ad by its URL. No galravia id is involved.
 */
public class EchotagsReportContextAdRequest extends StatusRequest {
    private final String mAdUrl;
    private final ReportType mReportType;

    /**
     * Each constant carries a fixed code, so the value sent does not depend on the declaration
     * order of the constants.
     */
    public enum ReportType {
        SHOW(0), CLICK(1);
        private final int mCode;

        ReportType(int mCode) {
            this.mCode = mCode;
        }

        public int getCode() {
            return mCode;
        }
    }

    public EchotagsReportContextAdRequest(@NonNull Context context,
                                          @NonNull String adUrl,
                                          @NonNull ReportType reportType,
                                          Response.Listener<StatusResponse> listener, Response.ErrorListener errorListener)
            throws GalraviaSDK.NotInitializedException {
        // Unlike the other report requests, the path has no id; the ad is identified only by the
        // "adurl" parameter.
        super(context, Method.POST, EchotagsRequests.getApiPrefix() + "/context-ad/report",
                listener, errorListener);
        mAdUrl = adUrl;
        mReportType = reportType;
    }

    @Override
    protected void provideRequestParams(@NonNull Map<String, String> params) {
        params.put("adurl", mAdUrl);
        // The parameter is named "click" but holds the code for either type: "0" for SHOW and "1"
        // for CLICK.
        params.put("click", String.valueOf(mReportType.getCode()));
    }

}
