/*
 * Holds a YouTube video id; a missing vid becomes an empty string, so getYoutubeId can return "".
 */
package net.galravia.sdk.models.music;

import android.support.annotation.NonNull;

import java.io.Serializable;

import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

class Youtube implements Serializable {

    @JsonDeserializerWithOptions.FieldRequired
    private String vid;

    @NonNull
    public String getVid() {
        return vid == null ? "" : vid;
    }
}
