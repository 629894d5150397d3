/*
 * Callback that receives the Poll whose row was tapped in PollAdapter.
 */
package ua.calmenia.ui.allpoll;

import ua.calmenia.api.models.questions.Poll;

public interface OnPollClickListener {
    void OnPollClick(Poll poll);
}
