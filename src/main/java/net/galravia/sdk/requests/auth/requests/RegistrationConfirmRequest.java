/*
 * Confirms a registration with a GET whose path carries both the user id and the confirmation
 * token, and reports the result as a StatusResponse.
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

public class RegistrationConfirmRequest extends StatusRequest {

    public RegistrationConfirmRequest(@NonNull Context context,
                                      long userId, @NonNull String token,
                                      Response.Listener<StatusResponse> listener,
                                      Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        // For userId 42 the path becomes the prefix plus "registration-confirm/42/" followed by
        // the encoded token; only the token is encoded, since a long prints as plain digits.
        super(context, Method.GET, AuthRequests.getApiPrefix() + "registration-confirm/" + userId +"/" + Encoder.encodeURL(token), listener, errorListener);
    }

    @Override
    protected void provideRequestParams(@NonNull final Map<String, String> params) {
    }
}
