package ua.calmenia.events;

/**
 * Package-private, so only code in ua.calmenia.events can create it.
 */
class NextEvent {


    public NextEvent() {

    }
}
