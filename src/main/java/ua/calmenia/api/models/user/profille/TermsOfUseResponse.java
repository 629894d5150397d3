package ua.calmenia.api.models.user.profille;

import com.google.gson.annotations.SerializedName;

/**
 * The HTML text stored on the server under one terms key.
 */
public class TermsOfUseResponse {

    @SerializedName("text")
    private String text;

    public TermsOfUseResponse() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
