/*
 * Keeps local caches of shows, news, participants and detail participants in step with the server,
 * and hands out observables that read those caches. Each update method starts its network chain at
 * once on the io scheduler, writes results through the matching Observable*Db object, and reports
 * through a BehaviorSubject whose items are null and whose completion or error mirrors the
 * request. News and detail participants load a first page when nothing is cached for the id;
 * otherwise they fetch a delta from the date of the stored "last" item. Depending on that delta's
 * size they either run a range sync between the stored first and last dates or drop the cache and
 * keep only the delta. Server sync dates are kept in SharedPreferencesHelper and sent back on the
 * next range sync.
 */
package ua.calmenia.db.cashe;

import android.app.Application;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.news.News;
import ua.calmenia.api.models.news.NewsV2List;
import ua.calmenia.api.models.participant.DetailParticipants;
import ua.calmenia.api.models.participant.DetailParticipantsV2List;
import ua.calmenia.api.models.participant.Participants;
import ua.calmenia.api.models.participant.ParticipantsV2List;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.utils.RxHelper;

public class ObservableSecondScreenRepo {
    //именно по номеру они подписаны на тему
    private static final int TOPIC_NOT_SUBSCTIBE = 1;
    /**
     * Together with the value 1 above, these are the states isFarebaseSubscribe returns per
     * program: 3 subscribes the device to a show's announcement topic, 1 and 2 unsubscribe it, and
     * any other value leaves the topic as it is.
     */
    private static final int TOPIC_HALF_SUBSCTIBE = 2;
    private static final int TOPIC_SUBSCTIBE = 3;
    /**
     * Delta size that decides the follow-up: a delta of 20 or more items clears the cache for the
     * id and keeps just that delta, while fewer items leads to a range sync.
     */
    private static final int ONE_PAGE_SIZE = 20;


    /**
     * Used only to read the announcement topic prefix from the string resources.
     */
    private final Application mApplication;
    private final Api api;
    private final ObservableNewsDb mDatabaseNews;
    private final ObservableShowDb mDatabaseShow;
    private final ObservablePartcipantsDb mDatabasePartcipants;
    private final ObservableDetailParticipantsDb mDatabaseDetailPartcipants;
    private final SharedPreferencesHelper sharedPreferencesHelper;

    public ObservableSecondScreenRepo(Application application, Api api, SharedPreferencesHelper sharedPreferencesHelper,
                                      ObservableShowDb observableShowDb, ObservableNewsDb observableNewsDb,
                                      ObservablePartcipantsDb observablePartcipantsDb, ObservableDetailParticipantsDb detailPartcipantsDb) {
        this.api = api;
        this.mApplication = application;
        this.sharedPreferencesHelper = sharedPreferencesHelper;
        this.mDatabaseShow = observableShowDb;
        this.mDatabaseNews = observableNewsDb;
        this.mDatabasePartcipants = observablePartcipantsDb;
        this.mDatabaseDetailPartcipants = detailPartcipantsDb;
    }

    /**
     * Passes straight through: the stream reads the show table on each subscription and then
     * follows every insertShowList call.
     */
    public Observable<List<Show>> getDbObservableShow() {
        return this.mDatabaseShow.getObservableShow();

    }

