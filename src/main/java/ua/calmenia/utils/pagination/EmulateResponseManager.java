package ua.calmenia.utils.pagination;

import retrofit2.Response;

import rx.Observable;

import ua.calmenia.api.models.news.NewsV2List;
import ua.calmenia.api.models.participant.DetailParticipantsV2List;
import ua.calmenia.api.models.participant.Participants;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.db.cashe.ObservableSecondScreenRepo;

/**
 * Page source for PaginationTool over the local cache. The server pages by date: each call asks
 * the repository for the items older than the oldest cached one, which it stores and returns as
 * one page. The offset PaginationTool passes only tells that the next page is wanted.
 */
public class EmulateResponseManager {

    private final Show show;
    private final Participants participants;
    private final ObservableSecondScreenRepo repository;

    /**
     * participants may be null when only news pages are asked for.
     */
    public EmulateResponseManager(Show show, Participants participants, ObservableSecondScreenRepo repository) {
        this.show = show;
        this.participants = participants;
        this.repository = repository;
    }

    /**
     * The next page of the show's program news.
     */
    public Observable<Response<NewsV2List>> getNewsResponse(int offset) {
        return repository.getNewswithPagination(show.getProgram());
    }

    /**
     * The next page of the participant's posts.
     */
    public Observable<Response<DetailParticipantsV2List>> getDetailParticipantsResponse(int offset) {
        return repository.getDetailPartipantswithPagination(participants.getId());
    }
}
