package ua.calmenia.api.models.vote;

import com.google.gson.annotations.SerializedName;

/**
 * One vote of the user (uuid is the user's token) for one option of a poll, sent to the server and
 * kept in the local Poll table.
 */
public class Votes {

    @SerializedName("pollId")
    private int pollId;
    @SerializedName("optionId")
    private int optionId;
    @SerializedName("status")
    private String status;
    @SerializedName("typeName")
    private String typeName;
    @SerializedName("uuid")
    private String uuid;

    public Votes() {
    }

    public int getPollId() {
        return pollId;
    }

    public void setPollId(int pollId) {
        this.pollId = pollId;
    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * A vote is the user's choice of one option in one poll, so only pollId and optionId count:
     * two votes for the same option with different statuses are the same vote.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Votes votes = (Votes) o;

        return pollId == votes.pollId && optionId == votes.optionId;
    }

    @Override
    public int hashCode() {
        return 31 * pollId + optionId;
    }
}
