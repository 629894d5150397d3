package net.galravia.sdk.server.common.basic;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.net.UnknownHostException;

import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

/**
 * Base error holder
 */
public class BasicError extends BasicResponse implements Serializable {

    /**
     * Transient, so an instance parsed from the error body in getErrorResponse has no wrapped
     * error. Only its data field is read.
     */
    private final transient VolleyError mWrappedError;
    @JsonDeserializerWithOptions.FieldRequired
    private net.galravia.sdk.models.Error data;

    /**
     * Constructor
     *
     * @param volleyError Base volley error
     */
    public BasicError(@NonNull final VolleyError volleyError) {
        mWrappedError = volleyError;
    }

    /**
     * Checks that server have returned response
     *
     * @return <code>true</code> no server connection <code>false</code> has server response
     */
    public boolean isNoServerConnection() {
        // True for an unresolved host or a timeout. An HTTP error status from a server that was
        // reached gives false.
        return isHostUnreachable() || isTimeOut();
    }

    /**
     * Gets error from server
     *
     * @return Returns error from server response, <code>null</code> if there is none
     */
    @Nullable
    public net.galravia.sdk.models.Error getError() {
        // Parses the body again on every call. Null covers no body, a status below 400, and a body
        // that fails to parse or lacks success or data.
        final BasicError errorResponse = getErrorResponse();
        return errorResponse == null ? null : errorResponse.data;
    }

    /**
     * Checks if the host is not resolved
     *
     * @return <code>true</code> - no host, <code>false</code> - else
     */
    private boolean isHostUnreachable() {
        return mWrappedError.getCause() instanceof UnknownHostException;
    }

    /**
     * Checks if error is from time out
     *
     * @return <code>true</code> - if timeout is thrown, <code>false</code> - if not
     */
    private boolean isTimeOut() {
        return mWrappedError instanceof TimeoutError;
    }

    /**
     * Checks if the server error occurred (code &gt;= 400)
     *
     * @return Returns <code>null</code> when no valid error response is provided, response object otherwise
     */
    @Nullable
    private BasicError getErrorResponse() {
        //no data
        if (mWrappedError.networkResponse == null ||
                mWrappedError.networkResponse.data == null ||
                mWrappedError.networkResponse.statusCode < 400) {
            return null;
        }

        //check error
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(BasicError.class, new JsonDeserializerWithOptions<BasicError>())
                .create();
        try {
            // The body bytes are decoded with the platform default charset. Any parse failure,
            // including a missing required field, yields null.
            return gson.fromJson(new String(mWrappedError.networkResponse.data), BasicError.class);
        } catch (final Exception ignored) {//error
            return null;
        }
    }
}
