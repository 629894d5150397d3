/*
 * Pairs a show and a poll. Both fields start as the constructor arguments, and either can be
 * replaced through its setter.
 */
package ua.calmenia.events;

import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.show.Show;

public class ShowVottingResultEvent {

    public ShowVottingResultEvent(Show show, Poll poll) {
        this.mPoll = poll;
        this.mShow = show;
    }

    /**
     * Declaring these fields below the constructor has no effect on the constructor's assignments.
     */
    private Poll mPoll;
    private Show mShow;

    public Poll getmPoll() {
        return mPoll;
    }

    public void setmPoll(Poll mPoll) {
        this.mPoll = mPoll;
    }

    public Show getmShow() {
        return mShow;
    }

    public void setmShow(Show mShow) {
        this.mShow = mShow;
    }
}
