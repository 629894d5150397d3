// Stand-in for Google App Invites (a Google Play services client, not runnable on this host): reads an invitation intent.
package com.google.android.gms.appinvite;

import android.content.Intent;

public final class AppInviteReferral {

    static final String EXTRA_INVITATION_ID = "invitation_id";

    private AppInviteReferral() {
    }

    public static String getDeepLink(Intent intent) {
        return intent != null && intent.getData() != null ? intent.getData().toString() : null;
    }

    public static String getInvitationId(Intent intent) {
        return intent != null ? intent.getStringExtra(EXTRA_INVITATION_ID) : null;
    }
}
