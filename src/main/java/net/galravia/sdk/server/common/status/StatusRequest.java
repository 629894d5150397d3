package net.galravia.sdk.server.common.status;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Response;

import net.galravia.sdk.server.common.basic.BasicRequest;

/**
 * Abstract status requester
 */
public abstract class StatusRequest extends BasicRequest<StatusResponse> {

    /**
     * Constructor
     *
     * @param context         Context
     * @param method          Request method
     * @param url             Requested url to server
     * @param responseListener Response listener
     * @param errorListener   Error listener
     */
    protected StatusRequest(@NonNull final Context context,
                            final int method,
                            @NonNull final String url,
                            final Response.Listener<StatusResponse> responseListener,
                            final Response.ErrorListener errorListener) {
        // Fixes the response type to StatusResponse, so every response must carry both success and
        // data. Subclasses still supply the parameters.
        super(context, method, url, StatusResponse.class, responseListener, errorListener);
    }
}
