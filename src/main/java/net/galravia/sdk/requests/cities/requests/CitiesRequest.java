/*
 * Describes the GET call for one page of cities. The constructor appends country_id, page and
 * per-page query parameters to the cities endpoint and gives BasicRequest CitiesResponse.class for
 * the reply. provideRequestParams leaves the map unchanged, so every input travels in the URL.
 * Example: country 3, page 1 and 50 per page end in "cities?country_id=3&page=1&per-page=50".
 */
package net.galravia.sdk.requests.cities.requests;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Response;

import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.requests.cities.CitiesRequests;
import net.galravia.sdk.requests.cities.responses.CitiesResponse;
import net.galravia.sdk.server.common.basic.BasicRequest;

public class CitiesRequest extends BasicRequest<CitiesResponse> {

    public CitiesRequest(@NonNull Context context, long countryId, long page, long perItems,
                              Response.Listener<CitiesResponse> listener,
                              Response.ErrorListener errorListener)
            throws GalraviaSDK.NotInitializedException {
        super(
                context,
                Method.GET,
                CitiesRequests.getApiPrefix()+
                       "?country_id="+countryId+"&page="+page+"&per-page="+perItems,
                CitiesResponse.class,
                listener,
                errorListener
        );
    }

    @Override
    protected void provideRequestParams(@NonNull Map<String, String> params) {

    }
}
