/*
 * Runs the stream calls (list, favorites, like, unlike) and turns Volley callbacks into SDK
 * callbacks. The list and favorites calls share one path: build a request with generated
 * listeners, tag it, then queue it with fireStreamsRequest. A successful list response is cached
 * under its tag, and any later error, or a refused queue add, hands that cached list back together
 * with an error kind. Like and unlike update the cached main stream list after a successful
 * status. If the SDK is not initialized, the error goes to the callback at once and nothing is
 * queued.
 */
package net.galravia.sdk.requests.streams;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import net.galravia.sdk.GalraviaAPI;
import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.models.City;
import net.galravia.sdk.models.Error;
import net.galravia.sdk.models.Genre;
import net.galravia.sdk.models.Stream;
import net.galravia.sdk.requests.ResultRequests;
import net.galravia.sdk.requests.streams.requests.StreamsFavoritesRequest;
import net.galravia.sdk.requests.streams.requests.StreamsLikeRequest;
import net.galravia.sdk.requests.streams.requests.StreamsRequest;
import net.galravia.sdk.requests.streams.requests.StreamsUnlikeRequest;
import net.galravia.sdk.requests.streams.responses.StreamsResponse;
import net.galravia.sdk.server.common.CacheManager;
import net.galravia.sdk.server.common.ServerRequestsLauncher;
import net.galravia.sdk.server.common.basic.BasicError;
import net.galravia.sdk.server.common.basic.BasicRequest;
import net.galravia.sdk.server.common.status.StatusResponse;

public class StreamsRequests {
    /**
     * Serves both as the request tag and as the cache key for the main stream list; like and
     * unlike also write to this key.
     */
    private static final String TAG_STREAMS = "STREAMS.streams";

    /**
     * Throws when the SDK manager is not initialized, which every request constructor here relies
     * on to detect that case.
     */
    public static @NonNull String getApiPrefix() throws GalraviaSDK.NotInitializedException {
        return GalraviaSDK.MANAGER.getFullEndpoint() + "streams";
    }

    public void streams(@NonNull final Context context,
                        @Nullable City city,
                        @Nullable Genre genre,
                        final long page,
                        final long perPage,
                        final @NonNull StreamsCallback callback) {

        // Declared outside the try so it can be fired after the try, which only runs when
        // construction succeeded.
        StreamsRequest streamsRequest;
        try {
            streamsRequest = new StreamsRequest(
                    context,
                    city,
                    genre,
                    page,
                    perPage,
                    generateStreamsResponseListener(context, TAG_STREAMS, callback),
                    generateStreamsErrorListener(context, TAG_STREAMS, callback)
            );
            streamsRequest.setTag(TAG_STREAMS);
        } catch (GalraviaSDK.NotInitializedException uie) {
            deliverStreamsUninitializedError(callback);
            return;
        }
        // Passes the same tag so a queue refusal falls back to the list cached for this call.
        fireStreamsRequest(context, streamsRequest, TAG_STREAMS, callback);
    }

    public void favorites(@NonNull final Context context,
                          final long page,
                          final long perPage,
                          final @NonNull StreamsCallback callback) {

        StreamsFavoritesRequest streamsFavoritesRequest;
        // Kept local and separate from TAG_STREAMS, so favorites are cached and read back under
        // their own key.
        final String CURRENT_TAG = "STREAMS.favorites";
        try {
            streamsFavoritesRequest = new StreamsFavoritesRequest(
                    context,
                    page,
                    perPage,
                    generateStreamsResponseListener(context, CURRENT_TAG, callback),
                    generateStreamsErrorListener(context, CURRENT_TAG, callback)
            );
            streamsFavoritesRequest.setTag(CURRENT_TAG);
        } catch (GalraviaSDK.NotInitializedException uie) {
            deliverStreamsUninitializedError(callback);
            return;
        }
        fireStreamsRequest(context, streamsFavoritesRequest, CURRENT_TAG, callback);
    }

    public void like(@NonNull final Context context,
                     final @NonNull Stream stream,
                     final @NonNull ResultRequests.ResultCallback callback) {

        StreamsLikeRequest likeRequest;
        try {
            likeRequest = new StreamsLikeRequest(context, stream, new Response.Listener<StatusResponse>() {
                @Override
                public void onResponse(StatusResponse response) {
                    // A reply the server marks unsuccessful becomes INVALID_DATA with its status
                    // wrapped as an Error, and the cache is left unchanged.
                    if (!response.isSuccessful()) {
                        callback.onCompleted(GalraviaAPI.Error.INVALID_DATA,
                                new Error(response.getStatus()));
                    } else {
                        // Stores a copy of the stream flagged as liked in the main list cache, so
                        // cached reads reflect the change without a new fetch.
                        CacheManager.INSTANCE.addToCachedList(context, TAG_STREAMS, new Stream(stream, true));
                        callback.onCompleted(null, null);
                    }
                }
            }, ResultRequests.generateResultErrorListener(callback));
            // Each action gets its own tag, distinct from the list tags.
            likeRequest.setTag("STREAMS.like");
        } catch (GalraviaSDK.NotInitializedException uie) {
            ResultRequests.deliverResultUninitializedError(callback);
            return;
        }
        ResultRequests.fireResultRequest(context, likeRequest, callback);
    }

