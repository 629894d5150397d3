/*
 * Holds one name entry used for albums, artists and genres; a missing name becomes an empty
 * string.
 */
package net.galravia.sdk.models.music;

import android.support.annotation.NonNull;

import java.io.Serializable;

import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

class Name implements Serializable {

    @JsonDeserializerWithOptions.FieldRequired
    private String name;

    @NonNull
    String getName() {
        return name == null ? "" : name;
    }
}
