// Stand-in for Google App Invites (a Google Play services client, not runnable on this host): the invitation check finds none.
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class AppInviteApi {

    private static final int NO_INVITATION = 8;

    AppInviteApi() {
    }

    public PendingResult<AppInviteInvitationResult> getInvitation(GoogleApiClient client, Activity activity,
                                                                  boolean launchDeepLink) {
        return new PendingResult<AppInviteInvitationResult>(
                new AppInviteInvitationResult(new Status(NO_INVITATION, "no invitation on this host"), (Intent) null));
    }
}