    /**
     * The request is subscribed here, at call time, not when the caller subscribes, so it runs
     * even if nobody listens. The BehaviorSubject keeps the latest event, so a late subscriber
     * still gets the null item, or the completion or error once the request has ended.
     */
    public Observable<String> updateRepoShows() {
        final BehaviorSubject<String> requestSubject = BehaviorSubject.create();
        api.getShows().map(new Func1<Response<ArrayList<Show>>, Response<ArrayList<Show>>>() {
            @Override
            public Response<ArrayList<Show>> call(Response<ArrayList<Show>> showsResponse) {
                // Order is 1-based and follows the server's list order, e.g. the third show in the
                // reply gets order 3; ObservableShowDb stores it as a column and reads it back.
                int i = 0;
                // For an unsuccessful HTTP status Retrofit's body() is null, so this loop throws
                // and the exception reaches onError instead of onNext.
                for (Show show : showsResponse.body()) {
                    i++;
                    show.setOrder(i);
                    // The state is looked up by the show's program, while the topic name is the
                    // announcement prefix followed by the show id, e.g. prefix plus 12 for id 12.
                    if (sharedPreferencesHelper.isFarebaseSubscribe(show.getProgram()) == TOPIC_SUBSCTIBE)
                        FirebaseMessaging.getInstance().subscribeToTopic(mApplication.getString(R.string.topics_announcemenm) + show.getId());
                    if (sharedPreferencesHelper.isFarebaseSubscribe(show.getProgram()) == TOPIC_NOT_SUBSCTIBE || sharedPreferencesHelper.isFarebaseSubscribe(show.getProgram()) == TOPIC_HALF_SUBSCTIBE) {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(mApplication.getString(R.string.topics_announcemenm) + show.getId());
                    }

                }

                return showsResponse;
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<Response<ArrayList<Show>>>() {
            @Override
            public void onCompleted() {
                requestSubject.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                requestSubject.onError(e);
            }

            @Override
            public void onNext(Response<ArrayList<Show>> showsResponse) {
                // insertShowList clears the show table before writing, so the stored shows become
                // exactly this reply, and it pushes the list to getDbObservableShow subscribers.
                mDatabaseShow.insertShowList(showsResponse.body());
                // The item carries no data; it only tells the caller that the cache was written.
                requestSubject.onNext(null);

            }
        });
        // asObservable hides the subject, so callers can listen but cannot push events into it.
        return requestSubject.asObservable();
    }

    //NEWS
    public Observable<List<News>> getDbObservableNews(long idProgramm) {
        return mDatabaseNews.getObservableNews(idProgramm);
    }

    public Observable<String> updateRepoNews(long idProgramm) {
        final BehaviorSubject<String> requestSubject = BehaviorSubject.create();
        final Observable<Response<NewsV2List>> request;
        // Chooses between a first-page load when nothing is cached for this program and a delta
        // fetch followed by a size-based follow-up.
        if (mDatabaseNews.isEmpty(idProgramm)) {
            Timber.d("LIST   empty ");
            // "0" is sent as the start date of the first load; the program id is turned into a
            // string by concatenation.
            request = api.getNews(idProgramm + "", "0", true)
                    .map(new Func1<Response<NewsV2List>, Response<NewsV2List>>() {
                        @Override
                        public Response<NewsV2List> call(Response<NewsV2List> newsResponse) {
                            for (News oneNews : newsResponse.body().getNewsList()) {
                                oneNews.setIdProgram(idProgramm);
                            }
                            Timber.d("LIST " + newsResponse.body().getNewsList().size() + "  empty ");
                            // Only the first-page path records the sync date here; the later range
                            // syncs send it back as timeLastSync.
                            sharedPreferencesHelper.writeSyncTimeNews(idProgramm, newsResponse.body().getLastsyncdate());
                            return newsResponse;
                        }
                    });
        } else
            request = mDatabaseNews.getObservableLastNews(idProgramm)
                    .flatMap(new Func1<List<News>, Observable<Response<NewsV2List>>>() {
                        @Override
                        public Observable<Response<NewsV2List>> call(List<News> newses) {
                            // get(0) expects at least one stored item; this branch is chosen only
                            // when isEmpty returned false. The delta is stored right here in map,
                            // before the size check below.
                            return api.getNews(idProgramm + "", newses.get(0).getPublishedDate() + "", false)
                                    .map(new Func1<Response<NewsV2List>, Response<NewsV2List>>() {
                                        @Override
                                        public Response<NewsV2List> call(Response<NewsV2List> newsResponse) {
                                            for (News oneNews : newsResponse.body().getNewsList()) {
                                                oneNews.setIdProgram(idProgramm);
                                            }
                                            mDatabaseNews.insertNewsList(newsResponse.body().getNewsList());

                                            return newsResponse;
                                        }
                                    });
                        }
                    })
                    .flatMap(new Func1<Response<NewsV2List>, Observable<Response<NewsV2List>>>() {
                        @Override
                        public Observable<Response<NewsV2List>> call(Response<NewsV2List> newsResponse) {
                            // Example: a delta of 5 items is under 20, so the range sync runs and
                            // its reply, not the delta, goes on to onNext. A delta of 20 deletes
                            // every cached news item of the program, including the rows just
                            // inserted, records the reply's sync date and passes the delta on, so
                            // onNext inserts it as the only cached page.
                            if (newsResponse.body().getNewsList().size() < ONE_PAGE_SIZE) {
                                return createSyncNewsObservable(idProgramm);
                            } else {
                                mDatabaseNews.deleteNewsAll(idProgramm);
                                sharedPreferencesHelper.writeSyncTimeNews(idProgramm, newsResponse.body().getLastsyncdate());
                                return Observable.just(newsResponse);
                            }
                        }
                    });
        // Both subscribeOn and observeOn use io, so the network call, the map steps and the
        // database writes in onNext all run off the main thread.
        request.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<Response<NewsV2List>>() {
            @Override
            public void onCompleted() {
                Timber.d("LIST  completed");
                requestSubject.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                Timber.d("LIST " + e.getMessage());
                requestSubject.onError(e);
            }

            @Override
            public void onNext(Response<NewsV2List> newsResponse) {
                Timber.d("LIST   empty  insert");
                // The local fetch time, in seconds, is written only for a reply with items, e.g.
                // 5000250 ms becomes 5000; an empty reply keeps the previous time.
                if (newsResponse.body().getNewsList().size() != 0) {
                    Long currentTime = System.currentTimeMillis() / 1000;
                    sharedPreferencesHelper.writeTimeNews(idProgramm, currentTime);
                }
                mDatabaseNews.insertNewsList(newsResponse.body().getNewsList());
                requestSubject.onNext(null);

            }
        });
        return requestSubject.asObservable();
    }

    /**
     * Same first-page or delta fetch as updateRepoNews, but it neither reads nor writes any sync
     * date or fetch time and never runs the size check or range sync; the fetched items are only
     * stored in onNext.
     */
    public Observable<String> updateRepoNewsWithoutSync(long idProgramm) {
        final BehaviorSubject<String> requestSubject = BehaviorSubject.create();
        final Observable<Response<NewsV2List>> request;
        if (mDatabaseNews.isEmpty(idProgramm)) {
            request = api.getNews(idProgramm + "", "0", true)
                    .map(new Func1<Response<NewsV2List>, Response<NewsV2List>>() {
                        @Override
                        public Response<NewsV2List> call(Response<NewsV2List> newsResponse) {
                            for (News oneNews : newsResponse.body().getNewsList()) {
                                oneNews.setIdProgram(idProgramm);
                            }
                            return newsResponse;
                        }
                    });
        } else
            request = mDatabaseNews.getObservableLastNews(idProgramm)
                    .flatMap(new Func1<List<News>, Observable<Response<NewsV2List>>>() {
                        @Override
                        public Observable<Response<NewsV2List>> call(List<News> newses) {
                            return api.getNews(idProgramm + "", newses.get(0).getPublishedDate() + "", false)
                                    .map(new Func1<Response<NewsV2List>, Response<NewsV2List>>() {
                                        @Override
                                        public Response<NewsV2List> call(Response<NewsV2List> newsResponse) {
                                            for (News oneNews : newsResponse.body().getNewsList()) {
                                                oneNews.setIdProgram(idProgramm);
                                            }
                                            return newsResponse;
                                        }
                                    });
                        }
                    });
        request.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<Response<NewsV2List>>() {
            @Override
            public void onCompleted() {
                requestSubject.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                requestSubject.onError(e);
            }

            @Override
            public void onNext(Response<NewsV2List> newsResponse) {
                mDatabaseNews.insertNewsList(newsResponse.body().getNewsList());
                requestSubject.onNext(null);

            }
        });
        return requestSubject.asObservable();
    }

