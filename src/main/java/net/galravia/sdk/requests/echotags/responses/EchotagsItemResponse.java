package net.galravia.sdk.requests.echotags.responses;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.galravia.sdk.models.Galravia;
import net.galravia.sdk.server.common.basic.BasicResponse;
import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

/**
 * The data object class for a server response containing the list of Echotags.
 */
public class EchotagsItemResponse extends BasicResponse implements Serializable {

    /**
     * Object containing all the data
     */
    @JsonDeserializerWithOptions.FieldRequired
    private GalraviaItems data;

    /**
     * The list of the Echotags
     *
     * @return The list of the Echotags or empty ArrayList (never null)
     */
    @NonNull
    public List<Galravia> getResolvedContent() {
        // Both the wrapper and its list can be missing from a parsed response, so either case
        // gives a fresh empty list. Otherwise the stored list itself is returned, not a copy.
        return (data != null && data.items != null) ? data.items : new ArrayList<Galravia>();
    }

    /**
     * Inner object
     */
    private static class GalraviaItems implements Serializable {
        /**
         * The list of the Echotags
         */
        @SuppressWarnings("unused")
        @JsonDeserializerWithOptions.FieldRequired
        private ArrayList<Galravia> items;
    }

}
