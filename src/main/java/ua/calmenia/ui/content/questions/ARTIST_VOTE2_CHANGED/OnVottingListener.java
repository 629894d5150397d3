/*
 * Receives a vote with an int id, or a details request, for a Poll_options item.
 */
package ua.calmenia.ui.content.questions.ARTIST_VOTE2_CHANGED;

import ua.calmenia.api.models.questions.Poll_options;

public interface OnVottingListener {

    void onVote(Poll_options item, int id);
    void onDetailInfoAbout(Poll_options item);
}
