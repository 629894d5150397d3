/*
 * Wraps one string id from the JSON; getId turns a missing id into an empty string, so callers
 * never format "null".
 */
package net.galravia.sdk.models.music;

import android.support.annotation.NonNull;

import java.io.Serializable;

import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

class Id implements Serializable {

    @JsonDeserializerWithOptions.FieldRequired
    private String id;

    @NonNull
    public String getId() {
        return id == null ? "" : id;
    }
}
