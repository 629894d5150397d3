/*
 * Runs the SDK's account flows against the server's auth endpoints and keeps locally stored
 * credentials in step with them. Registration, account connect, password reset, company check and
 * confirmation report through RegistrationCallback; sign-in by email or provider reports through
 * AuthorizationCallback. Each call builds a tagged request with a generated success and error
 * listener and queues it through ServerRequestsLauncher. A NotInitializedException or a refused
 * queue becomes an immediate callback. A successful sign-in, setting an external user id and
 * logout all write to AuthManager and reset CacheManager and ReportsManager state, so each change
 * of identity starts with cleared cache and reports.
 */
package net.galravia.sdk.requests.auth;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import net.galravia.sdk.GalraviaAPI;
import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.models.Error;
import net.galravia.sdk.models.User;
import net.galravia.sdk.requests.auth.requests.ByEmailRequest;
import net.galravia.sdk.requests.auth.requests.ByProviderRequest;
import net.galravia.sdk.requests.auth.requests.CheckCompanyRequest;
import net.galravia.sdk.requests.auth.requests.ForgotPasswordRequest;
import net.galravia.sdk.requests.auth.requests.RegistrationConfirmRequest;
import net.galravia.sdk.requests.auth.requests.RegistrationConnectRequest;
import net.galravia.sdk.requests.auth.requests.RegistrationRequest;
import net.galravia.sdk.requests.auth.responses.UserResponse;
import net.galravia.sdk.server.common.AuthManager;
import net.galravia.sdk.server.common.CacheManager;
import net.galravia.sdk.server.common.ReportsManager;
import net.galravia.sdk.server.common.ServerRequestsLauncher;
import net.galravia.sdk.server.common.basic.BasicError;
import net.galravia.sdk.server.common.basic.BasicRequest;
import net.galravia.sdk.server.common.status.StatusResponse;

public class AuthRequests {

    /**
     * Appends "auth/" to the SDK's full endpoint. It declares NotInitializedException, the
     * exception each request method below catches while building its request.
     */
    @NonNull
    public static String getApiPrefix() throws GalraviaSDK.NotInitializedException {
        return GalraviaSDK.MANAGER.getFullEndpoint() + "auth/";
    }

    public void registration(@NonNull Context context, @NonNull String email, @NonNull String password, @NonNull final RegistrationCallback callback) {
        try {
            RegistrationRequest request = new RegistrationRequest(context, email, password, generateRegistrationResponseListener(callback), generateRegistrationErrorListener(callback));
            // Each request carries a distinct "AUTH.<method>" tag naming the call it came from.
            request.setTag("AUTH.registration");
            fireRegistrationRequest(context, request, callback);
        } catch (GalraviaSDK.NotInitializedException e) {
            deliverRegistrationUninitializedError(callback);
        }
    }

    public void registrationConnect(@NonNull Context context, @NonNull String email, @NonNull String password, @NonNull final RegistrationCallback callback) {
        try {
            RegistrationConnectRequest request = new RegistrationConnectRequest(context, email, password, generateRegistrationResponseListener(callback), generateRegistrationErrorListener(callback));
            request.setTag("AUTH.registrationConnect");
            fireRegistrationRequest(context, request, callback);
        } catch (GalraviaSDK.NotInitializedException e) {
            deliverRegistrationUninitializedError(callback);
        }
    }

    /**
     * Uses the registration listeners, so its outcome arrives as a readable message plus an error
     * code rather than a user.
     */
    public void forgotPassword(@NonNull Context context, @NonNull String email, @NonNull final RegistrationCallback callback) {
        try {
            ForgotPasswordRequest request = new ForgotPasswordRequest(context, email, generateRegistrationResponseListener(callback), generateRegistrationErrorListener(callback));
            request.setTag("AUTH.forgotPassword");
            fireRegistrationRequest(context, request, callback);
        } catch (GalraviaSDK.NotInitializedException e) {
            deliverRegistrationUninitializedError(callback);
        }
    }

    public void checkCompany(@NonNull Context context, @NonNull String apiKey, @NonNull final RegistrationCallback callback) {
        try {
            CheckCompanyRequest request = new CheckCompanyRequest(context, apiKey, generateRegistrationResponseListener(callback), generateRegistrationErrorListener(callback));
            request.setTag("AUTH.checkCompany");
            fireRegistrationRequest(context, request, callback);
        } catch (GalraviaSDK.NotInitializedException e) {
            deliverRegistrationUninitializedError(callback);
        }
    }

