package net.galravia.sdk.requests.musics;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import net.galravia.sdk.GalraviaAPI;
import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.models.Error;
import net.galravia.sdk.models.music.Music;
import net.galravia.sdk.requests.ResultRequests;
import net.galravia.sdk.requests.musics.requests.MusicsLikeRequest;
import net.galravia.sdk.requests.musics.requests.MusicsPopularRequest;
import net.galravia.sdk.requests.musics.requests.MusicsRemoveRequest;
import net.galravia.sdk.requests.musics.requests.MusicsRequest;
import net.galravia.sdk.requests.musics.requests.MusicsSubmitRequest;
import net.galravia.sdk.requests.musics.requests.MusicsUnlikeRequest;
import net.galravia.sdk.requests.musics.responses.MusicsResponse;
import net.galravia.sdk.server.common.CacheManager;
import net.galravia.sdk.server.common.ServerRequestsLauncher;
import net.galravia.sdk.server.common.basic.BasicError;
import net.galravia.sdk.server.common.basic.BasicRequest;
import net.galravia.sdk.server.common.status.StatusResponse;

/**
 * Encapsulates the group of server requests related to the songs. Report, remove, like and unlike
 * change the cached song list only after the server reports success.
 */
public class MusicsRequests {

    /**
     * The API endpoint URL. Throws if the SDK was not initialized, which each request method turns
     * into SDK_WAS_NOT_INITIALIZED.
     */
    @NonNull
    public static String getApiPrefix() throws GalraviaSDK.NotInitializedException {
        return GalraviaSDK.MANAGER.getFullEndpoint() + "musics";
    }

    /**
     * Cache key for the song list and request tag for musics(). Report, remove, like and unlike
     * edit the list under this same key.
     */
    private static final String TAG_MUSICS = "MUSICS.musics";

    /**
     * Report request for music
     */
    public void report(@NonNull final Context context, @NonNull final Music music, @NonNull final ResultRequests.ResultCallback callback) {
        MusicsSubmitRequest request;

        try {
            request = new MusicsSubmitRequest(context, music, new Response.Listener<StatusResponse>() {
                @Override
                public void onResponse(StatusResponse response) {
                    // An unsuccessful status is returned as a server Error built from it, and the
                    // cache is left unchanged.
                    if (!response.isSuccessful()) {
                        callback.onCompleted(GalraviaAPI.Error.INVALID_DATA, new Error(response.getStatus()));

                    } else {
                        // add the song to cache
                        CacheManager.INSTANCE.addToCachedList(context, TAG_MUSICS, music);

                        callback.onCompleted(null, null);
                    }
                }
            }, ResultRequests.generateResultErrorListener(callback));
            // Each action has its own tag, distinct from the cache key it edits.
            request.setTag("MUSICS.report");

        } catch (GalraviaSDK.NotInitializedException e) {
            // The callback gets the uninitialized error and nothing is queued.
            ResultRequests.deliverResultUninitializedError(callback);
            return;
        }

        ResultRequests.fireResultRequest(context, request, callback);
    }

    /**
     * Remove request for music
     */
    public void remove(@NonNull final Context context, @NonNull final Music music, @NonNull final ResultRequests.ResultCallback callback) {
        MusicsRemoveRequest request;

        try {
            request = new MusicsRemoveRequest(context, music, new Response.Listener<StatusResponse>() {
                @Override
                public void onResponse(StatusResponse response) {
                    // On failure the song stays in the cache, so the cached list still matches the
                    // server.
                    if (!response.isSuccessful()) {
                        callback.onCompleted(GalraviaAPI.Error.INVALID_DATA, new Error(response.getStatus()));

                    } else {
                        // remove the song from cache
                        CacheManager.INSTANCE.removeFromCachedList(context, TAG_MUSICS, music);

                        callback.onCompleted(null, null);
                    }
                }
            }, ResultRequests.generateResultErrorListener(callback));
            request.setTag("MUSICS.remove");

        } catch (GalraviaSDK.NotInitializedException e) {
            ResultRequests.deliverResultUninitializedError(callback);
            return;
        }

        ResultRequests.fireResultRequest(context, request, callback);
    }

