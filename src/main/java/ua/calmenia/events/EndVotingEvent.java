/*
 * Holds no state; receivers can recognise it only by its type.
 */
package ua.calmenia.events;

public class EndVotingEvent {
    public EndVotingEvent() {

    }
}