    public void registrationConfirm(@NonNull Context context, long userId, @NonNull String token, @NonNull final RegistrationCallback callback) {
        try {
            RegistrationConfirmRequest request = new RegistrationConfirmRequest(context, userId, token, generateRegistrationResponseListener(callback), generateRegistrationErrorListener(callback));
            request.setTag("AUTH.registrationConfirm");
            fireRegistrationRequest(context, request, callback);
        } catch (GalraviaSDK.NotInitializedException e) {
            deliverRegistrationUninitializedError(callback);
        }
    }

    public void byEmail(@NonNull Context context, @NonNull String email, @NonNull String password, @NonNull final AuthorizationCallback callback) {
        try {
            ByEmailRequest request = new ByEmailRequest(context, email, password, generateAuthorizationResponseListener(context, callback), generateAuthorizationErrorListener(callback));
            request.setTag("AUTH.byEmail");
            fireAuthorizationRequest(context, request, callback);
        } catch (GalraviaSDK.NotInitializedException e) {
            deliverAuthorizationUninitializedError(callback);
        }
    }

    /**
     * token is the only nullable argument and is passed to the request as given.
     */
    public void byProvider(@NonNull Context context, @NonNull String provider, @NonNull String secret, @Nullable String token, @NonNull final AuthorizationCallback callback) {
        try {
            ByProviderRequest request = new ByProviderRequest(context, secret, provider, token, generateAuthorizationResponseListener(context, callback), generateAuthorizationErrorListener(callback));
            request.setTag("AUTH.byProvider");
            fireAuthorizationRequest(context, request, callback);
        } catch (GalraviaSDK.NotInitializedException e) {
            deliverAuthorizationUninitializedError(callback);
        }
    }

    /**
     * Switches identity with no server round trip. The id is saved, then cache and reports are
     * reset so data from the previous identity is not reused. The stored API key is left
     * untouched.
     */
    public void byExternalUserId(@NonNull Context context, @NonNull String externalUserId) {
        AuthManager.INSTANCE.saveUserId(context, externalUserId);
        CacheManager.INSTANCE.reset(context);
        ReportsManager.INSTANCE.resetAllReports(context);
    }

    public void logout(@NonNull Context context) {
        // Queued requests are cancelled first, then reports and cache are cleared.
        ServerRequestsLauncher.getInstance(context).cancelAllRequests();
        ReportsManager.INSTANCE.resetAllReports(context);
        CacheManager.INSTANCE.reset(context);
        // The user id is read before it is removed below, so the order matters. With no external
        // user id stored, for example after byEmail, which removes it on success, the API key is
        // removed too. With an external user id stored, only that id is removed and the API key
        // stays.
        if (AuthManager.INSTANCE.getUserId(context) == null) {
            AuthManager.INSTANCE.removeApiKey(context);
        }
        AuthManager.INSTANCE.removeUserId(context);
    }

    public boolean isAuthorized(@NonNull Context context) {
        String apiKey = AuthManager.INSTANCE.getApiKey(context);
        // Only a stored API key counts, so a user id saved by byExternalUserId on its own gives
        // false.
        return apiKey != null;
    }

    private Response.Listener<StatusResponse> generateRegistrationResponseListener(@NonNull final RegistrationCallback callback) {
        return new Response.Listener<StatusResponse>() {
            @Override
            public void onResponse(StatusResponse response) {
                // The server's status message is passed on success too. The error is INVALID_DATA
                // only when the response reports failure, and field details are always null on
                // this path.
                callback.onCompleted(response.getStatus().getMessage(), !response.isSuccessful() ? GalraviaAPI.Error.INVALID_DATA : null, null);
            }
        };
    }