    /**
     * Like request
     */
    public void like(@NonNull final Context context, @NonNull final Music music, @NonNull final ResultRequests.ResultCallback callback) {
        MusicsLikeRequest request;

        try {
            request = new MusicsLikeRequest(context, music, new Response.Listener<StatusResponse>() {
                @Override
                public void onResponse(StatusResponse response) {
                    // On success a new Music built from the argument with true is cached, not the
                    // argument itself.
                    if (!response.isSuccessful()) {
                        callback.onCompleted(GalraviaAPI.Error.INVALID_DATA, new Error(response.getStatus()));

                    } else {
                        // add the liked song to cache
                        CacheManager.INSTANCE.addToCachedList(context, TAG_MUSICS, new Music(music, true));

                        callback.onCompleted(null, null);
                    }
                }
            }, ResultRequests.generateResultErrorListener(callback));
            request.setTag("MUSICS.like");

        } catch (GalraviaSDK.NotInitializedException e) {
            ResultRequests.deliverResultUninitializedError(callback);
            return;
        }

        ResultRequests.fireResultRequest(context, request, callback);
    }

    /**
     * Unlike request
     */
    public void unlike(@NonNull final Context context, @NonNull final Music music, @NonNull final ResultRequests.ResultCallback callback) {
        MusicsUnlikeRequest request;

        try {
            request = new MusicsUnlikeRequest(context, music, new Response.Listener<StatusResponse>() {
                @Override
                public void onResponse(StatusResponse response) {
                    // Unlike also adds to the cached list, with a new Music built with false, so
                    // the cached entry records the unliked state.
                    if (!response.isSuccessful()) {
                        callback.onCompleted(GalraviaAPI.Error.INVALID_DATA, new Error(response.getStatus()));

                    } else {
                        // add the unliked song to cache
                        CacheManager.INSTANCE.addToCachedList(context, TAG_MUSICS, new Music(music, false));

                        callback.onCompleted(null, null);
                    }
                }
            }, ResultRequests.generateResultErrorListener(callback));
            request.setTag("MUSICS.unlike");

        } catch (GalraviaSDK.NotInitializedException e) {
            ResultRequests.deliverResultUninitializedError(callback);
            return;
        }

        ResultRequests.fireResultRequest(context, request, callback);
    }

    /**
     * Gets a page of the songs. On success the songs are cached; on failure the cached songs
     * are delivered together with the error.
     *
     * @param context The context of the app
     * @param page The index of the page
     * @param perPage Number of items per page
     * @param callback The callback to be notified about the completion of the request
     */
    public void musics(@NonNull Context context, long page, long perPage, @NonNull MusicsCallback callback) {
        MusicsRequest musicsRequest;

        try {
            // Both listeners get TAG_MUSICS, so this page lands in the list that the write actions
            // edit. Each successful page replaces it, whatever the page index.
            musicsRequest = new MusicsRequest(context, page, perPage, generateMusicsResponseListener(context, TAG_MUSICS, callback), generateMusicsErrorListener(context, TAG_MUSICS, callback));
            musicsRequest.setTag(TAG_MUSICS);

        } catch (GalraviaSDK.NotInitializedException e) {
            deliverMusicsUninitializedError(callback);
            return;
        }

        fireMusicsRequest(context, musicsRequest, TAG_MUSICS, callback);
    }

    /**
     * Gets a page of the popular songs. On success the songs are cached; on failure the cached
     * songs are delivered together with the error.
     *
     * @param context The context of the app
     * @param page The index of the page
     * @param perPage Number of items per page
     * @param callback The callback to be notified about the completion of the request
     */
    public void popular(@NonNull Context context, long page, long perPage, @NonNull MusicsCallback callback) {
        MusicsPopularRequest popularRequest;

        try {
            // Popular songs use their own key, so they never replace the user's song list or see
            // its edits.
            popularRequest = new MusicsPopularRequest(context, page, perPage, generateMusicsResponseListener(context, "MUSICS.popular", callback), generateMusicsErrorListener(context, "MUSICS.popular", callback));
            popularRequest.setTag("MUSICS.popular");

        } catch (GalraviaSDK.NotInitializedException e) {
            deliverMusicsUninitializedError(callback);
            return;
        }

        fireMusicsRequest(context, popularRequest, "MUSICS.popular", callback);
    }

