/*
 * Gson writes the two fields under the keys email and password; the class has no getters and keeps
 * both values as given.
 */
package ua.calmenia.api.models.user;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of an email sign-in.
 */
public class LoginPassword {

    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;

    public LoginPassword(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
