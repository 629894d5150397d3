/*
 * Pairs a show with a poll id in final fields, so neither changes after the constructor stores it.
 */
package ua.calmenia.events;

import ua.calmenia.api.models.show.Show;

public class NewPushEvent {

    private final Show show;
    private final int pollId;
    int poollNextId;

    public NewPushEvent(Show show, int pollId) {
        this.pollId = pollId;
        this.show = show;
    }

    public Show getShow() {
        return show;
    }

    public int getPollId() {
        return pollId;
    }

}