    /**
     * A response listener for request of songs.
     *
     * @param context The app context
     * @return The response listener
     */
    private Response.Listener<MusicsResponse> generateMusicsResponseListener(@NonNull final Context context, @NonNull final String cacheId, @NonNull final MusicsCallback callback) {
        // The cacheId must match the key that fireMusicsRequest reads, or a failure delivers a
        // different list than success stored.
        return new Response.Listener<MusicsResponse>() {
            @Override
            public void onResponse(MusicsResponse response) {
                // The cast assumes getMusics returns an ArrayList.
                ArrayList<Music> musics = (ArrayList<Music>) response.getMusics();

                // Only a successful response replaces the cache. An unsuccessful one still hands
                // its list to the caller.
                if (response.isSuccessful()) {
                    CacheManager.INSTANCE.put(context, cacheId, musics);
                    callback.onCompleted(musics, null, null);

                } else {
                    callback.onCompleted(musics, GalraviaAPI.Error.INVALID_DATA, null);
                }
            }
        };
    }
    /**
     * An error listener for request of songs.
     *
     * @param context The app context
     * @return The error listener
     */
    private Response.ErrorListener generateMusicsErrorListener(@NonNull final Context context, @NonNull final String cacheId, @NonNull final MusicsCallback callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                BasicError basicError = new BasicError(volleyError);
                // The cache is read before the error is classified, so every failure branch
                // delivers it. It may be null if nothing was cached.
                ArrayList<Music> cachedMusics = (ArrayList<Music>) CacheManager.INSTANCE.get(context, cacheId);

                // The connection check comes first. A missing connection is reported without
                // looking for a server error.
                if (basicError.isNoServerConnection()) {
                    callback.onCompleted(cachedMusics, GalraviaAPI.Error.NO_SERVER_CONNECTION, null);

                } else {
                    Error error = basicError.getError();

                    // A failure with no parseable server Error is reported as UNKNOWN_ERROR rather
                    // than INVALID_DATA.
                    if (error == null) {
                        callback.onCompleted(cachedMusics, GalraviaAPI.Error.UNKNOWN_ERROR, null);
                    } else {
                        callback.onCompleted(cachedMusics, GalraviaAPI.Error.INVALID_DATA, error);
                    }
                }
            }
        };
    }

    /**
     * Delivers error about the uninitialized state of the SDK
     *
     * @param callback The callback of the request
     */
    private void deliverMusicsUninitializedError(@NonNull MusicsCallback callback) {
        // No cache is read here. Content is null, unlike every other failure path.
        callback.onCompleted(null, GalraviaAPI.Error.SDK_WAS_NOT_INITIALIZED, null);
    }

    /**
     * Fires the server request for songs and gives it the cached values to deliver in case of no
     * server connection.
     *
     * @param context The context of the app
     * @param request The request object
     * @param cacheId The cache key of the songs
     * @param callback The callback of the request
     */
    private void fireMusicsRequest(@NonNull Context context, @NonNull BasicRequest request, @NonNull String cacheId, @NonNull MusicsCallback callback) {
        // False means the request was not queued. The cached songs for this cacheId are delivered
        // at once with NO_SERVER_CONNECTION.
        if (!ServerRequestsLauncher.getInstance(context).addToRequestQueue(request)) {
            ArrayList<Music> cachedMusics = (ArrayList<Music>) CacheManager.INSTANCE.get(context, cacheId);
            callback.onCompleted(cachedMusics, GalraviaAPI.Error.NO_SERVER_CONNECTION, null);
        }
    }

    /**
     * Callback interface
     */
    public interface MusicsCallback {

        /**
         * Called upon the request completion. In case of success both errors are null. In case
         * of failure the cached list, if any, is delivered with the error.
         *
         * @param content The list of Music objects
         * @param apiError The enumerator of possible errors
         * @param serverError The original server error
         */
        void onCompleted(@Nullable List<Music> content, @Nullable GalraviaAPI.Error apiError, @Nullable Error serverError);

    }

}
