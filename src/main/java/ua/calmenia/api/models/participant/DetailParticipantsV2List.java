/*
 * Wraps a JSON reply holding a sync value and the DetailParticipants list read from the key
 * memberNewsList.
 */
package ua.calmenia.api.models.participant;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DetailParticipantsV2List {

    @SerializedName("lastsyncdate")
    private long lastsyncdate;
    /**
     * Starts as an empty list, so it stays non-null when the key is absent; the getter hands out
     * this same list, so changes made through it affect this object.
     */
    @SerializedName("memberNewsList")
    private List<DetailParticipants> detailParticipantsList = new ArrayList<DetailParticipants>();

    public long getLastsyncdate() {
        return lastsyncdate;
    }

    public void setLastsyncdate(long lastsyncdate) {
        this.lastsyncdate = lastsyncdate;
    }

    public List<DetailParticipants> getDetailParticipantsList() {
        return detailParticipantsList;
    }

    public void setDetailParticipantsList(List<DetailParticipants> detailParticipantsList) {
        this.detailParticipantsList = detailParticipantsList;
    }
}
