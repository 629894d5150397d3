package ua.calmenia.events;

/**
 * Package-private, so only code in ua.calmenia.events can create it.
 */
class LogOutEvent {


    public LogOutEvent() {

    }
}
