/*
 * Holds an optional token: the no-argument constructor sets it to null, and the other expects a
 * non-null one.
 */
package ua.calmenia.events;

import android.support.annotation.NonNull;

public class GetUserDataEvent2 {

    private final String token;

    public GetUserDataEvent2(@NonNull String token) {
        this.token = token;
    }

    public GetUserDataEvent2() {
        this.token = null;
    }

    public String getToken() {
        return token;
    }
}
