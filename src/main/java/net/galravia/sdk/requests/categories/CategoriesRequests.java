/*
 * Fetches a page of categories and keeps the last successful list in CacheManager under
 * "CATEGORIES.categories", serving that cached list when the request cannot be queued or fails.
 * The outcome reaches the caller through CategoriesCallback.onCompleted as a list paired with a
 * GalraviaAPI.Error, or with a null error on success.
 */
package net.galravia.sdk.requests.categories;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import net.galravia.sdk.GalraviaAPI;
import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.models.Category;
import net.galravia.sdk.requests.categories.requests.CategoriesRequest;
import net.galravia.sdk.requests.categories.responses.CategoriesResponse;
import net.galravia.sdk.server.common.CacheManager;
import net.galravia.sdk.server.common.ServerRequestsLauncher;
import net.galravia.sdk.server.common.basic.BasicError;

public class CategoriesRequests {

    @NonNull
    public static String getApiPrefix() throws GalraviaSDK.NotInitializedException {
        return GalraviaSDK.MANAGER.getFullEndpoint() + "categories";
    }

    public void categories(@NonNull final Context context, long page,
                                long perPage, @NonNull final CategoriesCallback callback) {

        CategoriesRequest request = null;
        try {
            request = new CategoriesRequest(context, page, perPage, new Response.Listener<CategoriesResponse>() {
                @Override
                public void onResponse(CategoriesResponse response) {
                    final ArrayList<Category> array = (ArrayList<Category>) response.getCategories();

                    // An unsuccessful reply still forwards the categories it carried, flagged
                    // INVALID_DATA, and leaves the cache untouched so a bad payload never replaces
                    // the last good list.
                    if(!response.isSuccessful()) {
                        callback.onCompleted(array, GalraviaAPI.Error.INVALID_DATA);
                    } else {
                        CacheManager.INSTANCE.put(context, "CATEGORIES.categories", array);
                        callback.onCompleted(array, null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    BasicError basicError = new BasicError(error);
                    // The cached list is read before the error is classified, so every failure
                    // branch below returns the same last stored list.
                    ArrayList<Category> cached = (ArrayList<Category>) CacheManager.INSTANCE.get(context, "CATEGORIES.categories");

                    if(basicError.isNoServerConnection()) {
                        callback.onCompleted(cached, GalraviaAPI.Error.NO_SERVER_CONNECTION);
                    } else if(basicError.getError() == null) {
                        callback.onCompleted(cached, GalraviaAPI.Error.UNKNOWN_ERROR);
                    } else {
                        callback.onCompleted(cached, GalraviaAPI.Error.INVALID_DATA);
                    }
                }
            });
            request.setTag("CATEGORIES.categories");
        } catch (GalraviaSDK.NotInitializedException e) {
            // No request was built here, so the callback gets null rather than the cached list.
            callback.onCompleted(null, GalraviaAPI.Error.SDK_WAS_NOT_INITIALIZED);
            return;
        }

        // A refusal from the launcher is treated as being offline, so the cached list is delivered
        // with NO_SERVER_CONNECTION.
        if(!ServerRequestsLauncher.getInstance(context).addToRequestQueue(request)) {
            ArrayList<Category> cached = (ArrayList<Category>) CacheManager.INSTANCE.get(context, "CATEGORIES.categories");
            callback.onCompleted(cached, GalraviaAPI.Error.NO_SERVER_CONNECTION);
        }
    }

    public interface CategoriesCallback {
        void onCompleted(@Nullable List<Category> categories, @Nullable GalraviaAPI.Error error);
    }
}
