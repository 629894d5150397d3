package cloud.priravo.sdk.internal;

import android.content.SharedPreferences;

/**
 * A counter kept in the settings preferences, for the scheduler's request codes. No caller in
 * this build reads it yet.
 */
public class PersistentIntegerCounter {

    private final SharedPreferences preferences;

    public PersistentIntegerCounter(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
