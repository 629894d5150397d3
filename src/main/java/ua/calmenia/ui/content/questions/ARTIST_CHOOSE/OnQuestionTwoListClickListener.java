/*
 * Callback fired when the user asks to see all polls.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE;

public interface OnQuestionTwoListClickListener {
    void onAllPollClick();
}
