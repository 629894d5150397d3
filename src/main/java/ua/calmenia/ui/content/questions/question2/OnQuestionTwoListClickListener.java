/*
 * Callback a host can register on QuestionTwoAdapter through setListener.
 */
package ua.calmenia.ui.content.questions.question2;

public interface OnQuestionTwoListClickListener {

    void onAllPollClick();
}
