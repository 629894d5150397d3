/*
 * Holds Votes with a TypePoll and copies the passed votes into its own list, so later changes to
 * the caller's list do not reach it.
 */
package ua.calmenia.events;

import java.util.ArrayList;
import java.util.List;

import ua.calmenia.api.models.vote.Votes;
import ua.calmenia.ui.content.questions.TypePoll;

public class UserVotingSaveDbEvent {
    private List<Votes> votes = new ArrayList<>();
    private TypePoll type;

    public UserVotingSaveDbEvent(ArrayList<Votes> votes, TypePoll type) {
        // Throws NullPointerException if votes is null, because addAll needs a collection.
        this.votes.addAll(votes);
        this.type = type;
    }

    public List<Votes> getVotes() {
        return votes;
    }

    /**
     * Replaces the internal copy with the given list itself, which is then shared with the caller.
     */
    public void setVotes(List<Votes> votes) {
        this.votes = votes;
    }

    public TypePoll getType() {
        return type;
    }

    public void setType(TypePoll type) {
        this.type = type;
    }
}
