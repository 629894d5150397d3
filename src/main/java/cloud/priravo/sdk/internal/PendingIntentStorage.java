package cloud.priravo.sdk.internal;

import android.content.Context;

import javax.inject.Inject;

/**
 * Keeps the pending intents the scheduler has set. Nothing in this build creates one; the
 * component fills its context.
 */
public class PendingIntentStorage {

    @Inject
    Context context;
}
