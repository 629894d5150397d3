/*
 * Empty marker type; a receiver can tell it apart only by its class.
 */
package ua.calmenia.events;

public class SentFcmEvent {

    public SentFcmEvent() {

    }
}
