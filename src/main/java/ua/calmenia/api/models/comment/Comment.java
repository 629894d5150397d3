/*
 * Gson fills each field from one element of a topic's comment list; every field has a getter and a
 * setter except uuid, which can only be set.
 */
package ua.calmenia.api.models.comment;

import com.google.gson.annotations.SerializedName;

/**
 * One comment of a topic. The date is in whole seconds since the epoch.
 */
public class Comment {

    /**
     * Held as an int, the same type as the date query that CommentApi's getComments and
     * checkNewComments take.
     */
    @SerializedName("date")
    private int date;
    @SerializedName("text")
    private String text;
    @SerializedName("username")
    private String username;
    @SerializedName("photo")
    private String photo;
    @SerializedName("uuid")
    private String uuid;

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
