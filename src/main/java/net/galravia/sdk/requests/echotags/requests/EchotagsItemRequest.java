/*
 * Fetches one item by its id with a GET. The caller can ask the server to expand categories and
 * sub-items, and can attach a position that is sent as a header. The URL is fixed in the
 * constructor. The location is kept in a field and read only later, when the request's headers are
 * built.
 */
package net.galravia.sdk.requests.echotags.requests;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.Locale;
import java.util.Map;

import net.galravia.sdk.GalraviaSDK;
import net.galravia.sdk.requests.echotags.EchotagsRequests;
import net.galravia.sdk.requests.echotags.responses.EchotagsItemResponse;
import net.galravia.sdk.server.common.basic.BasicRequest;
import net.galravia.sdk.utility.Encoder;

public class EchotagsItemRequest extends BasicRequest<EchotagsItemResponse> {
    /**
     * May be null; in that case getHeaders adds no location header.
     */
    private final Location mLocation;

    public EchotagsItemRequest(@NonNull Context context,
                               @NonNull String item_uuid,
                               @Nullable Location location,
                               boolean expandCategories, boolean expandSubItems,
                               Response.Listener<EchotagsItemResponse> listener,
                               Response.ErrorListener errorListener) throws GalraviaSDK.NotInitializedException {
        // The item id passes through Encoder.encodeURL before it goes into the path. With both
        // flags true the query is "?expand=categories,subItems"; with both false it is "?expand="
        // with an empty value.
        super(context, Method.GET, EchotagsRequests.getApiPrefix() + "/item/" + Encoder.encodeURL(item_uuid) +
                "?expand=" + (expandCategories ? "categories," : "") + (expandSubItems ? "subItems" : ""),
                EchotagsItemResponse.class, listener, errorListener);
        mLocation = location;
    }

    @Override
    protected void provideRequestParams(@NonNull Map<String, String> params) {
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        if (mLocation != null) {
            // Locale.US keeps a dot as the decimal separator whatever the device locale, and %f
            // gives six decimals, so latitude 52.5 and longitude 13.4 become
            // "52.500000,13.400000".
            headers.put("x-location", String.format(Locale.US, "%1$f,%2$f",
                    mLocation.getLatitude(), mLocation.getLongitude()));
        }
        return headers;
    }
}
