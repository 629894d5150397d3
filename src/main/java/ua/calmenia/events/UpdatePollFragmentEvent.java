package ua.calmenia.events;

import ua.calmenia.api.models.questions.Poll;

public class UpdatePollFragmentEvent {

    /**
     * The posted poll itself; receivers share it with the sender.
     */
    private final Poll poll;

    public UpdatePollFragmentEvent(Poll poll) {
        this.poll = poll;
    }

    public Poll getPoll() {
        return poll;
    }
}
