package net.galravia.sdk.requests.echotags.responses;

import android.support.annotation.NonNull;

import java.io.Serializable;

import net.galravia.sdk.server.common.basic.BasicResponse;
import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

/**
 * The data object class for a server response containing a site url.
 */
public class EchotagsReportResponse extends BasicResponse implements Serializable {

    /**
     * Object containing all the data
     */
    @JsonDeserializerWithOptions.FieldRequired
    private SiteUrlData data;

    /**
     * Gets the site url from the data
     *
     * @return The site url or simply empty string "" (never null)
     */
    @NonNull
    public String getSiteUrl() {
        // A missing data object or a missing site_url both give the empty string. Callers can
        // check isEmpty() instead of null.
        return (data != null && data.site_url != null) ? data.site_url : "";
    }

    /**
     * Inner object
     */
    private static class SiteUrlData implements Serializable {
        /**
         * The url string
         */
        @SuppressWarnings("unused")
        @JsonDeserializerWithOptions.FieldRequired
        private String site_url;
    }

}
