/*
 * Builds a POST sign-in call to the auth "by-provider" endpoint that trades a provider token for a
 * UserResponse, with an optional company. The constructor keeps the three values and
 * provideRequestParams copies them into the parameter map it is handed.
 */
package net.galravia.sdk.requests.auth.requests;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.Response;

import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.requests.auth.AuthRequests;
import net.galravia.sdk.requests.auth.responses.UserResponse;
import net.galravia.sdk.server.common.basic.BasicRequest;

public class ByProviderRequest extends BasicRequest<UserResponse> {

    /**
     * mCompany is the only one of these that may be null.
     */
    private final String mToken, mProvider, mCompany;

    public ByProviderRequest(@NonNull Context context,
                          @NonNull String token, @NonNull String provider,
                          @Nullable String company,
                          Response.Listener<UserResponse> listener,
                          Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        super(context, Method.POST, AuthRequests.getApiPrefix() + "by-provider", UserResponse.class, listener, errorListener);

        this.mToken = token;
        this.mProvider = provider;
        this.mCompany = company;
    }

    @Override
    protected void provideRequestParams(@NonNull final Map<String, String> params) {
        params.put("token", this.mToken);
        params.put("provider", this.mProvider);
        // A null company is left out of the map rather than sent as an empty value, so the server
        // then sees only token and provider.
        if(this.mCompany != null) {
            params.put("company", this.mCompany);
        }
    }
}
