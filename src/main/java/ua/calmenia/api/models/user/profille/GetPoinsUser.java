package ua.calmenia.api.models.user.profille;

import com.google.gson.annotations.SerializedName;

/**
 * The user's point balance; points is meaningful only when success is set.
 */
public class GetPoinsUser {

    @SerializedName("success")
    private boolean success;
    @SerializedName("points")
    private int points;

    public boolean getSuccess() {
        return success;
    }

    public int getPoints() {
        return points;
    }
}
