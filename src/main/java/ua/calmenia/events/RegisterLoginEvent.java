/*
 * Wraps a full registration response. The constructor stores it as given, and setResponse can
 * replace it after the event is built.
 */
package ua.calmenia.events;

import ua.calmenia.api.models.login.RegisterUserFullResponse;

public class RegisterLoginEvent {

    private RegisterUserFullResponse response;

    public RegisterLoginEvent(RegisterUserFullResponse response) {
        this.response = response;

    }

    public RegisterUserFullResponse getResponse() {
        return response;
    }

    public void setResponse(RegisterUserFullResponse response) {
        this.response = response;
    }
}
