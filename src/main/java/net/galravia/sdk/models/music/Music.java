package net.galravia.sdk.models.music;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

import net.galravia.sdk.server.core.JsonDeserializerWithOptions;

/**
 * Holds the raw JSON and parses it lazily on first metadata access. When both a music and a
 * custom-files section exist, every getter reads the music section.
 */
public class Music implements Serializable {
    private Long id;

    @JsonDeserializerWithOptions.FieldRequired
    private String data;

    private Integer like;

    /**
     * Transient, so it is rebuilt from data after Java deserialization. Constructors never copy
     * it, so each instance parses on its own.
     */
    private transient Metadata mParsedData;

    // Constructors

    /**
     * Creates new instance of {@link Music} class using raw metadata string.
     *
     * @param data Raw metadata.
     */
    public Music(@NonNull String data) {
        // id and like stay null, so isLiked returns null until a copy is made with a like state.
        this.data = data;
    }

    /**
     * Creates a copy of the given {@link Music} with the given "like" state.
     */
    public Music(@NonNull Music music, boolean like) {
        id = music.id;
        data = music.data;
        // Stored as 1 or 0; null means the song was never marked.
        this.like = like ? 1 : 0;
    }

    // Getters

    /**
     * @return Inner ID of the piece of data.
     */
    @Nullable
    public Long getId() {
        return id;
    }

    /**
     * @return {@code true} if song was marked with "like" or {@code false} if not.
     * If piece of Music has never been marked returns {@code null}.
     */
    @Nullable
    public Boolean isLiked() {
        // Any stored value other than 1 reads as false.
        return like == null ? null : like == 1;
    }

    /**
     * @return Unique ACR id. Empty string when a song is not recognized.
     */
    @NonNull
    public String getAcrId() {
        Metadata metadata = getParsedData();
        if (metadata != null) {
            MetadataMusic music = metadata.getMusic();
            if (music != null) {
                return music.getAcrId();
            }

            // Reached only when there is no music section.
            MetadataCustomFiles customFiles = metadata.getCustom();
            if (customFiles != null) {
                return customFiles.getAcrId();
            }
        }

        return "";
    }

    /**
     * @return Song title. Empty string when a song is not recognized.
     */
    @NonNull
    public String getTitle() {
        Metadata metadata = getParsedData();
        if (metadata != null) {
            MetadataMusic music = metadata.getMusic();
            if (music != null) {
                return music.getTitle();
            }

            MetadataCustomFiles customFiles = metadata.getCustom();
            if (customFiles != null) {
                return customFiles.getTitle();
            }
        }

        return "";
    }

    /**
     * @return Album name if present. Otherwise returns {@code null}.
     */
    @Nullable
    public String getAlbum() {
        Metadata metadata = getParsedData();
        if (metadata != null) {
            MetadataMusic music = metadata.getMusic();
            if (music != null) {
                return music.getAlbumName();
            }

            MetadataCustomFiles customFiles = metadata.getCustom();
            if (customFiles != null) {
                return customFiles.getAlbum();
            }
        }

        return null;
    }

    /**
     * @return Artists of the song. Empty string when a song is not recognized.
     */
    @NonNull
    public String getArtist() {
        Metadata metadata = getParsedData();
        if (metadata != null) {
            MetadataMusic music = metadata.getMusic();
            if (music != null) {
                return music.getArtistsString();
            }

            MetadataCustomFiles customFiles = metadata.getCustom();
            if (customFiles != null) {
                return customFiles.getArtist();
            }
        }

        return "";
    }

    /**
     * @return Genres of the music if present. Otherwise returns {@code null}.
     */
    @Nullable
    public String getGenres() {
        // Genres, release date, YouTube and iTunes ids come only from the music section.
        // Custom-file matches always give null for them.
        Metadata metadata = getParsedData();
        if (metadata != null) {
            MetadataMusic music = metadata.getMusic();
            if (music != null) {
                return music.getGenresString();
            }
        }

        return null;
    }

    /**
     * @return Release date of the music if present. Otherwise returns {@code null}.
     */
    @Nullable
    public String getReleaseDate() {
        Metadata metadata = getParsedData();
        if (metadata != null) {
            MetadataMusic music = metadata.getMusic();
            if (music != null) {
                return music.getReleaseDate();
            }
        }

        return null;
    }

    /**
     * @return Artwork Url of the music if present. Otherwise returns {@code null}.
     */
    @Nullable
    public String getArtworkUrl() {
        Metadata metadata = getParsedData();
        if (metadata != null) {
            MetadataMusic music = metadata.getMusic();
            if (music != null) {
                return music.getArtworkUrl();
            }

            MetadataCustomFiles customFiles = metadata.getCustom();
            if (customFiles != null) {
                return customFiles.getArtworkUrl();
            }
        }

        return null;
    }

    /**
     * @return Artwork Url (larger size) of the music if present.
     * Otherwise returns {@code null}.
     */
    @Nullable
    public String getLargeArtworkUrl() {
        Metadata metadata = getParsedData();
        if (metadata != null) {
            MetadataMusic music = metadata.getMusic();
            if (music != null) {
                return music.getLargeArtworkUrl();
            }

            MetadataCustomFiles customFiles = metadata.getCustom();
            if (customFiles != null) {
                // Custom files carry a single artwork URL, so the large variant falls back to it.
                return customFiles.getArtworkUrl();
            }
        }

        return null;
    }

    /**
     * @return Youtube Id of the music if present. Otherwise returns {@code null}.
     */
    @Nullable
    public String getYoutubeId() {
        Metadata metadata = getParsedData();
        if (metadata != null) {
            MetadataMusic music = metadata.getMusic();
            if (music != null) {
                return music.getYoutubeId();
            }
        }

        return null;
    }

    /**
     * @return Itunes track Id of the music if present. Otherwise returns {@code null}.
     */
    @Nullable
    public String getItunesTrackId() {
        Metadata metadata = getParsedData();
        if (metadata != null) {
            MetadataMusic music = metadata.getMusic();
            if (music != null) {
                return music.getItunesTrackId();
            }
        }

        return null;
    }

    /**
     * @return Itunes album Id of the music if present. Otherwise returns {@code null}.
     * Column: metadata -> external_metadata.itunes -> album.id
     */
    @Nullable
    public String getItunesAlbumId() {
        Metadata metadata = getParsedData();
        if (metadata != null) {
            MetadataMusic music = metadata.getMusic();
            if (music != null) {
                return music.getItunesAlbumId();
            }
        }

        return null;
    }

    /**
     * @return Raw metadata.
     */
    @NonNull
    public String getRawData() {
        return data == null ? "" : data;
    }

    // Other

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof  Music)) {
            return false;
        }

        Music music = (Music) o;
        // Equality and hash use only the raw data. id and like are ignored, so a copy made with a
        // different like state equals the original.
        return getRawData().equals(music.getRawData());
    }

    @Override
    public int hashCode() {
        return getRawData().hashCode();
    }

    @Nullable
    private Metadata getParsedData() {
        // A failed parse leaves this null, so the next call parses again. Null or unparsable data
        // makes every getter return its empty default.
        if (mParsedData == null) {
            try {
                // A new Gson is built on each parse attempt, with JsonDeserializerWithOptions
                // handling the Metadata root.
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(Metadata.class, new JsonDeserializerWithOptions<Metadata>())
                        .create();
                mParsedData = gson.fromJson(data, Metadata.class);
            } catch (Exception exception) {
                // Parsed data stays null if any exception occurs.
            }
        }

        return mParsedData;
    }
}
