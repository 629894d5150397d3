/*
 * Moves the same four values, id, name, mobile1 and mobile2, through getters and setters in each
 * direction; every other field of the new object keeps its default value.
 */
package ua.calmenia.api.model_wrapper;

import ua.calmenia.api.models.participant.Participants;
import ua.calmenia.api.models.questions.Poll_options;

/**
 * Преобразование Participants в Poll_options и наоборот
 */

public class ModelWrapper {

    /**
     * A null argument throws NullPointerException at the first getter call, and each call returns
     * a newly created object.
     */
    public static Poll_options participantsToPoll_options(Participants participant){
        Poll_options poll_options = new Poll_options();

        poll_options.setId(participant.getId());
        poll_options.setName(participant.getName());
        poll_options.setMobile1(participant.getMobile1());
        poll_options.setMobile2(participant.getMobile2());

        return poll_options;
    }

    public static Participants Poll_optionsToparticipants(Poll_options poll_options){
        Participants participant = new Participants();

        participant.setId(poll_options.getId());
        participant.setName(poll_options.getName());
        participant.setMobile1(poll_options.getMobile1());
        participant.setMobile2(poll_options.getMobile2());

        return participant;
    }
}