    /**
     * Reads the program's last and first stored news and passes them to RxHelper.flatZip with a
     * combiner that builds the range-sync request. The first item's date goes in as firstNewsDate,
     * the last item's as lastNewsDate, with the stored sync date as timeLastSync. Both lists are
     * read at index 0, so both must be non-empty.
     */
    private Observable<Response<NewsV2List>> createSyncNewsObservable(long idProgramm) {
        return RxHelper.flatZip(mDatabaseNews.getObservableLastNews(idProgramm),
                mDatabaseNews.getObservableFirstNews(idProgramm),
                (lastNews, firstNews) ->
                        syncRepoNews(idProgramm, firstNews.get(0).getPublishedDate() + "",
                                lastNews.get(0).getPublishedDate() + "",
                                sharedPreferencesHelper.getSyncTimeNews(idProgramm) + ""));
    }

    /**
     * Same pairing as createSyncNewsObservable, over the detail participants cache and its own
     * stored sync date.
     */
    private Observable<Response<DetailParticipantsV2List>> createSyncDetailParticipantsObservable(long idProgramm) {
        return RxHelper.flatZip(mDatabaseDetailPartcipants.getObservableLastDetailPartcipants(idProgramm),
                mDatabaseDetailPartcipants.getObservableFirstDetailPartcipants(idProgramm),
                (lastDetailParticipants, firstDetailParticipants) ->
                        syncRepoDetailParticipants(idProgramm, firstDetailParticipants.get(0).getPublishedDate() + "",
                                lastDetailParticipants.get(0).getPublishedDate() + "",
                                sharedPreferencesHelper.getSyncTimeDetailParticipant(idProgramm) + ""));
    }


