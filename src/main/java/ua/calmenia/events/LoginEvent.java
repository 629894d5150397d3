/*
 * Wraps a login response. The constructor does not check it for null, and setResponse can replace
 * it later.
 */
package ua.calmenia.events;

import ua.calmenia.api.models.login.ApiLoginResponse;

public class LoginEvent {

    private ApiLoginResponse response;

    public LoginEvent(ApiLoginResponse response) {
        this.response = response;

    }

    public ApiLoginResponse getResponse() {
        return response;
    }

    public void setResponse(ApiLoginResponse response) {
        this.response = response;
    }
}
