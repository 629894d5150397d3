package ua.calmenia.api.models.comment;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommentV2List {

    /**
     * When the key is absent, the list stays empty instead of null.
     */
    @SerializedName("comments")
    private List<Comment> comments = new ArrayList<Comment>();

    /**
     * Returns the stored list itself, so changes made by the caller change this object.
     */
    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }
}
