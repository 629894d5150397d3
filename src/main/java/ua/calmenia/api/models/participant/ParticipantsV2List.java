package ua.calmenia.api.models.participant;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ParticipantsV2List {

    @SerializedName("lastsyncdate")
    private long lastsyncdate;
    /**
     * When the key is absent, the list stays empty instead of null.
     */
    @SerializedName("membersList")
    private List<Participants> participantsList = new ArrayList<Participants>();

    public long getLastsyncdate() {
        return lastsyncdate;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this object.
     */
    public List<Participants> getParticipantsList() {
        return participantsList;
    }
}
