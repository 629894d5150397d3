/*
 * Posts an email and token pair to the auth "registration-connect" endpoint and reports the
 * outcome as a StatusResponse. Both values are fixed in the constructor and placed in the
 * parameter map under "email" and "token" by provideRequestParams.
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

public class RegistrationConnectRequest extends StatusRequest {

    private final String mEmail, mToken;

    public RegistrationConnectRequest(@NonNull Context context,
                                      @NonNull String email, @NonNull String token,
                                      Response.Listener<StatusResponse> listener,
                                      Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        // The URL is resolved here, so calling this constructor before the SDK is initialized
        // throws before either field is set.
        super(context, Method.POST, AuthRequests.getApiPrefix() + "registration-connect", listener, errorListener);

        this.mEmail = email;
        this.mToken = token;
    }

    @Override
    protected void provideRequestParams(@NonNull final Map<String, String> params) {
        params.put("email", this.mEmail);
        params.put("token", this.mToken);
    }
}
