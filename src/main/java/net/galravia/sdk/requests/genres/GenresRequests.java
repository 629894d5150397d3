package net.galravia.sdk.requests.genres;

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
import net.galravia.sdk.models.Genre;
import net.galravia.sdk.requests.genres.requests.GenresRequest;
import net.galravia.sdk.requests.genres.responses.GenresResponse;
import net.galravia.sdk.server.common.CacheManager;
import net.galravia.sdk.server.common.ServerRequestsLauncher;
import net.galravia.sdk.server.common.basic.BasicError;

/**
 * Encapsulates the group of server requests related to the Genres.
 */
public class GenresRequests {

    /**
     * Gets a page of the genres. On success the genres are cached; on failure the cached genres
     * are delivered together with the error.
     *
     * @param context The context of the app
     * @param page The index of the page
     * @param perPage Number of items per page
     * @param callback The callback to be notified about the completion of the request
     */
    public void genres(@NonNull final Context context, long page, long perPage, @NonNull final GenresCallback callback) {
        GenresRequest genresRequest;

        try {
            genresRequest = new GenresRequest(context, page, perPage, new Response.Listener<GenresResponse>() {
                @Override
                public void onResponse(GenresResponse response) {
                    // The cast holds because getGenres returns either the deserialized ArrayList
                    // or a new ArrayList. If that return type changes, this line fails at runtime.
                    ArrayList<Genre> genres = (ArrayList<Genre>) response.getGenres();

                    // An unsuccessful response still hands its list to the caller but is not
                    // cached, so it never overwrites the last good list.
                    if (!response.isSuccessful()) {
                        callback.onCompleted(genres, GalraviaAPI.Error.INVALID_DATA, null);

                    } else {
                        // The cache key does not include the page, so each successful page
                        // replaces whatever page was cached before.
                        CacheManager.INSTANCE.put(context, "GENRES.genres", genres);
                        callback.onCompleted(genres, null, null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    BasicError basicError = new BasicError(volleyError);
                    // The cache is read once, before the error is classified, so every failure
                    // branch delivers it. It may be null if nothing was cached.
                    ArrayList<Genre> cachedGenres = (ArrayList<Genre>) CacheManager.INSTANCE.get(context, "GENRES.genres");

                    // The connection check comes first. A missing connection is reported without
                    // looking for a server error.
                    if (basicError.isNoServerConnection()) {
                        callback.onCompleted(cachedGenres, GalraviaAPI.Error.NO_SERVER_CONNECTION, null);

                    } else {
                        Error error = basicError.getError();

                        // A failure with no parseable server Error is reported as UNKNOWN_ERROR
                        // rather than INVALID_DATA.
                        if (error == null) {
                            callback.onCompleted(cachedGenres, GalraviaAPI.Error.UNKNOWN_ERROR, null);
                        } else {
                            callback.onCompleted(cachedGenres, GalraviaAPI.Error.INVALID_DATA, error);
                        }
                    }
                }
            });
            genresRequest.setTag("GENRES.genres");

        } catch (GalraviaSDK.NotInitializedException e) {
            // No request exists without an initialized SDK, and no cache is offered either.
            // Content is null here, unlike the other failures.
            callback.onCompleted(null, GalraviaAPI.Error.SDK_WAS_NOT_INITIALIZED, null);
            return;
        }

        // False means the request was not queued. The cached genres are then delivered at once
        // with NO_SERVER_CONNECTION.
        if (!ServerRequestsLauncher.getInstance(context).addToRequestQueue(genresRequest)) {
            ArrayList<Genre> cachedGenres = (ArrayList<Genre>) CacheManager.INSTANCE.get(context, "GENRES.genres");
            callback.onCompleted(cachedGenres, GalraviaAPI.Error.NO_SERVER_CONNECTION, null);
        }
    }

    /**
     * The API endpoint
     *
     * @return The API endpoint URL
     *
     * @throws GalraviaSDK.NotInitializedException If the SDK was not initialized before this call
     */
    @NonNull
    public static String getApiPrefix() throws GalraviaSDK.NotInitializedException {
        // Needs an initialized SDK. The exception reaches genres() through the GenresRequest
        // constructor.
        return GalraviaSDK.MANAGER.getFullEndpoint() + "genres";
    }

    /**
     * Callback interface
     */
    public interface GenresCallback {

        /**
         * Called upon the request completion. In case of success both errors are null. In case
         * of failure the cached list, if any, is delivered with the error.
         *
         * @param content The list of Genre objects
         * @param apiError The enumerator of possible errors
         * @param serverError The original server error
         */
        void onCompleted(@Nullable List<Genre> content, @Nullable GalraviaAPI.Error apiError, @Nullable Error serverError);

    }

}
