/*
 * Holds the parsed list of music items from a music list call, which the server nests under
 * data.items.
 */
package net.galravia.sdk.requests.musics.responses;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.galravia.sdk.models.music.Music;
import net.galravia.sdk.server.common.basic.BasicResponse;
import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

public class MusicsResponse extends BasicResponse implements Serializable {
    @JsonDeserializerWithOptions.FieldRequired
    private MusicsItems data;

    /**
     * Returns the parsed list itself, not a copy, when both data and items exist; otherwise it
     * returns a new empty list, so callers never get null.
     */
    public @NonNull List<Music> getMusics() {
        return data != null && data.items != null ? data.items : new ArrayList<Music>();
    }

    /**
     * Mirrors the nested JSON shape {"data":{"items":[...]}}.
     */
    private static class MusicsItems implements Serializable {
        @JsonDeserializerWithOptions.FieldRequired
        private ArrayList<Music> items;
    }
}
