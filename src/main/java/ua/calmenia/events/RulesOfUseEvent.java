/*
 * Marker object without state; only its class is meaningful.
 */
package ua.calmenia.events;

public class RulesOfUseEvent {
    public RulesOfUseEvent() {

    }
}
