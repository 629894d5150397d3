package net.galravia.sdk.server.common.basic;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import net.galravia.sdk.server.common.AuthManager;
import net.galravia.sdk.server.core.BaseRequest;

/**
 * Basic request for any server request
 */
public abstract class BasicRequest<T extends BasicResponse> extends BaseRequest<T> {

    /**
     * Holds the application context, so a request waiting in the queue does not keep an Activity
     * alive.
     */
    private final Context mContext;

    /**
     * Constructor
     *
     * @param context         Context
     * @param method          Request method
     * @param url             Requested url to server
     * @param clazz           Base response class if loading was successful
     * @param responseListener Response listener
     * @param errorListener   Error listener
     */
    protected BasicRequest(@NonNull final Context context,
                           final int method,
                           @NonNull final String url,
                           @NonNull final Class<T> clazz,
                           final Response.Listener<T> responseListener,
                           final Response.ErrorListener errorListener) {
        // No fixed header map is passed, so getHeaders below is used. Responses are always decoded
        // as UTF-8.
        super(method, url, null, true, clazz, responseListener, errorListener);
        //application context
        mContext = context.getApplicationContext();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The map is built on every call, so credentials changed after the request was created are
        // still sent.
        final Map<String, String> headers = new HashMap<>();
        final String apiKey = AuthManager.INSTANCE.getApiKey(mContext);
        final String userId = AuthManager.INSTANCE.getUserId(mContext);
        //check user credential
        if (apiKey != null) {
            headers.put("Authorization", "Bearer ".concat(apiKey));
        }
        // This header is always sent. With no user id, the value ends in "user_info=" with nothing
        // after it.
        headers.put(
                "Accept",
                "application/json;version=1;user_info=".concat(
                        userId == null ? "" : userId
                )
        );
        //result
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // A new map on every call, which the subclass fills.
        final HashMap<String, String> params = new HashMap<>();
        provideRequestParams(params);
        return params;
    }

    /**
     * Implementation for base parameters provider
     *
     * @param params Parameters structure
     */
    protected abstract void provideRequestParams(@NonNull final Map<String, String> params);
}
