/*
 * Callback for the single OK button of the forced update dialog.
 */
package ua.calmenia.ui.show_new;

interface OnForseUpdateDialogListener {
    void onOkPush();
}
