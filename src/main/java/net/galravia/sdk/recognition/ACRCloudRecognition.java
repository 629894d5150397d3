package net.galravia.sdk.recognition;

import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The result JSON of an ACRCloud recognition, for example
 * {"status":{"code":0,"msg":"Success"},"metadata":{"music":[{...}],"custom_files":[{...}]}}.
 * The matches stay raw JSON objects; RecognitionService wraps each into a Music.
 */
public class ACRCloudRecognition {

    // ACRCloud status codes. The required-field walk of JsonDeserializerWithOptions skips the raw
    // JsonObjects below, whose trees link back to their parents.
    private static final int CODE_SUCCESS = 0;
    private static final int CODE_NO_RESULT = 1001;
    private static final int CODE_TIMEOUT = 2005;
    private static final int CODE_HTTP_ERROR = 3000;

    private Status status;

    private Metadata metadata;

    public boolean isSuccessful() {
        return status != null && status.code != null && status.code == CODE_SUCCESS;
    }

    /**
     * The request timed out or the server could not be reached.
     */
    public boolean isNoConnection() {
        return status != null && status.code != null
                && (status.code == CODE_TIMEOUT || status.code == CODE_HTTP_ERROR);
    }

    public boolean isUnrecognized() {
        return status != null && status.code != null && status.code == CODE_NO_RESULT;
    }

    @Nullable
    public List<JsonObject> getRawMusic() {
        return metadata == null ? null : metadata.music;
    }

    @Nullable
    public List<JsonObject> getRawCustomFiles() {
        return metadata == null ? null : metadata.customFiles;
    }

    private static class Status {
        private Integer code;
        private String msg;
    }

    private static class Metadata {
        private List<JsonObject> music;

        @SerializedName("custom_files")
        private List<JsonObject> customFiles;
    }
}