    /**
     * Stamps each synced item with the program id and records the reply's sync date for the next
     * call; the items themselves are stored by whoever subscribes to the chain.
     */
    private Observable<Response<NewsV2List>> syncRepoNews(long idProgramm, String firstNewsDate, String lastNewsDate, String timeLastSync) {
        return api.getSyncNews(idProgramm + "", firstNewsDate, lastNewsDate, timeLastSync)
                .map(new Func1<Response<NewsV2List>, Response<NewsV2List>>() {
                    @Override
                    public Response<NewsV2List> call(Response<NewsV2List> newsResponse) {
                        for (News oneNews : newsResponse.body().getNewsList()) {
                            oneNews.setIdProgram(idProgramm);

                        }
                        sharedPreferencesHelper.writeSyncTimeNews(idProgramm, newsResponse.body().getLastsyncdate());


                        return newsResponse;
                    }
                });
    }

    /**
     * The id passed in is stamped on each item through setIdParticipants and is also the key under
     * which the new sync date is stored.
     */
    private Observable<Response<DetailParticipantsV2List>> syncRepoDetailParticipants(long idParticipants, String firstDetailParticipantsDate,
                                                                                      String lastDetailParticipantsDate, String timeLastSync) {
        return api.getSyncDetailParticipant(idParticipants + "", firstDetailParticipantsDate, lastDetailParticipantsDate,
                timeLastSync).map(new Func1<Response<DetailParticipantsV2List>, Response<DetailParticipantsV2List>>() {
            @Override
            public Response<DetailParticipantsV2List> call(Response<DetailParticipantsV2List> detailParticipantsList) {
                for (DetailParticipants oneDetailParticipants : detailParticipantsList.body().getDetailParticipantsList()) {
                    oneDetailParticipants.setIdParticipants(idParticipants);

                }
                sharedPreferencesHelper.writeSyncTimeDetailParticipant(idParticipants, detailParticipantsList.body().getLastsyncdate());


                return detailParticipantsList;
            }
        });
    }

    /**
     * Cold, unlike the update methods: nothing runs until the caller subscribes, and no scheduler
     * is set here. It fetches with the date of the item from getObservableFirstNews and the same
     * true flag as the first load, stores the reply in map and returns the response itself; no
     * sync date or fetch time is written.
     */
    public Observable<Response<NewsV2List>> getNewswithPagination(long idProgram) {
        return mDatabaseNews.getObservableFirstNews(idProgram)
                .flatMap(new Func1<List<News>, Observable<Response<NewsV2List>>>() {
                    @Override
                    public Observable<Response<NewsV2List>> call(List<News> newses) {
                        return api.getNews(idProgram + "", newses.get(0).getPublishedDate() + "", true)
                                .map(new Func1<Response<NewsV2List>, Response<NewsV2List>>() {
                                    @Override
                                    public Response<NewsV2List> call(Response<NewsV2List> newsResponse) {
                                        for (News oneNews : newsResponse.body().getNewsList()) {
                                            oneNews.setIdProgram(idProgram);
                                        }
                                        mDatabaseNews.insertNewsList(newsResponse.body().getNewsList());
                                        return newsResponse;
                                    }
                                });
                    }
                });
    }

