/*
 * Carries no data, so any two instances are interchangeable.
 */
package ua.calmenia.events;

public class DisconnectIntenetConnectionEvent {
    public DisconnectIntenetConnectionEvent() {

    }
}
