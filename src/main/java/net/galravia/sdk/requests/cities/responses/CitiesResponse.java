/*
 * Wraps a parsed city reply whose list sits under data.items. getCities unwraps that nested list
 * and returns a new empty list when either level is missing, so callers never get null.
 */
package net.galravia.sdk.requests.cities.responses;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.galravia.sdk.models.City;
import net.galravia.sdk.server.common.basic.BasicResponse;
import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

public class CitiesResponse extends BasicResponse implements Serializable {
    @JsonDeserializerWithOptions.FieldRequired
    private CityItems data;

    @NonNull
    public List<City> getCities() {
        // Hands back the stored list itself rather than a copy, so caller edits change this
        // response.
        return (data != null && data.items != null) ? data.items : new ArrayList<>();
    }

    private static class CityItems implements Serializable {
        @JsonDeserializerWithOptions.FieldRequired
        private ArrayList<City> items;
    }
}
