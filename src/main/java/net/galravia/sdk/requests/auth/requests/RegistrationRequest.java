/*
 * Registers a new account by posting an email and password to the auth "registration" endpoint;
 * the reply is only a StatusResponse, unlike the by-email login, whose reply carries the user.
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

public class RegistrationRequest extends StatusRequest {

    private final String mEmail;
    private final String mPassword;

    public RegistrationRequest(@NonNull Context context,
                               @NonNull String email, @NonNull String password,
                               Response.Listener<StatusResponse> listener,
                               Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        super(context, Method.POST, AuthRequests.getApiPrefix() + "registration", listener, errorListener);

        this.mEmail = email;
        this.mPassword = password;
    }

    /**
     * Uses the same "email" and "password" keys as the by-email login, so both calls send the
     * server identical field names.
     */
    @Override
    protected void provideRequestParams(@NonNull final Map<String, String> params) {
        params.put("email", this.mEmail);
        params.put("password", this.mPassword);
    }
}
