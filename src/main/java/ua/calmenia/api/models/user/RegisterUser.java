/*
 * Gson writes the three fields under the keys username, email and password; they are set once in
 * the constructor, and the class exposes no getters.
 */
package ua.calmenia.api.models.user;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of a registration by email.
 */
public class RegisterUser {

    @SerializedName("username")
    private String username;
    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;

    /**
     * No value is checked here; the server's reasons for rejecting a field come back in the
     * message of RegisterUserFullResponse.
     */
    public RegisterUser(String username, String email, String password) {
        this.username = username;
        this.email = email;
        this.password = password;
    }
}
