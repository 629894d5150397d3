/*
 * Top-level metadata that Gson fills from the "metadata.music" or "metadata.custom_files" keys;
 * either part stays null when its key is absent.
 */
package net.galravia.sdk.models.music;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class Metadata implements Serializable {

    @SerializedName("metadata.music")
    private MetadataMusic mMetadataMusic;

    @SerializedName("metadata.custom_files")
    private MetadataCustomFiles mMetadataCustomFiles;

    @Nullable
    MetadataMusic getMusic() {
        return mMetadataMusic;
    }

    @Nullable
    MetadataCustomFiles getCustom() {
        return mMetadataCustomFiles;
    }
}
