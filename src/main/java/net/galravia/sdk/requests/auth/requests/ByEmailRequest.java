/*
 * Builds a POST login call to the auth "by-email" endpoint whose reply is parsed into a
 * UserResponse; the constructor stores the credentials and provideRequestParams later adds them to
 * the parameter map it is given by BasicRequest.
 */
package net.galravia.sdk.requests.auth.requests;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Response;

import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.requests.auth.AuthRequests;
import net.galravia.sdk.requests.auth.responses.UserResponse;
import net.galravia.sdk.server.common.basic.BasicRequest;

public class ByEmailRequest extends BasicRequest<UserResponse> {

    private final String mEmail;
    private final String mPassword;

    public ByEmailRequest(@NonNull Context context,
                          @NonNull String email, @NonNull String password,
                          Response.Listener<UserResponse> listener,
                          Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        // The URL is fixed here, so a GalraviaSDK.NotInitializedException from getApiPrefix leaves
        // the constructor before either field is assigned.
        super(context, Method.POST, AuthRequests.getApiPrefix() + "by-email", UserResponse.class, listener, errorListener);

        this.mEmail = email;
        this.mPassword = password;
    }

    @Override
    protected void provideRequestParams(@NonNull final Map<String, String> params) {
        params.put("email", this.mEmail);
        params.put("password", this.mPassword);
    }
}
