/*
 * Callback with separate handlers for the push dialog's OK and cancel buttons.
 */
package ua.calmenia.ui.show_new;

public interface OnPushDialogListener {
    void onOkPush();
    void onCancelPush();
}
