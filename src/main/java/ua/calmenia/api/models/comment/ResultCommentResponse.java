/*
 * Gson-filled reply holding a success flag and a message string.
 */
package ua.calmenia.api.models.comment;

import com.google.gson.annotations.SerializedName;

public class ResultCommentResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;
}
