package ua.calmenia.db.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

import ua.calmenia.api.models.questions.Poll_options;
import ua.calmenia.api.models.vote.Votes;

/**
 * The user's answer to one poll, keyed by the poll id. idsPollOptions and status are parallel
 * arrays: the ids of the chosen options as a list prints them, e.g. "[12, 34]" (the result screens
 * split it at "," and match the second id with its leading space), and the status each was chosen
 * with as JSON, e.g. ["a","b"].
 */
@Entity
public class Poll {

    @Id
    private Long id;
    private String idsPollOptions;
    private String status;

    /**
     * The chosen options of an api poll.
     */
    @Keep
    public Poll(ua.calmenia.api.models.questions.Poll poll, List<Poll_options> selectedOptions) {
        List<Integer> ids = new ArrayList<>();
        List<String> statuses = new ArrayList<>();
        for (Poll_options option : selectedOptions) {
            ids.add(option.getId());
            statuses.add(option.getStatus());
        }
        Gson gson = new Gson();
        this.id = (long) poll.getId();
        this.idsPollOptions = ids.toString();
        this.status = gson.toJson(statuses);
    }

    /**
     * The votes of one poll; the key is the poll of the first vote, so an empty list gets none and
     * is stored under a new key.
     */
    @Keep
    public Poll(List<Votes> votes) {
        List<Integer> ids = new ArrayList<>();
        List<String> statuses = new ArrayList<>();
        for (Votes vote : votes) {
            ids.add(vote.getOptionId());
            statuses.add(vote.getStatus());
        }
        Gson gson = new Gson();
        this.id = votes.isEmpty() ? null : (long) votes.get(0).getPollId();
        this.idsPollOptions = ids.toString();
        this.status = gson.toJson(statuses);
    }

    @Generated(hash = 1463180410)
    public Poll(Long id, String idsPollOptions, String status) {
        this.id = id;
        this.idsPollOptions = idsPollOptions;
        this.status = status;
    }

    @Generated(hash = 1538195187)
    public Poll() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdsPollOptions() {
        return this.idsPollOptions;
    }

    public void setIdsPollOptions(String idsPollOptions) {
        this.idsPollOptions = idsPollOptions;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
