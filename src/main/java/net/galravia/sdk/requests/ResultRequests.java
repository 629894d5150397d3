/*
 * Turns the Volley outcome of a request answered with a StatusResponse into one ResultCallback
 * call that carries a GalraviaAPI.Error code and, where available, the server's Error model.
 * Callers build a request with the two generated listeners and pass it to fireResultRequest, or
 * call deliverResultUninitializedError when building it fails.
 */
package net.galravia.sdk.requests;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.galravia.sdk.GalraviaAPI;
import net.galravia.sdk.models.Error;
import net.galravia.sdk.server.common.ServerRequestsLauncher;
import net.galravia.sdk.server.common.basic.BasicError;
import net.galravia.sdk.server.common.basic.BasicRequest;
import net.galravia.sdk.server.common.status.StatusResponse;

public class ResultRequests {

    /**
     * On success both arguments are null; on failure error is set, and errorDetails may still be
     * null.
     */
    public interface ResultCallback {
        void onCompleted(@Nullable GalraviaAPI.Error error, @Nullable Error errorDetails);
    }

    public static Response.Listener<StatusResponse> generateResultResponseListener(@NonNull final ResultCallback callback) {
        return new Response.Listener<StatusResponse>() {
            @Override
            public void onResponse(StatusResponse response) {
                // A response that arrives but reports failure maps to INVALID_DATA, with its
                // status wrapped in an Error so the caller sees what the server returned.
                if (!response.isSuccessful()) {
                    callback.onCompleted(GalraviaAPI.Error.INVALID_DATA, new Error(response.getStatus()));
                } else {
                    callback.onCompleted(null, null);
                }
            }
        };
    }

    public static Response.ErrorListener generateResultErrorListener(@NonNull final ResultCallback callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                BasicError basicError = new BasicError(error);
                // The connection check comes first, so a connection failure is reported without
                // trying to read an Error from it.
                if (basicError.isNoServerConnection()) {
                    callback.onCompleted(GalraviaAPI.Error.NO_SERVER_CONNECTION, null);
                } else {
                    Error instance = basicError.getError();
                    // If the failure yields an Error, the result is INVALID_DATA with that Error;
                    // otherwise it is UNKNOWN_ERROR with no details.
                    callback.onCompleted(instance == null ? GalraviaAPI.Error.UNKNOWN_ERROR : GalraviaAPI.Error.INVALID_DATA, instance);
                }
            }
        };
    }

    public static void deliverResultUninitializedError(@NonNull final ResultCallback callback) {
        callback.onCompleted(GalraviaAPI.Error.SDK_WAS_NOT_INITIALIZED, null);
    }

    public static void fireResultRequest(@NonNull Context context, @NonNull BasicRequest request, @NonNull final ResultCallback callback) {
        // A false return from the queue is reported at once as NO_SERVER_CONNECTION; when it
        // returns true, reporting is left to the listeners attached to the request.
        boolean succeeded = ServerRequestsLauncher.getInstance(context).addToRequestQueue(request);
        if (!succeeded) {
            callback.onCompleted(GalraviaAPI.Error.NO_SERVER_CONNECTION, null);
        }
    }

    private ResultRequests() {
    }

}
