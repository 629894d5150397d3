/*
 * Carries one int posution, set once in the constructor and returned by getPosution.
 */
package ua.calmenia.events;

public class OnScroolNewsEvent {

    int posution;
    public OnScroolNewsEvent(int posution) {
    this.posution = posution;
    }

    public int getPosution() {
        return posution;
    }
}
