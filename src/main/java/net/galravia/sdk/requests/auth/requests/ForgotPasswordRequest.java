/*
 * Posts an email address to the auth "forgot-password" endpoint and reports the result as a
 * StatusResponse; the address is stored at construction and added to the parameter map under
 * "email" in provideRequestParams.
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

public class ForgotPasswordRequest extends StatusRequest {

    private final String mEmail;

    public ForgotPasswordRequest(@NonNull Context context,
                                 @NonNull String email,
                       Response.Listener<StatusResponse> listener,
                       Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        // A GalraviaSDK.NotInitializedException from building the URL leaves the constructor
        // before mEmail is assigned.
        super(context, Method.POST, AuthRequests.getApiPrefix() + "forgot-password",
                listener, errorListener);

        this.mEmail = email;
    }

    @Override
    protected void provideRequestParams(@NonNull final Map<String, String> params) {
        params.put("email", this.mEmail);
    }
}
