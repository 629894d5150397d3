/*
 * Exposes iTunes track and album ids and builds a track URL; a missing track gives an empty
 * string, a missing album gives null.
 */
package net.galravia.sdk.models.music;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.Locale;

import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

class Itunes implements Serializable {
    private static final String ENDPOINT_API_ITUNES = "https://itunes.apple.com";

    @JsonDeserializerWithOptions.FieldRequired
    private Id track;

    private Id album;

    @NonNull
    String getTrackId() {
        return track == null ? "" : track.getId();
    }

    @NonNull
    String getTrackUrl() {
        if (track != null) {
            // The country code comes from the device's default locale, for example "US", so the
            // URL path can differ between devices.
            String country = Locale.getDefault().getCountry();
            return String.format("%1$s/%2$s/album//id%3$s", ENDPOINT_API_ITUNES, country, track.getId());
        } else {
            return "";
        }
    }

    @Nullable
    String getAlbumId() {
        return album == null ? null : album.getId();
    }
}