    private Response.ErrorListener generateRegistrationErrorListener(@NonNull final RegistrationCallback callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                BasicError basicError = new BasicError(error);
                // Three outcomes. No connection gives NO_SERVER_CONNECTION with no message. An
                // Error read from the failure gives its message, INVALID_DATA and its getErrors
                // map. Anything else gives UNKNOWN_ERROR.
                if (basicError.isNoServerConnection()) {
                    callback.onCompleted(null, GalraviaAPI.Error.NO_SERVER_CONNECTION, null);
                } else {
                    Error instance = basicError.getError();
                    if (instance == null) {
                        callback.onCompleted(null, GalraviaAPI.Error.UNKNOWN_ERROR, null);
                    } else {
                        callback.onCompleted(instance.getMessage(), GalraviaAPI.Error.INVALID_DATA, instance.getErrors());
                    }
                }
            }
        };
    }

    private void deliverRegistrationUninitializedError(@NonNull final RegistrationCallback callback) {
        callback.onCompleted(null, GalraviaAPI.Error.SDK_WAS_NOT_INITIALIZED, null);
    }

    private void fireRegistrationRequest(@NonNull Context context, @NonNull BasicRequest request, @NonNull final RegistrationCallback callback) {
        boolean succeeded = ServerRequestsLauncher.getInstance(context).addToRequestQueue(request);
        // A refused request is reported at once as NO_SERVER_CONNECTION; an accepted one is left
        // to its listeners.
        if (!succeeded) {
            callback.onCompleted(null, GalraviaAPI.Error.NO_SERVER_CONNECTION, null);
        }
    }

    private Response.Listener<UserResponse> generateAuthorizationResponseListener(@NonNull final Context context, @NonNull final AuthorizationCallback callback) {
        return new Response.Listener<UserResponse>() {
            @Override
            public void onResponse(UserResponse response) {
                User user = response.getUser();
                String apiKey = user.getApiKey();
                // Both conditions are required. A successful response without an API key, or a key
                // in an unsuccessful response, is reported as INVALID_DATA and nothing is saved,
                // though the user is still passed back.
                if (apiKey != null && response.isSuccessful()) {
                    // The new key is stored and any external user id removed, so this sign-in
                    // replaces an identity set by byExternalUserId; cache and reports are reset
                    // for the same reason.
                    AuthManager.INSTANCE.saveApiKey(context, apiKey);
                    AuthManager.INSTANCE.removeUserId(context);
                    CacheManager.INSTANCE.reset(context);
                    ReportsManager.INSTANCE.resetAllReports(context);

                    // On success the message and error details are null and only the user is
                    // delivered.
                    callback.onCompleted(null, user, null, null);
                }else{
                    callback.onCompleted(null, user, GalraviaAPI.Error.INVALID_DATA, null);
                }

            }
        };
    }

    private Response.ErrorListener generateAuthorizationErrorListener(@NonNull final AuthorizationCallback callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                BasicError basicError = new BasicError(error);
                // Mirrors the registration error mapping, except that the user argument is always
                // null here.
                if (basicError.isNoServerConnection()) {
                    callback.onCompleted(null, null, GalraviaAPI.Error.NO_SERVER_CONNECTION, null);
                } else {
                    Error instance = basicError.getError();
                    if (instance == null) {
                        callback.onCompleted(null, null, GalraviaAPI.Error.UNKNOWN_ERROR, null);
                    } else {
                        callback.onCompleted(instance.getMessage(), null, GalraviaAPI.Error.INVALID_DATA, instance.getErrors());
                    }
                }
            }
        };
    }

    private void deliverAuthorizationUninitializedError(@NonNull final AuthorizationCallback callback) {
        callback.onCompleted(null, null, GalraviaAPI.Error.SDK_WAS_NOT_INITIALIZED, null);
    }

    private void fireAuthorizationRequest(@NonNull Context context, @NonNull BasicRequest request, @NonNull final AuthorizationCallback callback) {
        boolean succeeded = ServerRequestsLauncher.getInstance(context).addToRequestQueue(request);
        if (!succeeded) {
            // Same refusal handling as fireRegistrationRequest, with the user argument null.
            callback.onCompleted(null, null, GalraviaAPI.Error.NO_SERVER_CONNECTION, null);
        }
    }

    /**
     * readableMessage can be set even on success. errorDetails comes from the server Error's
     * getErrors and is only set together with INVALID_DATA.
     */
    public interface RegistrationCallback {
        void onCompleted(@Nullable String readableMessage, @Nullable GalraviaAPI.Error error, @Nullable Map<String, String> errorDetails);
    }

    /**
     * user can be non-null even when error is INVALID_DATA, because a response that fails the API
     * key check still passes its user.
     */
    public interface AuthorizationCallback {
        void onCompleted(@Nullable String readableMessage, @Nullable User user, @Nullable GalraviaAPI.Error error, @Nullable Map<String, String> errorDetails);
    }

}
