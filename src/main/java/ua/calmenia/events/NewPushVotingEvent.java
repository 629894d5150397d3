/*
 * Pairs a show with a type string in final fields, and neither is checked for null when stored.
 */
package ua.calmenia.events;

import ua.calmenia.api.models.show.Show;

public class NewPushVotingEvent {

    private final Show show;
    private final String type;

    public NewPushVotingEvent(Show show, String type) {
        this.show = show;
        this.type = type;
    }

    public Show getShow() {
        return show;
    }

    public String getType() {
        return type;
    }

}
