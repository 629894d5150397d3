/*
 * Obtains a GCM token through InstanceID on a JobIntentService worker, saves it in TokenStorage
 * and, when the work carries a stream id, sends a StreamsLiveRequest through
 * ServerRequestsLauncher. Callers enter through fetchToken or reportStreaming. reportStreaming
 * skips the worker and sends the request directly when a token is already stored. Both entry
 * points enqueue with the same JOB_ID, so their work shares one job queue. A failed token fetch or
 * a missing sender id clears any stored token.
 */
package net.galravia.sdk.gcm;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.JobIntentService;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;
import java.io.Serializable;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.requests.streams.requests.StreamsLiveRequest;
import net.galravia.sdk.server.common.ServerRequestsLauncher;
import net.galravia.sdk.server.common.status.StatusResponse;

/**
 * Registration service, that fetches the GCM token for the given sender id, stores it and
 * reports streaming to GALRAVIA with it.
 */
public final class RegistrationIntentService extends JobIntentService {

    private static final String EXTRA_SENDER_ID = "EXTRA_SENDER_ID";

    private static final String EXTRA_STREAM_ID = "EXTRA_STREAM_ID";

    /**
     * JobIntentService expects one fixed job id for all work given to the same service class, so
     * both entry points pass this value.
     */
    private static final int JOB_ID = 1000;

    /**
     * Used to let you initiate flow of receiving token from GCM servers.
     * After token is retrieved, it is saved to the shared preferences.
     *
     * <pre>{@code
     * RegistrationIntentService.fetchToken(this, SENDER_ID);
     * }</pre>
     */
    public static void fetchToken(@NonNull Context context, @NonNull String senderId) {
        Intent startingIntent = new Intent(context, RegistrationIntentService.class);
        startingIntent.putExtra(EXTRA_SENDER_ID, senderId);
        enqueueWork(context, RegistrationIntentService.class, JOB_ID, startingIntent);
    }

    /**
     * Send report about playing stream {@code streamId} using the stored GCM token.
     * Will fetch the token for {@code senderId} first in case if it is not already present
     * in storage.
     */
    public static void reportStreaming(@NonNull Context context, @NonNull String senderId, @Nullable Long streamId) {
        // With a stored token the report is queued at once from the calling thread and no token
        // fetch happens. Otherwise the stream id travels in the intent so that onHandleWork can
        // report after it fetches a token.
        final String token = TokenStorage.MANAGER.getToken(context);
        if (token != null) {
            sendStreamsLiveRequest(context, token, streamId);
        } else {
            Intent startingIntent = new Intent(context, RegistrationIntentService.class);
            startingIntent.putExtra(EXTRA_SENDER_ID, senderId);
            // A null streamId resolves to the Serializable overload and is still stored as an
            // extra. hasExtra in onHandleWork is then true, and the report goes out with a null
            // stream id.
            startingIntent.putExtra(EXTRA_STREAM_ID, streamId);
            enqueueWork(context, RegistrationIntentService.class, JOB_ID, startingIntent);
        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // An intent without a sender id skips the fetch and falls through to the reset at the end.
        final String senderId = intent.getStringExtra(EXTRA_SENDER_ID);
        if (senderId != null) {
            InstanceID instanceID = InstanceID.getInstance(this);
            try {
                // getToken blocks on network I/O; it runs here on the JobIntentService worker
                // thread.
                String token = instanceID.getToken(senderId, "GCM", null);
                TokenStorage.MANAGER.saveToken(this, token);
                // Only work enqueued by reportStreaming carries EXTRA_STREAM_ID, so work from
                // fetchToken stops after saving the token.
                if (intent.hasExtra(EXTRA_STREAM_ID)) {
                    Serializable streamId = intent.getSerializableExtra(EXTRA_STREAM_ID);
                    if (streamId instanceof Long) {
                        sendStreamsLiveRequest(this, token, (Long) streamId);
                    } else {
                        sendStreamsLiveRequest(this, token, null);
                    }
                }
                // Returning here keeps the token just saved from being wiped by the reset below.
                return;
            } catch (IOException ignored) {
                //silent
            }
        }
        // Reached on a missing sender id or an IOException. With no token stored, a later
        // reportStreaming enqueues a new fetch instead of reusing the old token.
        TokenStorage.MANAGER.resetToken(this);
    }

    /**
     * Builds the report with empty listeners, so the server's reply and any error are ignored. If
     * the SDK is not initialized the report is dropped without notice.
     */
    private static void sendStreamsLiveRequest(@NonNull Context context, @NonNull String token, @Nullable Long streamId) {
        StreamsLiveRequest request;
        try {
            request = new StreamsLiveRequest(context, token, streamId,
                    new Response.Listener<StatusResponse>() {
                        @Override
                        public void onResponse(StatusResponse response) {

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
        } catch (GalraviaSDK.NotInitializedException e) {
            return;
        }
        // The tag lets these requests be picked out in the Volley queue, for example to cancel
        // them by tag.
        request.setTag("GalraviaGCM.reportStreaming");
        ServerRequestsLauncher launcher = ServerRequestsLauncher.getInstance(context);
        launcher.addToRequestQueue(request);
    }

}
