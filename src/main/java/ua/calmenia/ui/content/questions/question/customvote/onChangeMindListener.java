/*
 * Callbacks the fragment gives its adapter for the change-mind and comment buttons.
 */
package ua.calmenia.ui.content.questions.question.customvote;

public interface onChangeMindListener {
    void onChangeMindButtonTap();
    void onCommentButtonTap();
}
