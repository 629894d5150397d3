/*
 * Carries a TypePoll value that setType can still change after the constructor stores it.
 */
package ua.calmenia.events;

import ua.calmenia.ui.content.questions.TypePoll;

public class ResultPollingEvent {

    private TypePoll type;
    public ResultPollingEvent(TypePoll type) {
        this.type = type;
    }


    public TypePoll getType() {
        return type;
    }

    public void setType(TypePoll type) {
        this.type = type;
    }
}
