/*
 * Receives the result of an app invite lookup for a ShowActivity. On success it hands the
 * invitation id to the activity and starts the invitation intent. The activity is held weakly and
 * checked first, so a result that arrives late does nothing to a collected or finishing activity.
 */
package ua.calmenia.ui.show_new;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.common.api.ResultCallback;

import java.lang.ref.WeakReference;

import timber.log.Timber;

class InviteResultCallback
        implements ResultCallback<AppInviteInvitationResult> {

    /**
     * Held weakly so a pending callback does not keep the activity in memory.
     */
    private final WeakReference<ShowActivity> activity;

    /**
     * Stored but not read by onResult.
     */
    private final Intent intent;

    public InviteResultCallback(ShowActivity activity, Intent data) {
        this.activity = new WeakReference<>(activity);
        this.intent = data;
    }

    @Override
    public void onResult(@NonNull AppInviteInvitationResult result) {
        ShowActivity activity = this.activity.get();
        // Stops here if the activity has been collected or is finishing, so nothing is started
        // from a dead screen.
        if (activity == null) return;
        if (activity.isFinishing()) return;

        Timber.d("getInvitation:onResult:" + result.getStatus());
        // Nothing happens on a failed status apart from the log line above.
        if (result.getStatus().isSuccess()) {
            Intent intent_ = result.getInvitationIntent();
            AppInviteReferral.getDeepLink(intent_);

            String id = AppInviteReferral.getInvitationId(intent_);
            Timber.d(id);
            // The id is passed to the activity before the invitation intent is started.
            activity.useInvitation(id);
            activity.startActivity(intent_);
        }
    }
}
