/*
 * Stores and reads the user's poll answers and the logged-in user through greenDAO Rx DAOs taken
 * from the App's DaoSession. Writes turn an API poll or a list of Votes into a db Poll row and
 * insertOrReplace it, so a row with the same key is overwritten. The update methods first read the
 * stored row through selectPollOptionsByKey, rebuild the user's own Votes from it with the token
 * from SharedPreferencesHelper, combine them with the incoming votes and write the result. Poll
 * writes subscribe themselves and log with Timber, and the TypePoll overloads post a
 * ResultPollingEvent on success. The user methods return chains the caller must subscribe to.
 */
package ua.calmenia.db;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.rx.RxDao;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.api.models.questions.Poll_options;
import ua.calmenia.api.models.vote.Votes;
import ua.calmenia.db.model.DaoSession;
import ua.calmenia.db.model.Poll;
import ua.calmenia.db.model.UserDB;
import ua.calmenia.events.ResultPollingEvent;
import ua.calmenia.ui.content.questions.TypePoll;

public class DBHelper {

    /**
     * Source of the token stamped as uuid into each Votes built by genereteUserVotes.
     */
    private SharedPreferencesHelper mSharedPreferencesHelper;

    /**
     * DAO calls return Observables, so a write happens only once something subscribes; that is why
     * every poll write method here subscribes itself.
     */
    private final RxDao<Poll, Long> mPollDao;
    private final RxDao<UserDB, Long> mUserDao;

    private final Context mContext;
    private final DaoSession daoSession; // это сессия;


    public DBHelper(Context context, SharedPreferencesHelper sharedPreferencesHelper) {
        this.mContext = context;
        this.mSharedPreferencesHelper = sharedPreferencesHelper;

        // The cast requires the context's application context to be App; any other Application
        // makes it throw ClassCastException.
        daoSession = ((App) context.getApplicationContext()).getDaoSession();//получаем сессию;

        mPollDao = daoSession.getPollDao().rx();
        mUserDao = daoSession.getUserDBDao().rx();

    }


    /**
     * Wraps the single chosen option in a one-element list so single-choice answers share the list
     * path below.
     */
    public void saveInDB(ua.calmenia.api.models.questions.Poll poll, Poll_options selectedOption) {

        List<Poll_options> selectedOptions = new ArrayList<>();
        selectedOptions.add(selectedOption);

        saveInDB(poll, selectedOptions);
    }

