/*
 * Fetches one page of countries and reports the result through CountriesCallback, with cached data
 * as the fallback on failure. countries builds a CountriesRequest. Its success listener stores a
 * successful list under one fixed cache key, and its error listener reads that key back. The
 * callback gets the fresh list with no error, the reply's own list with INVALID_DATA, or the
 * cached list with an error code.
 */
package net.galravia.sdk.requests.countries;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import net.galravia.sdk.GalraviaAPI;
import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.models.Country;
import net.galravia.sdk.requests.countries.requests.CountriesRequest;
import net.galravia.sdk.requests.countries.responses.CountriesResponse;
import net.galravia.sdk.server.common.CacheManager;
import net.galravia.sdk.server.common.ServerRequestsLauncher;
import net.galravia.sdk.server.common.basic.BasicError;

public class CountriesRequests {

    public interface CountriesCallback {
        void onCompleted(@Nullable List<Country> countries,
                         @Nullable GalraviaAPI.Error error);
    }

    @NonNull
    public static String getApiPrefix() throws GalraviaSDK.NotInitializedException {
        // Declared to throw NotInitializedException, which the request constructor passes on and
        // countries reports as SDK_WAS_NOT_INITIALIZED.
        return GalraviaSDK.MANAGER.getFullEndpoint() + "countries";
    }

    public void countries(@NonNull final Context context, long page, long perItems,
                          @NonNull final CountriesCallback callback) {
        final CountriesRequest request;
        try {
            request = new CountriesRequest(context, page, perItems,
                    new Response.Listener<CountriesResponse>() {
                        @Override
                        public void onResponse(CountriesResponse response) {
                            // The cast holds because getCountries returns either the parsed
                            // ArrayList or a new ArrayList.
                            ArrayList<Country> countries =
                                    (ArrayList<Country>) response.getCountries();

                            // A failed reply still delivers its own list, but that list is not
                            // cached.
                            if(!response.isSuccessful()) {
                                callback.onCompleted(countries, GalraviaAPI.Error.INVALID_DATA);
                                return;
                            }

                            // The key includes neither page nor page size, so each successful call
                            // replaces the single stored list. The error paths then return the
                            // last successful page, whatever its size.
                            CacheManager.INSTANCE.put(context, "COUNTRIES.countries", countries);

                            callback.onCompleted(countries, null);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError e) {
                    BasicError error = new BasicError(e);
                    ArrayList<Country> regions = (ArrayList<Country>) CacheManager.INSTANCE
                            .get(context, "COUNTRIES.countries");

                    // Lost connection is checked first, then an error with no detail, which maps
                    // to UNKNOWN_ERROR; every remaining failure becomes INVALID_DATA.
                    if(error.isNoServerConnection()) {
                        callback.onCompleted(regions, GalraviaAPI.Error.NO_SERVER_CONNECTION);
                        return;
                    }
                    if (error.getError() == null) {
                        callback.onCompleted(regions, GalraviaAPI.Error.UNKNOWN_ERROR);
                        return;
                    }

                    callback.onCompleted(regions, GalraviaAPI.Error.INVALID_DATA);
                }
            });
            // The shared tag lets Volley's cancelAll drop all country requests together.
            request.setTag("COUNTRIES.countries");
        } catch (GalraviaSDK.NotInitializedException e) {
            callback.onCompleted(null, GalraviaAPI.Error.SDK_WAS_NOT_INITIALIZED); return;
        }

        // A refused request never reaches either listener, so the cached list and a connection
        // error are delivered here instead.
        if(!ServerRequestsLauncher.getInstance(context).addToRequestQueue(request)) {
            ArrayList<Country> countries = (ArrayList<Country>) CacheManager.INSTANCE
                    .get(context, "COUNTRIES.countries");
            callback.onCompleted(countries, GalraviaAPI.Error.NO_SERVER_CONNECTION);
        }
    }
}
