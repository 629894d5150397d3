/*
 * Gson fills these fields from the profile reply by their SerializedName keys; the nested User is
 * what UserDB's constructor copies into the local table, turning the accepted-terms list into JSON
 * text.
 */
package ua.calmenia.api.models.user.profille;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signed-in user's profile. user is null when error is set.
 */
public class UserProfileResponse {

    /**
     * Gson leaves this false when the key is absent, so a reply without it reads as no error.
     */
    @SerializedName("error")
    private boolean error;
    @SerializedName("user")
    private User user;

    public boolean getError() {
        return error;
    }

    public User getUser() {
        return user;
    }

    public static class User {

        /**
         * Read as a long and boxed into UserDB's Long primary key, which holds one row per user
         * id.
         */
        @SerializedName("id")
        private long id;
        @SerializedName("uiName")
        private String uiName;
        @SerializedName("email")
        private String email;
        @SerializedName("phone")
        private String phone;
        @SerializedName("photo")
        private String photo;
        @SerializedName("points")
        private int points;
        /**
         * Ids of the programs whose terms the user accepted.
         */
        @SerializedName("programsWithAcceptedTerms")
        private List<Integer> programsWithAcceptedTerms;

        public long getId() {
            return id;
        }

        public String getUiName() {
            return uiName;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoto() {
            return photo;
        }

        public int getPoints() {
            return points;
        }

        /**
         * Null when the key is absent, as no empty default is set here, unlike GetUserVotes'
         * options.
         */
        public List<Integer> getProgramsWithAcceptedTerms() {
            return programsWithAcceptedTerms;
        }
    }
}
