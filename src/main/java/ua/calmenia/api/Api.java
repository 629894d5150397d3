/*
 * Declares the app's HTTP endpoints as a Retrofit interface, whose implementation Retrofit
 * generates at runtime. Each method's annotations build one request: @Path values fill the braces
 * in the path, @Query values are appended as parameters, and @Body objects are serialized by the
 * configured converter. Methods returning Response-wrapped types hand the caller the status code
 * and headers along with the body, so a non-2xx answer arrives as a Response whose body() is null
 * rather than as an error. Bare types emit an HttpException through onError instead. With the
 * RxJava call adapter no request is sent until subscription, and each new subscription sends the
 * request again.
 */
package ua.calmenia.api;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Single;

import ua.calmenia.api.models.accept_terms.AcceptTerms;
import ua.calmenia.api.models.confirmation.ConfirmationResponse;
import ua.calmenia.api.models.confirmation.SendingCode;
import ua.calmenia.api.models.confirmation.SendingPhone;
import ua.calmenia.api.models.login.ApiLoginResponse;
import ua.calmenia.api.models.login.RegisterUserFullResponse;
import ua.calmenia.api.models.login.ResetPasswordResponse;
import ua.calmenia.api.models.news.News;
import ua.calmenia.api.models.news.NewsV2List;
import ua.calmenia.api.models.participant.DetailParticipants;
import ua.calmenia.api.models.participant.DetailParticipantsV2List;
import ua.calmenia.api.models.participant.Participants;
import ua.calmenia.api.models.participant.ParticipantsV2List;
import ua.calmenia.api.models.promocodes.GetPromoCode;
import ua.calmenia.api.models.promocodes.PromoCodes;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.api.models.tourtable.Ranks;
import ua.calmenia.api.models.tourtable.TourTableResponse;
import ua.calmenia.api.models.user.LoginPassword;
import ua.calmenia.api.models.user.RegisterUser;
import ua.calmenia.api.models.user.ResetPassword;
import ua.calmenia.api.models.user.User;
import ua.calmenia.api.models.user.profille.GetPoinsUser;
import ua.calmenia.api.models.user.profille.GetUserVotes;
import ua.calmenia.api.models.user.profille.TermsOfUseResponse;
import ua.calmenia.api.models.user.profille.UserProfileResponse;
import ua.calmenia.api.models.vote.Votes;

/**
 * The app's main REST API. Paths are relative, so they resolve under the base URL that
 * AppModule gives. The user's token travels as the "uuid" query parameter where a request names
 * the user, and HeaderInterceptor also sends it as the Token header on every request.
 */
public interface Api {

    //SHOWS AND PROGRAMS
    @GET("shows")
    Observable<Response<ArrayList<Show>>> getShows();

    /**
     * Returns the full list in one response, with no paging parameters.
     */
    @GET("programs")
    Observable<Response<ArrayList<FullProgram>>> getProgramList();

    //NEWS
    /**
     * One page of a program's news. With date "0" it is the newest page; otherwise older=true
     * gives the items published before date and older=false the items published after it.
     */
    @GET("programs/{programId}/news")
    Observable<Response<NewsV2List>> getNews(@Path("programId") String programId,
                                             @Query("date") String date,
                                             @Query("older") boolean older);

    /**
     * The news published between the two dates that changed after lastSync.
     */
    @GET("programs/{programId}/news/sync")
    Observable<Response<NewsV2List>> getSyncNews(@Path("programId") String programId,
                                                 @Query("from") String firstDate,
                                                 @Query("to") String lastDate,
                                                 @Query("lastsync") String lastSync);

    /**
     * Takes a single id but still expects a JSON array. Retrofit percent-encodes the path value,
     * so an id containing "/" stays one segment.
     */
    @GET("news/{id}")
    Observable<Response<ArrayList<News>>> getOneNew(@Path("id") String id);

    //PARTICIPANTS
    /**
     * all=true includes the participants who are out of the show.
     */
    @GET("programs/{programId}/participants")
    Observable<Response<ParticipantsV2List>> getParticipants(@Path("programId") String programId,
                                                             @Query("all") boolean all);

    /**
     * Unlike the other by-id lookups, this one expects a single object rather than an array.
     */
    @GET("participants/{id}")
    Observable<Response<Participants>> getParticipant(@Path("id") String id);

    /**
     * A participant's news, paged by date like getNews.
     */
    @GET("participants/{participantId}/news")
    Observable<Response<DetailParticipantsV2List>> getDetailParticipant(@Path("participantId") String participantId,
                                                                        @Query("date") String date,
                                                                        @Query("older") boolean older);

    /**
     * Takes the same from, to and lastsync parameters as getSyncNews, but scoped to one
     * participant.
     */
    @GET("participants/{participantId}/news/sync")
    Observable<Response<DetailParticipantsV2List>> getSyncDetailParticipant(@Path("participantId") String participantId,
                                                                            @Query("from") String firstDate,
                                                                            @Query("to") String lastDate,
                                                                            @Query("lastsync") String lastSync);

