package ua.calmenia.api.models.user;

import com.google.gson.annotations.SerializedName;

/**
 * Request body asking for a password reset mail.
 */
public class ResetPassword {

    @SerializedName("email")
    private String email;

    public ResetPassword(String email) {
        this.email = email;
    }
}
