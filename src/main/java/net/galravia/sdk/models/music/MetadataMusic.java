/*
 * Holds a recognized song's details from the "metadata.music" object and flattens them into
 * strings. Lists of names are joined into comma-separated text, and external links are reached
 * through ExternalMetadata's Deezer, Youtube and Itunes parts. Getters for required fields return
 * an empty string in place of null, while optional ones return null when their source object is
 * missing.
 */
package net.galravia.sdk.models.music;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

class MetadataMusic implements Serializable {

    @JsonDeserializerWithOptions.FieldRequired
    private String acrid;

    @JsonDeserializerWithOptions.FieldRequired
    private String title;

    private Name album;

    @JsonDeserializerWithOptions.FieldRequired
    private ArrayList<Name> artists;

    private ArrayList<Name> genres;

    private String release_date;

    private ExternalMetadata external_metadata;

    @NonNull
    String getAcrId() {
        return acrid == null ? "" : acrid;
    }

    @NonNull
    String getTitle() {
        return title == null ? "" : title;
    }

    @Nullable
    String getAlbumName() {
        return album == null ? null : album.getName();
    }

    @NonNull
    String getArtistsString() {
        // A missing artist list gives an empty string, unlike getGenresString, which gives null
        // for missing genres.
        if (artists == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        // The separator goes after every entry but the last: names A and B give "A, B", a single
        // name gives just that name, and an empty list gives an empty string.
        for (int i = 0; i < artists.size(); i++) {
            builder.append(artists.get(i).getName());
            if (i != artists.size() - 1) {
                builder.append(", ");
            }
        }
        return builder.toString();
    }

    @Nullable
    String getGenresString() {
        if (genres == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < genres.size(); i++) {
            builder.append(genres.get(i).getName());
            if (i != genres.size() - 1) {
                builder.append(", ");
            }
        }
        return builder.toString();
    }

    @Nullable
    String getReleaseDate() {
        return release_date;
    }

    @Nullable
    String getArtworkUrl() {
        // The result is null only when external_metadata or its Deezer part is missing; a Deezer
        // part without an album gives an empty string instead.
        if (external_metadata == null) {
            return null;
        }

        Deezer deezer = external_metadata.getDeezer();
        return deezer == null ? null : deezer.getAlbumImageUrl();
    }

    @Nullable
    String getLargeArtworkUrl() {
        if (external_metadata == null) {
            return null;
        }

        Deezer deezer = external_metadata.getDeezer();
        return deezer == null ? null : deezer.getAlbumBigImageUrl();
    }

    @Nullable
    String getYoutubeId() {
        if (external_metadata == null) {
            return null;
        }

        Youtube youtube = external_metadata.getYoutube();
        return youtube == null ? null : youtube.getVid();
    }

    @Nullable
    String getItunesTrackId() {
        // An Itunes part that has no track gives an empty string, not null.
        if (external_metadata == null) {
            return null;
        }

        Itunes itunes = external_metadata.getItunes();
        return itunes == null ? null : itunes.getTrackId();
    }

    @Nullable
    String getItunesAlbumId() {
        if (external_metadata == null) {
            return null;
        }

        Itunes itunes = external_metadata.getItunes();
        return itunes == null ? null : itunes.getAlbumId();
    }
}
