package net.galravia.sdk.requests.streams.requests;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.requests.streams.StreamsRequests;
import net.galravia.sdk.server.common.status.StatusRequest;
import net.galravia.sdk.server.common.status.StatusResponse;

@SuppressWarnings("WeakerAccess")
public class StreamsLiveRequest extends StatusRequest {

    // ------------------
    // :: Actual data part
    // ------------------

    /**
     * Authorization token. Will be passed to the server as a request parameter.
     * Should not be {@code null}.
     */
    private final String mToken;

    /**
     * Nullable Stream's id to be sent to the server to manage its exact Streams's live status.
     * Will be passed to the server as a request parameter only when not {@code null}.
     */
    @Nullable
    private final Long mStreamId;

    /**
     * User's live status changing request.
     *
     * @param context       Application context.
     * @param token         Authorization token. Will be passed to the server as a request parameter.
     *                      Should not be {@code null}.
     * @param streamId      Nullable Stream's id to be sent to the server to manage its exact Streams's live status.
     *                      Will be passed to the server as a request parameter only when not {@code null}.
     * @param listener      Success request listener.
     * @param errorListener Failed request listener.
     */
    public StreamsLiveRequest(@NonNull Context context,
                              @NonNull String token,
                              @Nullable Long streamId,
                              Response.Listener<StatusResponse> listener,
                              Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        super(context, Request.Method.POST, StreamsRequests.getApiPrefix() + "/live", listener, errorListener);

        // Actual data part
        this.mToken = token;
        this.mStreamId = streamId;
    }

    @Override
    protected void provideRequestParams(@NonNull Map<String, String> dataToSend) {

        // Actual data part
        dataToSend.put("token", mToken);
        if (mStreamId != null) dataToSend.put("stream_id", String.valueOf(mStreamId));
    }

}
