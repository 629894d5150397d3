/*
 * Keeps a single name string that only code in the same package can read.
 */
package ua.calmenia.events;

public class SetCurrentTabMyPointsEvent {

    String name;

    public SetCurrentTabMyPointsEvent(String name) {
        this.name = name;
    }
}
