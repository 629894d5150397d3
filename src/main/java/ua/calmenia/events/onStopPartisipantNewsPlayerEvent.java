/*
 * Wraps one DetailParticipants object in a package-access field named news, which getNews returns.
 */
package ua.calmenia.events;

import ua.calmenia.api.models.participant.DetailParticipants;

public class onStopPartisipantNewsPlayerEvent {

    DetailParticipants news;

    public onStopPartisipantNewsPlayerEvent(DetailParticipants news) {
        this.news = news;
    }

    public DetailParticipants getNews() {
        return news;
    }
}
