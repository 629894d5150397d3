/*
 * Carries a single immutable boolean status, which isStatus reads back.
 */
package ua.calmenia.events;

public class OnBadgeEvent {

    private final boolean status;
    public OnBadgeEvent(boolean status) {
        this.status = status;
    }
    public boolean isStatus() {
        return status;
    }

}
