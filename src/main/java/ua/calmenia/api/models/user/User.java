package ua.calmenia.api.models.user;

import com.google.gson.annotations.SerializedName;

/**
 * The profile a social provider gives at sign-in, sent with the provider's token to the server.
 */
public class User {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("photo")
    private String photo;

    public User(String id, String name, String email, String photo) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.photo = photo;
    }

    @Override
    public String toString() {
        return "User{id='" + id + "', name='" + name + "', email='" + email + "', photo='" + photo + "'}";
    }
}
