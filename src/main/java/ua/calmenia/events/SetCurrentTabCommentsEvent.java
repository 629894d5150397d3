/*
 * Stores one name string in a package-access field set by the constructor.
 */
package ua.calmenia.events;

public class SetCurrentTabCommentsEvent {

    String name;

    public SetCurrentTabCommentsEvent(String name) {
        this.name = name;
    }
}
