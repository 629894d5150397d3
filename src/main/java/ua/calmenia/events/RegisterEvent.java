/*
 * Wraps a login response like LoginEvent, but the class is package-private, so only code in
 * ua.calmenia.events can see it.
 */
package ua.calmenia.events;

import ua.calmenia.api.models.login.ApiLoginResponse;

class RegisterEvent {

    private ApiLoginResponse response;

    public RegisterEvent(ApiLoginResponse response) {
        this.response = response;

    }

    public ApiLoginResponse getResponse() {
        return response;
    }

    public void setResponse(ApiLoginResponse response) {
        this.response = response;
    }
}
