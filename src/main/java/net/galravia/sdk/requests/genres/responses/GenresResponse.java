package net.galravia.sdk.requests.genres.responses;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.galravia.sdk.models.Genre;
import net.galravia.sdk.server.common.basic.BasicResponse;
import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

/**
 * The data object class for a server response containing the list of Genres.
 */
public class GenresResponse extends BasicResponse implements Serializable {

    /**
     * Object containing all the data
     */
    @JsonDeserializerWithOptions.FieldRequired
    private GenresItems data;

    /**
     * The list of the Genres
     *
     * @return The list of the Genres or empty ArrayList (never null)
     */
    @NonNull
    public List<Genre> getGenres() {
        // Both the wrapper and its list can be missing, so either case gives a fresh empty
        // ArrayList. GenresRequests casts the result to ArrayList, which is why both branches
        // return that type.
        return (data != null && data.items != null) ? data.items : new ArrayList<Genre>();
    }

    /**
     * Inner object
     */
    private static class GenresItems implements Serializable {
        /**
         * The list of the Genres
         */
        @SuppressWarnings("unused")
        @JsonDeserializerWithOptions.FieldRequired
        private ArrayList<Genre> items;
    }

}
