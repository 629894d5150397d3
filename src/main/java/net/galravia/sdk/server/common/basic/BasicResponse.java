package net.galravia.sdk.server.common.basic;

import java.io.Serializable;

import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

/**
 * Base response without any error data
 */
public class BasicResponse implements Serializable {

    @JsonDeserializerWithOptions.FieldRequired
    private Boolean success;

    /**
     * Checks that loading was successful
     *
     * @return Returns <code>true</code> when server loading was successful, <code>false</code> otherwise.
     */
    public boolean isSuccessful() {
        // A missing flag reads as failure. The required-field check normally rejects such a body
        // before this point.
        return success == null ? false : success;
    }
}
