/*
 * Bundles a poll with two flags for a receiver, and only the three-argument constructor sets the
 * flags.
 */
package ua.calmenia.events;

import ua.calmenia.api.models.questions.Poll;

public class ChangeMindEvent {

    private final Poll poll;
    private  boolean isShowResult;
    private boolean changeMind;


    public ChangeMindEvent(Poll poll, boolean isShowResult,boolean changeMind) {
        this.poll = poll;
        this.isShowResult = isShowResult;
        this.changeMind = changeMind;
    }

    /**
     * Leaves isShowResult and changeMind at the boolean default false, so both getters return
     * false for events built this way.
     */
    public ChangeMindEvent(Poll poll) {
        this.poll = poll;
    }

    public Poll getPoll() {
        return poll;
    }

    public boolean getIsUserShowResult () {
        return this.isShowResult;
    }

    public boolean getChangeMind() {
        return this.changeMind;
    }
}
