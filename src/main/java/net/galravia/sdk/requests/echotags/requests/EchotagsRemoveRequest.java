/*
 * Issues a DELETE whose path is the API prefix followed directly by the object's id, with no
 * further path segment. No fields are kept and no parameters are added, so the constructor holds
 * all of the request's behaviour.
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

/**
 * Deletes an galravia. The server answers with a plain status, not an galravia body.
 */
public class EchotagsRemoveRequest extends StatusRequest {

    public EchotagsRemoveRequest(@NonNull Context context,
                                 @NonNull Galravia galravia,
                                 Response.Listener<StatusResponse> listener, Response.ErrorListener errorListener)
            throws GalraviaSDK.NotInitializedException {
        // The id is read from galravia.getId() once, at construction, so later changes to the
        // object do not alter the URL.
        super(context, Method.DELETE, EchotagsRequests.getApiPrefix() + "/" + galravia.getId(), listener, errorListener);
    }

    @Override
    protected void provideRequestParams(@NonNull Map<String, String> params) {
    }
}
