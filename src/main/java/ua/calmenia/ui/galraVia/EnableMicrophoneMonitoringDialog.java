/*
 * Shows a cancelable alert that asks the user to turn on usage access so the recognition SDK can
 * watch microphone use. The hosting context supplies the callbacks, and only if it implements the
 * nested interface. Pressing proceed sets a flag and opens the settings screen that
 * RecognitionService returns. Any other dismissal reports cancellation through the callbacks,
 * including the negative button, back or a touch outside.
 */
package ua.calmenia.ui.galraVia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import net.galravia.sdk.recognition.RecognitionService;

import ua.calmenia.R;

/**
 * DialogFragment that ask user for enabling Usage Access Settings for SDK to monitor microphone usage
 */
public class EnableMicrophoneMonitoringDialog extends DialogFragment {

    /**
     * Stays null when the host does not implement the interface; then proceeding opens nothing and
     * cancelling reports nothing.
     */
    private EnableMicrophoneMonitoringDialogCallbacks mCallbacks;
    /**
     * The positive click listener runs before the dialog dismisses itself, so onDismiss sees true
     * and skips cancellation even when no settings screen could be opened.
     */
    private boolean mPositiveButtonClicked;

    @NonNull
    public static EnableMicrophoneMonitoringDialog newInstance() {
        Bundle args = new Bundle();
        EnableMicrophoneMonitoringDialog fragment = new EnableMicrophoneMonitoringDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EnableMicrophoneMonitoringDialogCallbacks) {
            mCallbacks = (EnableMicrophoneMonitoringDialogCallbacks) context;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();

        // Without a context the default button-less Dialog is returned.
        if (context == null) return super.onCreateDialog(savedInstanceState);

        AlertDialog.Builder adb = new AlertDialog.Builder(context);

        adb.setTitle(R.string.enable_microphone_usage_monitoring);
        // The app name fills the format placeholder in the message string.
        adb.setMessage(String.format(getString(R.string.for_appropriate_recognitions_and_to_avoid_microphone_blocking), getString(R.string.app_name)));

        adb.setPositiveButton(R.string.proceed, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPositiveButtonClicked = true;
                openUsageAccessSettings();
            }
        });
        // A null listener lets the button just dismiss, so cancellation is reported through
        // onDismiss.
        adb.setNegativeButton(R.string.cancel, null);
        adb.setCancelable(true);
        return adb.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!mPositiveButtonClicked) {
            proceedCancellation();
        }
    }

    private void openUsageAccessSettings() {
        if (mCallbacks == null) return;

        // The host's code is used so its onActivityResult can match the reply.
        int request = mCallbacks.enableMicrophoneMonitoringDialogGetRequestCode();

        Activity activity = getActivity();

        if (activity == null) return;

        // A null Intent means no settings screen to open, and nothing is started.
        Intent intent = RecognitionService.checkAccessSettingsAvailable(activity);

        if (intent == null) return;

        // Starting from the activity rather than the fragment delivers the result to the
        // activity's onActivityResult.
        activity.startActivityForResult(intent, request);
    }

    private void proceedCancellation() {
        if (mCallbacks != null)
            mCallbacks.enableMicrophoneMonitoringDialogOnCancelled();
    }

    public interface EnableMicrophoneMonitoringDialogCallbacks {
        /**
         * Invoked when dialog cancelled
         */
        void enableMicrophoneMonitoringDialogOnCancelled();

        /**
         * @return Request code that should be same for onActivityResult when user enable Usage Access Permission
         */
        int enableMicrophoneMonitoringDialogGetRequestCode();
    }
}
