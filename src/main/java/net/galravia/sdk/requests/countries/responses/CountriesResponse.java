/*
 * Wraps a parsed country reply whose list sits under data.items. getCountries unwraps that nested
 * list and returns a new empty list when either level is missing, so callers never receive null.
 */
package net.galravia.sdk.requests.countries.responses;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.galravia.sdk.models.Country;
import net.galravia.sdk.server.common.basic.BasicResponse;
import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

public class CountriesResponse extends BasicResponse implements Serializable {
    @JsonDeserializerWithOptions.FieldRequired
    private CountryItems data;

    @NonNull
    public List<Country> getCountries() {
        // Returns the stored list itself, not a copy, so edits by a caller change this response's
        // data.
        return (data != null && data.items != null) ? data.items : new ArrayList<>();
    }

    private static class CountryItems implements Serializable {
        @JsonDeserializerWithOptions.FieldRequired
        private ArrayList<Country> items;
    }
}