    public void unlike(@NonNull final Context context,
                       final @NonNull Stream stream,
                       final @NonNull ResultRequests.ResultCallback callback) {

        StreamsUnlikeRequest unlikeRequest;
        try {
            unlikeRequest = new StreamsUnlikeRequest(context, stream, new Response.Listener<StatusResponse>() {
                @Override
                public void onResponse(StatusResponse response) {
                    if (!response.isSuccessful()) {
                        callback.onCompleted(GalraviaAPI.Error.INVALID_DATA,
                                new Error(response.getStatus()));
                    } else {
                        // Same as in like, but the copy is flagged false.
                        CacheManager.INSTANCE.addToCachedList(context, TAG_STREAMS, new Stream(stream, false));
                        callback.onCompleted(null, null);
                    }
                }
            }, ResultRequests.generateResultErrorListener(callback));
            unlikeRequest.setTag("STREAMS.unlike");
        } catch (GalraviaSDK.NotInitializedException uie) {
            ResultRequests.deliverResultUninitializedError(callback);
            return;
        }
        ResultRequests.fireResultRequest(context, unlikeRequest, callback);
    }

    //HELPER METHODS
    private Response.Listener<StreamsResponse> generateStreamsResponseListener(
            final @NonNull Context context,
            final @NonNull String TAG,
            final @NonNull StreamsCallback callback) {

        // Both outcomes pass the parsed list on; only a successful reply replaces the cache under
        // TAG.
        return new Response.Listener<StreamsResponse>() {
            @Override
            public void onResponse(StreamsResponse response) {
                // The list is read before the success check, so an unsuccessful reply still
                // delivers whatever was parsed.
                ArrayList<Stream> streams = (ArrayList<Stream>) response.getStreams();
                if (!response.isSuccessful()) {
                    // No error body is given here, only the INVALID_DATA kind.
                    callback.onCompleted(streams, GalraviaAPI.Error.INVALID_DATA, null);
                } else {
                    CacheManager.INSTANCE.put(context, TAG, streams);
                    callback.onCompleted(streams, null, null);
                }
            }
        };
    }

    private Response.ErrorListener generateStreamsErrorListener(
            final @NonNull Context context,
            final @NonNull String TAG,
            final @NonNull StreamsCallback callback) {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                BasicError basicError = new BasicError(error);
                // The cached list for this tag is read first and sent with every error kind, so
                // callers can show stale data; it may be null if nothing was cached.
                ArrayList<Stream> streams = (ArrayList<Stream>) CacheManager.INSTANCE.get(context, TAG);
                // There are three outcomes: no connection gives NO_SERVER_CONNECTION; a server
                // error that BasicError can parse gives INVALID_DATA with that Error; anything
                // else gives UNKNOWN_ERROR with a null body.
                if (basicError.isNoServerConnection()) {
                    callback.onCompleted(streams, GalraviaAPI.Error.NO_SERVER_CONNECTION, null);
                } else {
                    Error errorType = basicError.getError();
                    if (errorType == null) {
                        callback.onCompleted(streams, GalraviaAPI.Error.UNKNOWN_ERROR, null);
                    } else {
                        callback.onCompleted(streams, GalraviaAPI.Error.INVALID_DATA, errorType);
                    }
                }
            }
        };
    }

    /**
     * The list is null here because no cache lookup is done before the request exists.
     */
    private void deliverStreamsUninitializedError(@NonNull StreamsCallback callback) {
        callback.onCompleted(null, GalraviaAPI.Error.SDK_WAS_NOT_INITIALIZED, null);
    }

    /**
     * The request is queued through the shared launcher; a false return is treated like a lost
     * connection.
     */
    private void fireStreamsRequest(@NonNull Context context,
                                    @NonNull BasicRequest request,
                                    @NonNull String TAG,
                                    @NonNull StreamsCallback callback) {
        boolean res = ServerRequestsLauncher.getInstance(context).addToRequestQueue(request);
        // On refusal, the cached list for TAG is delivered with NO_SERVER_CONNECTION, matching
        // what the error listener does for connection failures.
        if (!res) {
            callback.onCompleted(
                    (ArrayList<Stream>) CacheManager.INSTANCE.get(context, TAG),
                    GalraviaAPI.Error.NO_SERVER_CONNECTION,
                    null);
        }
    }

    /**
     * Any argument may be null: both error fields are null on success, and the list is null when
     * the SDK was not initialized or nothing was cached.
     */
    public interface StreamsCallback {
        void onCompleted(@Nullable List<Stream> streams,
                         @Nullable GalraviaAPI.Error errorType,
                         @Nullable Error errorBody);
    }
}
