package net.galravia.sdk.server.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

@SuppressWarnings("unused")
public enum AuthManager {
    INSTANCE;

    /**
     * Preference keys for the {@link AuthManager}.
     */
    private static final String PREF_API_KEY = "PREF_API_KEY";
    private static final String PREF_USER_ID = "PREF_USER_ID";

    /**
     * Saves the given API key to the local storage.
     *
     * @param context Application context.
     * @param apiKey  API key to be saved.
     */
    public void saveApiKey(@NonNull Context context, @NonNull String apiKey) {
        getPrefs(context).edit().putString(PREF_API_KEY, apiKey).apply();
    }

    /**
     * Saves the given user id to the local storage.
     *
     * @param context Application context.
     * @param userId  User id to be saved.
     */
    public void saveUserId(@NonNull Context context, @NonNull String userId) {
        getPrefs(context).edit().putString(PREF_USER_ID, userId).apply();
    }

    /**
     * Retrieves an API key from the local storage.
     *
     * @param context Application context.
     * @return Found API key or {@code null}.
     */
    @Nullable
    public String getApiKey(@NonNull Context context) {
        return getPrefs(context).getString(PREF_API_KEY, null);
    }

    /**
     * Retrieves a user id from the local storage.
     *
     * @param context Application context.
     * @return Found user id or {@code null}.
     */
    @Nullable
    public String getUserId(@NonNull Context context) {
        return getPrefs(context).getString(PREF_USER_ID, null);
    }

    /**
     * Removes a stored API key from the local storage.
     *
     * @param context Application context.
     */
    public void removeApiKey(@NonNull Context context) {
        getPrefs(context).edit().remove(PREF_API_KEY).apply();
    }

    /**
     * Removes a stored user id from the local storage.
     *
     * @param context Application context.
     */
    public void removeUserId(@NonNull Context context) {
        getPrefs(context).edit().remove(PREF_USER_ID).apply();
    }

    @NonNull
    private SharedPreferences getPrefs(@NonNull Context context) {
        return context.getSharedPreferences(AuthManager.class.getCanonicalName(), Context.MODE_PRIVATE);
    }
}