    /**
     * Looks up one participant news item by id, again answered as a list.
     */
    @GET("participant-news/{id}")
    Observable<Response<List<DetailParticipants>>> getOneVideo(@Path("id") String id);

    //POLLS AND VOTES
    @GET("polls/{id}")
    Observable<Response<Poll>> getPoll(@Path("id") int id);

    /**
     * Uses the same path as getEmojiVote. Retrofit omits a query parameter whose value is null, so
     * getEmojiVote(id, null) requests exactly this URL.
     */
    @GET("shows/{showId}/polls")
    Observable<Response<List<Poll>>> getPollsList(@Path("showId") long showId);

    /**
     * Returns the same Poll model as the poll endpoints, from a separate path.
     */
    @GET("shows/{showId}/artist-votes")
    Observable<Response<List<Poll>>> getArtistVote(@Path("showId") long showId);

    /**
     * The type parameter narrows the show's polls. Its accepted values are set by the server.
     */
    @GET("shows/{showId}/polls")
    Observable<Response<List<Poll>>> getEmojiVote(@Path("showId") long showId,
                                                  @Query("type") String type);

    /**
     * The server answers a stored vote with the plain text "Created".
     */
    @POST("votes")
    Observable<String> userVoting(@Body Votes votes);

    /**
     * Not wrapped in Response, so a non-2xx answer ends the stream with onError. A null pollId
     * drops the poll parameter from the URL.
     */
    @GET("votes")
    Observable<List<GetUserVotes>> getUserVotes(@Query("uuid") String token,
                                                @Query("poll") String pollId);

    //USER
    @GET("user")
    Observable<Response<UserProfileResponse>> getUser(@Query("uuid") String token);

    /**
     * Void discards any body. The caller can judge success only by the Response status, and the
     * Single emits exactly once.
     */
    @POST("terms/accept")
    Single<Response<Void>> acceptTerms(@Body AcceptTerms acceptTerms);

    /**
     * Signs in with a social provider's token; the body carries the provider's profile.
     */
    @POST("login/{provider}")
    Observable<Response<ApiLoginResponse>> loginRx(@Path("provider") String provider,
                                                   @Query("token") String token,
                                                   @Body User user);

    /**
     * Sends the credentials in the JSON body rather than in the URL. The call is wrapped so failed
     * logins can be read from the status code.
     */
    @POST("login")
    Observable<Response<ApiLoginResponse>> standartLogin(@Body LoginPassword loginPassword);

    /**
     * Bare type: a rejected registration surfaces as an HttpException in onError, not as a parsed
     * body.
     */
    @POST("register")
    Observable<RegisterUserFullResponse> registerUserFull(@Body RegisterUser registerUser);

    /**
     * Like registerUserFull, error statuses arrive only through onError.
     */
    @POST("password/reset")
    Observable<ResetPasswordResponse> resetPassword(@Body ResetPassword resetPassword);

    /**
     * Wrapped in Response, so a rejected phone number still reaches onNext with its status code.
     */
    @POST("phone")
    Observable<Response<ConfirmationResponse>> sentPhoneUUID(@Body SendingPhone sendingPhone);

    /**
     * Shares ConfirmationResponse with sentPhoneUUID. The body carries what identifies the check.
     */
    @POST("phone/code")
    Observable<Response<ConfirmationResponse>> checkCodeUUID(@Body SendingCode sendingCode);

    /**
     * Each key selects one terms document through the path. An unknown key ends in onError, since
     * the type is bare.
     */
    @GET("terms/{key}")
    Observable<TermsOfUseResponse> getTerms(@Path("key") String key);

    //POINTS AND PROMO CODES
    @GET("user/points")
    Observable<GetPoinsUser> getPoints(@Query("uuid") String token);

    /**
     * Emits the parsed list directly. An error status ends in onError instead of producing an
     * empty list.
     */
    @GET("user/promocodes")
    Observable<ArrayList<PromoCodes>> getPromoCodes(@Query("uuid") String token);

    /**
     * Shares its path with getPromoCodes and differs only by the POST method. It returns the
     * single code the server issues.
     */
    @POST("user/promocodes")
    Observable<Response<PromoCodes>> getCode(@Body GetPromoCode getPromoCode);

    //TOURNAMENT TABLE
    @GET("programs/{programId}/tour-table")
    Observable<Response<TourTableResponse>> getTourTablefromPage(@Path("programId") String programId,
                                                                 @Query("page") String page);

    /**
     * Returns only the caller's entry, identified by the uuid parameter rather than by page.
     */
    @GET("programs/{programId}/tour-table/position")
    Observable<Response<Ranks>> getUserPosutionInTourTable(@Path("programId") String programId,
                                                           @Query("uuid") String token);

    /**
     * A null program omits that parameter, so the server receives only uuid.
     */
    @GET("user/ranks")
    Observable<Response<List<Ranks>>> getUserRanks(@Query("uuid") String token,
                                                   @Query("program") String program);
}
