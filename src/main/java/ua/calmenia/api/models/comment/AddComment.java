/*
 * Request body for adding a comment; Gson writes the three public strings under the keys named in
 * their annotations, and the constructor sets all three at once.
 */
package ua.calmenia.api.models.comment;

import com.google.gson.annotations.SerializedName;

public class AddComment{
    @SerializedName("comment")
    public String comment;
    @SerializedName("topicId")
    public String topicId;
    @SerializedName("uuid")
    public String uuid;

    public AddComment(String comment, String topicId, String uuid) {
        this.comment = comment;
        this.topicId = topicId;
        this.uuid = uuid;
    }
}
