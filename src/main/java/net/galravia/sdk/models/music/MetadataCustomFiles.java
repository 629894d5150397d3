/*
 * Holds the details of a custom-file match, read by Gson from the "metadata.custom_files" object.
 * The acrid, title and artist getters return an empty string in place of null. Album and
 * artwork_url stay nullable, so callers can tell an absent value from an empty one.
 */
package net.galravia.sdk.models.music;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;

import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

class MetadataCustomFiles implements Serializable {

    @JsonDeserializerWithOptions.FieldRequired
    private String acrid;

    @JsonDeserializerWithOptions.FieldRequired
    private String title;

    @JsonDeserializerWithOptions.FieldRequired
    private String artist;

    private String album;

    /**
     * No SerializedName is applied, so this snake-case name must match the JSON key exactly.
     */
    private String artwork_url;

    @NonNull
    String getAcrId() {
        return acrid == null ? "" : acrid;
    }

    @NonNull
    String getTitle() {
        return title == null ? "" : title;
    }

    @NonNull
    String getArtist() {
        return artist == null ? "" : artist;
    }

    @Nullable
    String getAlbum() {
        return album;
    }

    @Nullable
    String getArtworkUrl() {
        return artwork_url;
    }
}
