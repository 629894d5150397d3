package ua.calmenia.api.models.confirmation;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a phone or code confirmation. When error is set, message names the reason.
 */
public class ConfirmationResponse {

    @SerializedName("error")
    private boolean error;
    @SerializedName("message")
    private String message;

    public boolean getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
