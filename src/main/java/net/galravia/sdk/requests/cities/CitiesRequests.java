/*
 * Fetches one page of cities for a country and reports the result through CitiesCallback, falling
 * back to cached data when the call fails. cities builds a CitiesRequest whose success listener
 * caches a successful page under a key made from country, page and page size. The error listener
 * reads the same key back. The callback gets the fresh list with no error, the reply's own list
 * with INVALID_DATA, or the cached list with an error code.
 */
package net.galravia.sdk.requests.cities;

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
import net.galravia.sdk.requests.cities.requests.CitiesRequest;
import net.galravia.sdk.requests.cities.responses.CitiesResponse;
import net.galravia.sdk.server.common.CacheManager;
import net.galravia.sdk.server.common.ServerRequestsLauncher;
import net.galravia.sdk.server.common.basic.BasicError;

public class CitiesRequests {

    public interface CitiesCallback {
        void onCompleted(@Nullable List<City> cities,
                         @Nullable GalraviaAPI.Error error);
    }

    /**
     * Declared to throw NotInitializedException; the CitiesRequest constructor passes it on, and
     * cities reports it as SDK_WAS_NOT_INITIALIZED.
     */
    @NonNull
    public static String getApiPrefix() throws GalraviaSDK.NotInitializedException {
        return GalraviaSDK.MANAGER.getFullEndpoint() + "cities";
    }

    public void cities(@NonNull final Context context, long countryId, long page, long perItems,
                            @NonNull final CitiesCallback callback) {
        final CitiesRequest request;
        // Example: country 7, page 2 and 20 per page give "CITIES.cities.7.2.20", so a later cache
        // read finds only the list saved for that same request.
        final String cacheKey = "CITIES.cities." + countryId + "." + page + "." + perItems;
        try {
            request = new CitiesRequest(context, countryId, page, perItems,
                    new Response.Listener<CitiesResponse>() {
                        @Override
                        public void onResponse(CitiesResponse response) {
                            // The cast holds because getCities returns either the parsed ArrayList
                            // or a new ArrayList.
                            ArrayList<City> cities =
                                    (ArrayList<City>) response.getCities();

                            // An unsuccessful reply still passes its list, possibly empty, to the
                            // callback but is not cached, so a stored good page is kept.
                            if(!response.isSuccessful()) {
                                callback.onCompleted(cities, GalraviaAPI.Error.INVALID_DATA);
                                return;
                            }

                            // One list is stored per country, page and page size, so each
                            // successful call replaces only the list for that request.
                            CacheManager.INSTANCE.put(context, cacheKey, cities);

                            callback.onCompleted(cities, null);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError e) {
                    BasicError error = new BasicError(e);
                    ArrayList<City> cities = (ArrayList<City>) CacheManager.INSTANCE
                            .get(context, cacheKey);

                    // Checked in order: lost connection first, then an error with no detail as
                    // UNKNOWN_ERROR, then anything else as INVALID_DATA; each case hands back the
                    // cached list for this key.
                    if(error.isNoServerConnection()) {
                        callback.onCompleted(cities, GalraviaAPI.Error.NO_SERVER_CONNECTION);
                        return;
                    }
                    if (error.getError() == null) {
                        callback.onCompleted(cities, GalraviaAPI.Error.UNKNOWN_ERROR);
                        return;
                    }

                    callback.onCompleted(cities, GalraviaAPI.Error.INVALID_DATA);
                }
            });
            // All city requests share this tag, so Volley's cancelAll on that tag can drop these
            // requests.
            request.setTag("CITIES.cities");
        } catch (GalraviaSDK.NotInitializedException e) {
            // No request exists here, so nothing is queued and no cached data is offered.
            callback.onCompleted(null, GalraviaAPI.Error.SDK_WAS_NOT_INITIALIZED); return;
        }

        // If the queue refuses the request, neither listener will run, so the callback is called
        // here with the cached list and a connection error.
        if(!ServerRequestsLauncher.getInstance(context).addToRequestQueue(request)) {
            ArrayList<City> cities = (ArrayList<City>) CacheManager.INSTANCE
                    .get(context, cacheKey);
            callback.onCompleted(cities, GalraviaAPI.Error.NO_SERVER_CONNECTION);
        }
    }
}
