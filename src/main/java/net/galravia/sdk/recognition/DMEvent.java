package net.galravia.sdk.recognition;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * An offers recognition event: either a recognized payload id, or what went wrong.
 */
public class DMEvent {

    public enum EventType {
        /** A payload was recognized; see {@link #getPayload()}. */
        PAYLOAD_RECOGNIZED,
        CORRUPTED_RECOGNIZER,
        NO_RECORD_AUDIO_PERMISSION
    }

    @NonNull
    private final EventType mType;
    @Nullable
    private final String mPayload;

    public DMEvent(@NonNull String payload) {
        mType = EventType.PAYLOAD_RECOGNIZED;
        mPayload = payload;
    }

    public DMEvent(@NonNull EventType type) {
        mType = type;
        mPayload = null;
    }

    @NonNull
    public EventType getType() {
        return mType;
    }

    /**
     * @return the recognized payload id, or null for an event of any other type.
     */
    @Nullable
    public String getPayload() {
        return mPayload;
    }
}
