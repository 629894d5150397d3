/*
 * Callback for a poll option page: one call asks for the option's details, the other votes for it
 * at a page position.
 */
package ua.calmenia.ui.content.questions.ARTIST_VOTE2_MANY_VOTES_CHANGED;

import ua.calmenia.api.models.questions.Poll_options;

public interface OnVottingListener {

    void onDetailInfoAbout(Poll_options poll_options);

    void onVote(Poll_options poll_options, int pos);
}
