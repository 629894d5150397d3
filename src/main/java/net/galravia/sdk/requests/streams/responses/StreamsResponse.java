/*
 * Deserialized result of a stream listing: the nested payload object wraps the stream list, and
 * getStreams unwraps it, falling back to an empty list when the payload or its items are absent.
 */
package net.galravia.sdk.requests.streams.responses;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.galravia.sdk.models.Stream;
import net.galravia.sdk.server.common.basic.BasicResponse;
import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

public class StreamsResponse extends BasicResponse implements Serializable {

    /**
     * Response payload data structure.
     */
    @SuppressWarnings("unused")
    private static class StreamsItems implements Serializable {

        /**
         * Certain items of the response payload.
         */
        @JsonDeserializerWithOptions.FieldRequired
        private ArrayList<Stream> items;

    }

    /**
     * Response payload. May be {@code null}.
     */
    @JsonDeserializerWithOptions.FieldRequired
    private StreamsItems data;

    @SuppressWarnings("unused")
    @NonNull
    public List<Stream> getStreams() {
        // A present list is returned itself, so callers' changes alter this response; the empty
        // fallback is new on every call, so changes to it are not kept.
        return data != null && data.items != null ? data.items : new ArrayList<>();
    }

}
