package net.galravia.sdk.requests.echotags.responses;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.galravia.sdk.models.Galravia;
import net.galravia.sdk.server.common.basic.BasicResponse;
import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

/**
 * The data object class for a server response containing the list of Galravia offers.
 */
public class EchotagsResponse extends BasicResponse implements Serializable {

    /**
     * Object containing all the data
     */
    @JsonDeserializerWithOptions.FieldRequired
    private GalraviaItems data;

    /**
     * The list of the Galravia offers, never null. A missing data object or items list gives a new
     * empty list. Otherwise the stored list is returned, so changing it changes this response.
     */
    @NonNull
    public List<Galravia> getOffers() {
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
