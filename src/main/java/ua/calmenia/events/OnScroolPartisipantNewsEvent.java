/*
 * Holds one int posution in a field with package access rather than private.
 */
package ua.calmenia.events;

public class OnScroolPartisipantNewsEvent {

    int posution;
    public OnScroolPartisipantNewsEvent(int posution) {
    this.posution = posution;
    }

    public int getPosution() {
        return posution;
    }
}
