/*
 * Package-private holder of one Votes object and a TypePoll. The votes field is final, while
 * setType can change the type.
 */
package ua.calmenia.events;

import android.support.annotation.NonNull;

import ua.calmenia.api.models.vote.Votes;
import ua.calmenia.ui.content.questions.TypePoll;

class UserVotingEvent {
    private final Votes votes;
    private TypePoll type;

    public UserVotingEvent(@NonNull Votes votes,@NonNull  TypePoll type) {
        this.votes = votes;
        this.type = type;
    }

    /**
     * Both votes and type stay null here, so callers must null-check getVotes and getType.
     */
    public UserVotingEvent() {
        this.votes = null;
    }

    public Votes getVotes() {
        return votes;
    }

    public TypePoll getType() {
        return type;
    }

    public void setType(TypePoll type) {
        this.type = type;
    }
}
