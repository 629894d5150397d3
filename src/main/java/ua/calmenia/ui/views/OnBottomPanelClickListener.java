package ua.calmenia.ui.views;

import android.view.View;

/**
 * Click listener for the icons of BottomPanelWithUsersAvatar.
 */
public interface OnBottomPanelClickListener extends View.OnClickListener {
}
