package ua.calmenia.ui.content.comment;

/**
 * A callback contract with two no-argument methods, for reacting to previous-comment and
 * new-comment events.
 */
public interface OnCommentListener {
    void onPreviosComment();

    void onNewComent();
}
