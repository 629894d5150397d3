/*
 * Holds a reset-password response passed to the constructor. The field is not final, so
 * setResponse may swap it for another value, including null.
 */
package ua.calmenia.events;

import ua.calmenia.api.models.login.ResetPasswordResponse;

public class ResetPasswordEvent {

    private ResetPasswordResponse response;

    public ResetPasswordEvent(ResetPasswordResponse response) {
        this.response = response;

    }

    public ResetPasswordResponse getResponse() {
        return response;
    }

    public void setResponse(ResetPasswordResponse response) {
        this.response = response;
    }
}
