/*
 * Describes the GET call for one page of countries. The constructor appends page and per-page
 * query parameters to the countries endpoint and gives BasicRequest CountriesResponse.class for
 * the reply. provideRequestParams leaves the map unchanged, so both inputs travel only in the URL.
 * Example: page 2 with 25 per page ends in "countries?page=2&per-page=25".
 */
package net.galravia.sdk.requests.countries.requests;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Response;

import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.requests.countries.CountriesRequests;
import net.galravia.sdk.requests.countries.responses.CountriesResponse;
import net.galravia.sdk.server.common.basic.BasicRequest;

public class CountriesRequest extends BasicRequest<CountriesResponse> {

    public CountriesRequest(@NonNull Context context, long page, long perItems,
                              Response.Listener<CountriesResponse> listener,
                              Response.ErrorListener errorListener)
            throws GalraviaSDK.NotInitializedException {
        super(
                context,
                Method.GET,
                CountriesRequests.getApiPrefix()+
                       "?page="+page+"&per-page="+perItems,
                CountriesResponse.class,
                listener,
                errorListener
        );
    }

    @Override
    protected void provideRequestParams(@NonNull Map<String, String> params) {

    }
}
