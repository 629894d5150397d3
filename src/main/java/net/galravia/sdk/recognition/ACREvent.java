package net.galravia.sdk.recognition;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;

import net.galravia.sdk.models.music.Music;

/**
 * A music recognition event: either the recognized music, or what went wrong.
 */
public class ACREvent {

    public enum EventType {
        /** Music was recognized; see {@link #getMusicList()}. */
        MUSIC_RECOGNIZED,
        RECOGNITION_PARSE_ERROR,
        NO_CONNECTION,
        UNRECOGNIZED_MUSIC,
        UNKNOWN_ERROR,
        CORRUPTED_RECOGNIZER,
        STOPPED_RECOGNITION,
        NO_RECORD_AUDIO_PERMISSION
    }

    @NonNull
    private final EventType mType;
    @Nullable
    private final ArrayList<Music> mMusicList;

    public ACREvent(@NonNull ArrayList<Music> musicList) {
        mType = EventType.MUSIC_RECOGNIZED;
        mMusicList = musicList;
    }

    public ACREvent(@NonNull EventType type) {
        mType = type;
        mMusicList = null;
    }

    @NonNull
    public EventType getType() {
        return mType;
    }

    /**
     * @return the recognized music, or null for an event of any other type.
     */
    @Nullable
    public ArrayList<Music> getMusicList() {
        return mMusicList;
    }
}
