/*
 * Reports a social login result. The three-argument constructor fills in the provider type, user
 * and token, while the no-argument one leaves all three null to mark a failed login.
 */
package ua.calmenia.events;

import android.support.annotation.NonNull;

import ua.calmenia.api.models.user.User;

public class SocialLoginEvent {

    private final User user;
    private final String providerType;
    private final String token;

    public SocialLoginEvent(@NonNull String providerType, @NonNull User user, @NonNull String token) {
        this.providerType = providerType;
        this.user = user;
        this.token = token;
    }

    public SocialLoginEvent() {
        this.user = null;
        this.providerType = null;
        this.token = null;
    }

    /**
     * Success depends on providerType alone; for example, an event built with the no-argument
     * constructor returns false.
     */
    public boolean isLoginSuccess() {
        return providerType != null;
    }

    public User getUser() {
        return user;
    }

    public String getProviderType() {
        return providerType;
    }

    public String getToken() {
        return token;
    }

}
