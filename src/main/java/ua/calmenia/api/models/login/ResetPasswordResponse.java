package ua.calmenia.api.models.login;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a password reset request; message is shown to the user when error is set.
 */
public class ResetPasswordResponse {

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
