/*
 * Reply read by Gson; a key missing from the JSON leaves its boolean false and message null.
 */
package ua.calmenia.api.models.comment;

import com.google.gson.annotations.SerializedName;

public class CheckNewCommentResponse{
    @SerializedName("success")
    public boolean success;
    @SerializedName("message")
    public String message;
    @SerializedName("isNewComments")
    public boolean isNewComments;
}