    private void saveInDB(ua.calmenia.api.models.questions.Poll poll, List<Poll_options> selectedOptions) {

        // The row is built from the API poll plus the chosen options, and insertOrReplace
        // overwrites any existing row with the same key.
        ua.calmenia.db.model.Poll pollDB = new ua.calmenia.db.model.Poll(poll, selectedOptions);

        // observeOn only moves the Timber log callback to the main thread.
        mPollDao.insertOrReplace(pollDB)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pollOutput -> Timber.d("Save in DB success : %d  %s", pollOutput.getId(), pollOutput.getIdsPollOptions()));

    }


    public void saveInDB(List<Votes> votes) {

        // Here the row is built from the Votes list alone, without an API poll object.
        ua.calmenia.db.model.Poll pollDB = new ua.calmenia.db.model.Poll(votes);
        mPollDao.insertOrReplace(pollDB)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pollOutput -> Timber.d("Save in DB success : %d  %s", pollOutput.getId(), pollOutput.getIdsPollOptions()),
                        e -> Timber.d("Fail save in DB : %s", e.getMessage()));
    }

    /**
     * The stored row is read first and turned back into the user's Votes. Both lists then go into
     * a HashSet, so duplicates are dropped only as far as Votes defines equals and hashCode.
     * HashSet order is unspecified, so the list handed to Poll has no guaranteed order.
     */
    public void updateInDB(ua.calmenia.api.models.questions.Poll poll, List<Votes> votes) {

        //сначала ищем в БД по ключу; если запись с этим ключом уже существует в БД, она просто перезаписывается

        selectPollOptionsByKey(poll).flatMap(selectedOptions -> {

            //делаем свой список Votes
            ArrayList<Votes> userVotes = genereteUserVotes(poll, selectedOptions);

            // объединяем оба списка Votes в set
            HashSet<Votes> setVotes = new HashSet<>();
            // Server votes go in first, so for an equal user vote the server instance is kept,
            // because HashSet.add ignores an element already present.
            setVotes.addAll(votes);
            setVotes.addAll(userVotes);

            //создаем новый список (set)

            Poll pollDB = new Poll(new ArrayList<>(setVotes));
            // Returning the insert Observable from flatMap chains the write after the read, so
            // nothing is written until the load emits.
            return mPollDao.insertOrReplace(pollDB);

        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(pollOutput -> Timber.d("Save in DB success : %d  %s", pollOutput.getId(), pollOutput.getIdsPollOptions())
                        , e -> Timber.d("Fail save in DB : %s", e.getMessage()));
    }

    /**
     * Reads the stored choices, rebuilds them as Votes and stores the list produced by joinVotes.
     */
    public void updateVotesInDB(ua.calmenia.api.models.questions.Poll poll, List<Votes> votes) {

        //сначала ищем в БД по ключу

        selectPollOptionsByKey(poll).flatMap(selectedOptions -> {

            //делаем свой список Votes
            ArrayList<Votes> userVotes = genereteUserVotes(poll, selectedOptions);

            ArrayList<Votes> votesAll = joinVotes(userVotes, votes);

            Poll pollDB = new Poll(new ArrayList<>(votesAll));
            return mPollDao.insertOrReplace(pollDB);

        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(pollOutput -> Timber.d("Save in DB success : %d  %s", pollOutput.getId(), pollOutput.getIdsPollOptions())
                        , e -> Timber.d("Fail save in DB : %s", e.getMessage()));
    }

    private ArrayList<Votes> joinVotes(ArrayList<Votes> userVotes, List<Votes> votes) {


        return userVotes;
    }

    /**
     * Builds one Votes per selected option, carrying the stored token as uuid plus the poll's id
     * and type name. Each vote copies the option's status, which selectPollOptionsByKey restored
     * from the row. Empty selectedOptions, as when no row exists yet, gives an empty list.
     */
    private ArrayList<Votes> genereteUserVotes(ua.calmenia.api.models.questions.Poll poll, List<Poll_options> selectedOptions) {

        String token = mSharedPreferencesHelper.getToken();

        ArrayList<Votes> userVotes = new ArrayList<>();

        for (Poll_options option : selectedOptions) {

            Votes votes = new Votes();
            votes.setUuid(token);
            votes.setPollId(poll.getId());
            votes.setOptionId(option.getId());
            votes.setTypeName(poll.getType_name());
            votes.setStatus(option.getStatus());

            userVotes.add(votes);
        }
        Timber.d("genereteUserVotes : %d", userVotes.size());
        return userVotes;
    }


    /**
     * Same write as saveInDB(List), but once the insert succeeds it posts a ResultPollingEvent for
     * typePoll on the default EventBus. No event is posted if the insert fails.
     */
    public void saveInDB(List<Votes> votes, TypePoll typePoll) {

        ua.calmenia.db.model.Poll pollDB = new ua.calmenia.db.model.Poll(votes);
        mPollDao.insertOrReplace(pollDB)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pollOutput -> {
                            Timber.d("Save in DB success : %d  %s", pollOutput.getId(), pollOutput.getIdsPollOptions());
                            // Posted from the main thread after the insert has completed, so a
                            // subscriber that reads the table sees the new row.
                            EventBus.getDefault().post(new ResultPollingEvent(typePoll));
                        }
                );
    }

    /**
     * Same set-based merge as updateInDB, then a ResultPollingEvent on success. Errors in the read
     * or the write are only logged, and no event is sent.
     */
    public void updateInDB(ua.calmenia.api.models.questions.Poll poll, List<Votes> votes, TypePoll typePoll) {

        //сначала ищем в БД по ключу; если запись с этим ключом уже существует в БД, она просто перезаписывается

        selectPollOptionsByKey(poll).flatMap(selectedOptions -> {

            //делаем свой список Votes
            ArrayList<Votes> userVotes = genereteUserVotes(poll, selectedOptions);

            // объединяем оба списка Votes в set
            HashSet<Votes> setVotes = new HashSet<>();
            setVotes.addAll(votes);
            setVotes.addAll(userVotes);

            //создаем новый список (set)

            Poll pollDB = new Poll(new ArrayList<>(setVotes));
            return mPollDao.insertOrReplace(pollDB);

        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(pollOutput -> {
                            Timber.d("Save in DB success : %d  %s", pollOutput.getId(), pollOutput.getIdsPollOptions());
                            EventBus.getDefault().post(new ResultPollingEvent(typePoll));
                        }
                        , e -> Timber.d("Fail save in DB : %s", e.getMessage()));
    }


    /**
     * Unlike the set-based update, this appends the server votes directly to the rebuilt user
     * Votes, so duplicates are kept. Example: a stored choice rebuilds A and the server sends A
     * and B, so Poll receives A, A, B.
     */
    public void updateVotesInDB(ua.calmenia.api.models.questions.Poll poll, List<Votes> votes, TypePoll typePoll) {

        //сначала ищем в БД по ключу

        selectPollOptionsByKey(poll).flatMap(selectedOptions -> {

            //делаем свой список Votes
            ArrayList<Votes> userVotes = genereteUserVotes(poll, selectedOptions);
            userVotes.addAll(votes);

            Poll pollDB = new Poll(new ArrayList<>(userVotes));
            return mPollDao.insertOrReplace(pollDB);

        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(pollOutput -> {
                            Timber.d("Save in DB success : %d  %s", pollOutput.getId(), pollOutput.getIdsPollOptions());
                            EventBus.getDefault().post(new ResultPollingEvent(typePoll));
                        }
                        , e -> Timber.d("Fail save in DB : %s", e.getMessage()));
    }


    /**
     * Deletes by entity; only success is logged.
     */
    public void deleteInDB(ua.calmenia.db.model.Poll poll1) {

        mPollDao.delete(poll1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> Timber.d("delete in DB success "));
    }

    /**
     * The int id is widened to the DAO's long key.
     */
    public void deleteInDB(int id) {

        mPollDao.deleteByKey((long) id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> Timber.d("delete in DB success "));
    }

    /**
     * Loads one row by id, reading on the io scheduler and delivering on the main thread. A
     * missing row arrives as null, and the caller must subscribe.
     */
    public Observable<ua.calmenia.db.model.Poll> selectByKey(int id) {

        return mPollDao.load((long) id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * метод делает выборку из DB, написан для поиска по ключу
     */
    public Observable<ArrayList<Poll_options>> selectPollOptionsByKey(ua.calmenia.api.models.questions.Poll poll) {

        // The stored row keeps option ids and their statuses as two JSON arrays matched by
        // position. For each stored id, every API option with that id gets the status at the same
        // index and is collected. Example: ids [7, 9] with statuses [s1, s2] set option 7 to s1
        // and option 9 to s2, in that order.
        return mPollDao.load((long) poll.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(pollDB -> {
                    // Because observeOn comes before this flatMap, the JSON parsing and matching
                    // run on the main thread.
                    ArrayList<Poll_options> selectedOptions = new ArrayList<>();

                    // No stored row means no earlier answer, so the list stays empty but is still
                    // emitted.
                    if (pollDB != null) {
                        List<Poll_options> options = poll.getPoll_options();

                        String ids = pollDB.getIdsPollOptions();
                        List<Integer> listIds = new Gson().fromJson(ids, new TypeToken<List<Integer>>() {
                        }.getType());

                        String statuses = pollDB.getStatus();
                        List<String> listStatuses = new Gson().fromJson(statuses, new TypeToken<List<String>>() {
                        }.getType());

                        for (int i = 0; i < listIds.size(); i++) {

                            for (Poll_options option : options) {
                                if (option.getId() == listIds.get(i).intValue()) {
                                    // This mutates the API poll's own option objects, so the
                                    // caller's poll carries the restored statuses afterwards.
                                    option.setStatus(listStatuses.get(i));
                                    selectedOptions.add(option);
                                }
                            }

                        }
                    }

                    // Observable.just emits exactly one list per load, empty or not.
                    return Observable.just(selectedOptions);
                });
    }


    /**
     * методы для работы с UserDB
     */

    public Observable<UserDB> saveUserInDB(UserDB user) {
        // Clears the user table before inserting, so saving through here leaves a single user row,
        // which getUserFromDB relies on when it takes the first row.
        return deleteUserInDB().flatMap(v -> mUserDao.insertOrReplace(user));
    }

    public Observable<UserDB> getUserFromDB() {
        // An empty table is reported as a NullPointerException on the stream instead of a null
        // item, so subscribers need an onError path.
        return mUserDao.loadAll().map(list -> {
            if (list == null || list.size() == 0) {
                throw new NullPointerException();
            } else {
                return list.get(0);
            }
        });
    }

    public Observable<Void> deleteUserInDB() {
        // Only the delete is moved to the io scheduler; results are not switched back to the main
        // thread.
        return mUserDao.deleteAll().subscribeOn(Schedulers.io());
    }


    /**
     * Exposes the shared DaoSession for queries not covered by this class.
     */
    public DaoSession getSession() {
        return daoSession;
    }

}
