/*
 * Carries an optional email: the no-argument constructor leaves it null, while the other expects a
 * non-null address.
 */
package ua.calmenia.events;

import android.support.annotation.NonNull;

public class ShowPromoCodeDialogEvent {

    private final String email;


    public ShowPromoCodeDialogEvent(@NonNull String email) {
        this.email = email;
    }

    public ShowPromoCodeDialogEvent() {
        this.email = null;
    }

    public String getEmail() {
        return email;
    }
}
