/*
 * Keeps a single GCM token in a private SharedPreferences file named after this enum's canonical
 * name, under the key PREF_TOKEN. The one MANAGER constant is the shared access point, and its
 * synchronized methods run one at a time.
 */
package net.galravia.sdk.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Used to store the user unique GCM token
 */
enum TokenStorage {
    MANAGER;

    private static final String PREF_TOKEN = "PREF_TOKEN";

    synchronized void saveToken(@NonNull Context context, @NonNull String token) {
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so a
        // getToken right after this returns the new token.
        getTokenStoragePrefs(context).edit().putString(PREF_TOKEN, token).apply();
    }

    @Nullable
    synchronized String getToken(@NonNull Context context) {
        return getTokenStoragePrefs(context).getString(PREF_TOKEN, null);
    }

    synchronized void resetToken(@NonNull Context context) {
        getTokenStoragePrefs(context).edit().remove(PREF_TOKEN).apply();
    }

    @NonNull
    private SharedPreferences getTokenStoragePrefs(@NonNull Context context) {
        return context.getSharedPreferences(getClass().getCanonicalName(), Context.MODE_PRIVATE);
    }
}
