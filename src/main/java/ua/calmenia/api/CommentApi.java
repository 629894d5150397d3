package ua.calmenia.api;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import ua.calmenia.api.models.comment.AddComment;
import ua.calmenia.api.models.comment.CheckNewCommentResponse;
import ua.calmenia.api.models.comment.CommentV2List;
import ua.calmenia.api.models.comment.ResultCommentResponse;

/**
 * The comments server. Comments belong to a show's topic, and dates are in whole seconds.
 */
public interface CommentApi {

    @POST("comments")
    Observable<Response<ResultCommentResponse>> addComment(@Body AddComment addComment);

    /**
     * One page of a topic's comments next to date: "prev" gives the older ones (date 0 gives the
     * newest page), "next" the newer ones.
     */
    @GET("topics/{topic}/comments")
    Observable<Response<CommentV2List>> getComments(@Path("topic") String topic,
                                                    @Query("date") int date,
                                                    @Query("direction") String direction);

    /**
     * Tells whether the topic has comments from date on.
     */
    @GET("topics/{topic}/comments/new")
    Observable<Response<CheckNewCommentResponse>> checkNewComments(@Path("topic") String topic,
                                                                   @Query("date") int date);
}