    public Observable<List<Participants>> getDbObservableParticipants(long idParticipants) {
        return mDatabasePartcipants.getObservableParticipant(idParticipants);
    }

    /**
     * Both branches fetch and number the same list; the sync flag only adds storing the reply's
     * sync date.
     */
    public Observable<String> updateRepoParticipants(long idParticipants, Boolean status, boolean sync) {
        final BehaviorSubject<String> requestSubject = BehaviorSubject.create();
        final Observable<Response<ParticipantsV2List>> request;
        if (sync) {
            request = api.getParticipants(idParticipants + "", true)
                    .map(new Func1<Response<ParticipantsV2List>, Response<ParticipantsV2List>>() {
                        @Override
                        public Response<ParticipantsV2List> call(Response<ParticipantsV2List> participantsListResponse) {
                            sharedPreferencesHelper.writeSyncTimeParticipant(idParticipants, participantsListResponse.body().getLastsyncdate());
                            int i = 0;
                            for (Participants oneParticipant : participantsListResponse.body().getParticipantsList()) {
                                i++;
                                // Order is 1-based in reply order, e.g. the second participant
                                // gets 2, and the id passed in is stored as each item's program
                                // id.
                                oneParticipant.setOrder(i);
                                oneParticipant.setIdProgram(idParticipants);
                            }
                            return participantsListResponse;
                        }
                    });
        } else {
            request = api.getParticipants(idParticipants + "", true)
                    .map(new Func1<Response<ParticipantsV2List>, Response<ParticipantsV2List>>() {
                        @Override
                        public Response<ParticipantsV2List> call(Response<ParticipantsV2List> participantsListResponse) {
                            int i = 0;
                            for (Participants oneParticipant : participantsListResponse.body().getParticipantsList()) {
                                i++;
                                oneParticipant.setOrder(i);
                                oneParticipant.setIdProgram(idParticipants);
                            }
                            return participantsListResponse;
                        }
                    });
        }

        request.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<Response<ParticipantsV2List>>() {
            @Override
            public void onCompleted() {
                requestSubject.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                requestSubject.onError(e);
            }

            @Override
            public void onNext(Response<ParticipantsV2List> participantsListResponse) {
                // Only a reply with a list replaces the cache: rows for this id are deleted first
                // and then the new list is inserted, so an empty list clears them. A null
                // response, body or list leaves the cache as it is but still signals.
                if (participantsListResponse != null && participantsListResponse.body() != null && participantsListResponse.body().getParticipantsList() != null) {
                    mDatabasePartcipants.deleteParticipant(idParticipants);
                    mDatabasePartcipants.insertParticipantList(participantsListResponse.body().getParticipantsList());
                }
                requestSubject.onNext(null);
            }
        });
        return requestSubject.asObservable();
    }

    public Observable<List<DetailParticipants>> getDbObservableDetailParticipants(long idParticipants) {
        return mDatabaseDetailPartcipants.getObservableDetailParticipants(idParticipants);
    }

    /**
     * Mirrors updateRepoNews for detail participants, with one difference. The delta is not stored
     * inside map. On the range-sync path it is stored before the sync starts, and only the sync
     * reply reaches onNext. On the full-page path the delta is stored after the delete.
     */
    public Observable<String> updateRepoDetailParticipants(long idParticipants) {
        final BehaviorSubject<String> requestSubject = BehaviorSubject.create();
        final Observable<Response<DetailParticipantsV2List>> request;
        // With nothing cached the first page is fetched, stamped and its sync date stored, and
        // onNext then writes it.
        if (mDatabaseDetailPartcipants.isEmpty(idParticipants))
            request = api.getDetailParticipant(idParticipants + "", "0", true)
                    .map(new Func1<Response<DetailParticipantsV2List>, Response<DetailParticipantsV2List>>() {
                        @Override
                        public Response<DetailParticipantsV2List> call(Response<DetailParticipantsV2List> detailParticipantsV2ListResponse) {
                            for (DetailParticipants oneDetailParticipants : detailParticipantsV2ListResponse.body().getDetailParticipantsList()) {
                                oneDetailParticipants.setIdParticipants(idParticipants);

                            }
                            sharedPreferencesHelper.writeSyncTimeDetailParticipant(idParticipants, detailParticipantsV2ListResponse.body().getLastsyncdate());

                            return detailParticipantsV2ListResponse;
                        }
                    });
        else
            request = mDatabaseDetailPartcipants.getObservableLastDetailPartcipants(idParticipants)
                    .flatMap(new Func1<List<DetailParticipants>, Observable<Response<DetailParticipantsV2List>>>() {
                        @Override
                        public Observable<Response<DetailParticipantsV2List>> call(List<DetailParticipants> detailParticipants) {
                            // get(0) expects at least one stored item; this branch is chosen only
                            // when isEmpty returned false.
                            return api.getDetailParticipant(idParticipants + "", detailParticipants.get(0).getPublishedDate() + "", false)
                                    .map(new Func1<Response<DetailParticipantsV2List>, Response<DetailParticipantsV2List>>() {
                                        @Override
                                        public Response<DetailParticipantsV2List> call(Response<DetailParticipantsV2List> detailParticipantsV2ListResponse) {
                                            for (DetailParticipants oneDetailParticipants : detailParticipantsV2ListResponse.body().getDetailParticipantsList()) {
                                                oneDetailParticipants.setIdParticipants(idParticipants);

                                            }

                                            return detailParticipantsV2ListResponse;
                                        }
                                    });
                        }
                    })
                    .flatMap(new Func1<Response<DetailParticipantsV2List>, Observable<Response<DetailParticipantsV2List>>>() {
                        @Override
                        public Observable<Response<DetailParticipantsV2List>> call(Response<DetailParticipantsV2List> detailParticipantsV2ListResponse) {
                            // Example: a delta of 7 items is stored here and a range sync between
                            // the stored first and last dates follows; a delta of 20 or more
                            // clears the cache for this id, records the reply's sync date and
                            // hands the delta to onNext.
                            if (detailParticipantsV2ListResponse.body().getDetailParticipantsList().size() < ONE_PAGE_SIZE) {
                                mDatabaseDetailPartcipants.insertDetailParticipantsList(detailParticipantsV2ListResponse.body().getDetailParticipantsList());
                                return createSyncDetailParticipantsObservable(idParticipants);
                            } else {
                                mDatabaseDetailPartcipants.deleteDetailParticipantsAll(idParticipants);
                                sharedPreferencesHelper.writeSyncTimeDetailParticipant(idParticipants, detailParticipantsV2ListResponse.body().getLastsyncdate());
                                return Observable.just(detailParticipantsV2ListResponse);
                            }
                        }
                    });

        request.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<Response<DetailParticipantsV2List>>() {
            @Override
            public void onCompleted() {
                requestSubject.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                requestSubject.onError(e);
            }

            @Override
            public void onNext(Response<DetailParticipantsV2List> detailParticipantsV2ListResponse) {
                // Receives either the first page, the range-sync reply or the full-size delta,
                // never a delta shorter than one page.
                mDatabaseDetailPartcipants.insertDetailParticipantsList(detailParticipantsV2ListResponse.body().getDetailParticipantsList());
                requestSubject.onNext(null);


            }
        });
        return requestSubject.asObservable();
    }

    /**
     * Like updateRepoDetailParticipants without any sync-date handling, size check or range sync:
     * the first page or the delta is stamped with the id, stored in onNext and completion is
     * forwarded.
     */
    public Observable<String> updateRepoDetailParticipantsWithoutSync(long idParticipants) {
        final BehaviorSubject<String> requestSubject = BehaviorSubject.create();
        final Observable<Response<DetailParticipantsV2List>> request;
        requestSubject.debounce(300, TimeUnit.MILLISECONDS);

        if (mDatabaseDetailPartcipants.isEmpty(idParticipants))
            request = api.getDetailParticipant(idParticipants + "", "0", true)
                    .map(new Func1<Response<DetailParticipantsV2List>, Response<DetailParticipantsV2List>>() {
                        @Override
                        public Response<DetailParticipantsV2List> call(Response<DetailParticipantsV2List> detailParticipantsV2ListResponse) {
                            for (DetailParticipants oneDetailParticipants : detailParticipantsV2ListResponse.body().getDetailParticipantsList()) {
                                oneDetailParticipants.setIdParticipants(idParticipants);

                            }

                            return detailParticipantsV2ListResponse;
                        }
                    });
        else
            request = mDatabaseDetailPartcipants.getObservableLastDetailPartcipants(idParticipants)
                    .flatMap(new Func1<List<DetailParticipants>, Observable<Response<DetailParticipantsV2List>>>() {
                        @Override
                        public Observable<Response<DetailParticipantsV2List>> call(List<DetailParticipants> detailParticipants) {
                            return api.getDetailParticipant(idParticipants + "", detailParticipants.get(0).getPublishedDate() + "", false)
                                    .map(new Func1<Response<DetailParticipantsV2List>, Response<DetailParticipantsV2List>>() {
                                        @Override
                                        public Response<DetailParticipantsV2List> call(Response<DetailParticipantsV2List> detailParticipantsV2ListResponse) {
                                            for (DetailParticipants oneDetailParticipants : detailParticipantsV2ListResponse.body().getDetailParticipantsList()) {
                                                oneDetailParticipants.setIdParticipants(idParticipants);

                                            }

                                            return detailParticipantsV2ListResponse;
                                        }
                                    });
                        }
                    });

        request.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<Response<DetailParticipantsV2List>>() {
            @Override
            public void onCompleted() {
                requestSubject.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                requestSubject.onError(e);
            }

            @Override
            public void onNext(Response<DetailParticipantsV2List> detailParticipantsV2ListResponse) {
                mDatabaseDetailPartcipants.insertDetailParticipantsList(detailParticipantsV2ListResponse.body().getDetailParticipantsList());
                requestSubject.onNext(null);


            }
        });
        return requestSubject.asObservable();
    }

    /**
     * Cold like getNewswithPagination: nothing runs until the caller subscribes. It fetches with
     * the date of the item from getObservableFirstDetailPartcipants and the true flag, stores the
     * reply in map and returns it without touching sync dates.
     */
    public Observable<Response<DetailParticipantsV2List>> getDetailPartipantswithPagination(long idParticipants) {
        return mDatabaseDetailPartcipants.getObservableFirstDetailPartcipants(idParticipants)
                .flatMap(new Func1<List<DetailParticipants>, Observable<Response<DetailParticipantsV2List>>>() {
                    @Override
                    public Observable<Response<DetailParticipantsV2List>> call(List<DetailParticipants> detailParticipants) {
                        return api.getDetailParticipant(idParticipants + "", detailParticipants.get(0).getPublishedDate() + "", true)
                                .map(new Func1<Response<DetailParticipantsV2List>, Response<DetailParticipantsV2List>>() {
                                    @Override
                                    public Response<DetailParticipantsV2List> call(Response<DetailParticipantsV2List> detailParticipantsV2ListResponse) {
                                        for (DetailParticipants oneDetailParticipants : detailParticipantsV2ListResponse.body().getDetailParticipantsList()) {
                                            oneDetailParticipants.setIdParticipants(idParticipants);
                                        }
                                        mDatabaseDetailPartcipants.insertDetailParticipantsList(detailParticipantsV2ListResponse.body().getDetailParticipantsList());
                                        return detailParticipantsV2ListResponse;
                                    }
                                });
                    }
                });

    }


    /**
     * Closes the helpers behind all four caches; closePartcipants below closes only the two
     * participant caches and leaves news and shows open.
     */
    public void closeAll() {
        this.mDatabaseNews.closeHelper();
        this.mDatabaseShow.closeHelper();
        this.mDatabasePartcipants.closeHelper();
        this.mDatabaseDetailPartcipants.closeHelper();
    }

    public void closePartcipants() {
        this.mDatabasePartcipants.closeHelper();
        this.mDatabaseDetailPartcipants.closeHelper();

    }


}
