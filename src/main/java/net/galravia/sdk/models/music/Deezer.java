/*
 * Builds Deezer site and API URLs from the track and album ids read from the metadata JSON; every
 * getter returns an empty string rather than null when its id object is missing.
 */
package net.galravia.sdk.models.music;

import android.support.annotation.NonNull;

import java.io.Serializable;

import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

class Deezer implements Serializable {
    private static final String ENDPOINT_SITE_DEEZER = "https://www.deezer.com";
    private static final String ENDPOINT_API_DEEZER = "https://api.deezer.com";

    @JsonDeserializerWithOptions.FieldRequired
    private Id track;

    @JsonDeserializerWithOptions.FieldRequired
    private Id album;

    @NonNull
    String getTrackUrl() {
        // The site endpoint is used here: track id "123" gives the site base followed by
        // "/track/123".
        if (track != null) {
            return String.format("%1$s/track/%2$s", ENDPOINT_SITE_DEEZER, track.getId());
        } else {
            return "";
        }
    }

    @NonNull
    String getAlbumImageUrl() {
        if (album != null) {
            return String.format("%1$s/album/%2$s/image", ENDPOINT_API_DEEZER, album.getId());
        } else {
            return "";
        }
    }

    /**
     * Same API album image path as getAlbumImageUrl, with a size=big query added.
     */
    @NonNull
    String getAlbumBigImageUrl() {
        if (album != null) {
            return String.format("%1$s/album/%2$s/image?size=big", ENDPOINT_API_DEEZER, album.getId());
        } else {
            return "";
        }
    }
}
