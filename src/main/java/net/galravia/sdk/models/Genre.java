package net.galravia.sdk.models;

import android.support.annotation.Nullable;

import java.io.Serializable;

/**
 * A genre as the server lists it. Serializable, because the lists are cached.
 */
public class Genre implements Serializable {
    private Long id;
    private String name;

    public long getId() {
        // A missing id reads as 0.
        return id == null ? 0 : id;
    }

    @Nullable
    public String getName() {
        return name;
    }
}
