/*
 * Holds a list of Votes with a TypePoll. The list reference is stored as passed, so later changes
 * to the caller's list show up through getVotes.
 */
package ua.calmenia.events;

import android.support.annotation.NonNull;

import java.util.ArrayList;

import ua.calmenia.api.models.vote.Votes;
import ua.calmenia.ui.content.questions.TypePoll;

public class UserVotingManyEvent {
    private final ArrayList<Votes> votes;
    private TypePoll type;

    public UserVotingManyEvent(@NonNull ArrayList<Votes> votes, @NonNull TypePoll type) {
        this.votes = votes;
        this.type = type;
    }

    /**
     * Leaves both fields null, so getVotes returns null rather than an empty list.
     */
    public UserVotingManyEvent() {
        this.votes = null;
    }

    public ArrayList<Votes> getVotes() {
        return votes;
    }

    public TypePoll getType() {
        return type;
    }

    public void setType(TypePoll type) {
        this.type = type;
    }
}
