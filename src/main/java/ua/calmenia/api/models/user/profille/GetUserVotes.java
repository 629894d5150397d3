package ua.calmenia.api.models.user.profille;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The options the user voted for in one poll, as the server stored them.
 */
public class GetUserVotes {

    @SerializedName("poll")
    private int poll;
    /**
     * When the key is absent, the list stays empty instead of null.
     */
    @SerializedName("poll_options")
    private List<PollOption> pollOptions = new ArrayList<PollOption>();

    public int getPoll() {
        return poll;
    }

    public List<PollOption> getPollOptions() {
        return pollOptions;
    }

    /**
     * One voted option with the status the vote was given with.
     */
    public static class PollOption {

        @SerializedName("option")
        private int option;
        @SerializedName("status")
        private String status;

        public int getOption() {
            return option;
        }

        public String getStatus() {
            return status;
        }
    }
}
