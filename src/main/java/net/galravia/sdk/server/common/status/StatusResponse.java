/*
 * Holds the status payload of a server reply and hands callers a non-null Status.
 */
package net.galravia.sdk.server.common.status;

import android.support.annotation.NonNull;

import java.io.Serializable;

import net.galravia.sdk.models.Status;
import net.galravia.sdk.server.common.basic.BasicResponse;
import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

/**
 * Basic status response
 */
public class StatusResponse extends BasicResponse implements Serializable {

    /**
     * Required, so parsing through JsonDeserializerWithOptions throws when the reply JSON has no
     * data.
     */
    @JsonDeserializerWithOptions.FieldRequired
    private Status data;

    /**
     * Gets server response status
     *
     * @return Returns server response status
     */
    @NonNull
    public Status getStatus() {
        // An object that did not pass through that deserializer can still have null data; a new
        // empty Status keeps the NonNull contract.
        return data == null ? new Status() : data;
    }
}
