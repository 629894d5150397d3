/*
 * Caches participant detail rows in the local database and exposes them as RxJava observables.
 * Reads map each cursor row to a DetailParticipants object by fixed column positions. The insert
 * writes each item, falls back to an update when the insert returns -1, and then pushes the whole
 * list into one shared PublishSubject. The per-id observable follows that subject after its first
 * read, so subscribers see later inserts without querying again. Readers call openForRead and the
 * insert calls open before using the helper.
 */
package ua.calmenia.db.cashe;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

import ua.calmenia.api.models.participant.DetailParticipants;

public class ObservableDetailParticipantsDb {

    /**
     * A PublishSubject keeps no history, so a subscriber only gets lists pushed after it has
     * joined.
     */
    private final PublishSubject<List<DetailParticipants>> mSubject;
    private final GeneralDbHelper mDbHelper;


    @Inject
    public ObservableDetailParticipantsDb(final GeneralDbHelper mDbHelper) {
        this.mSubject = PublishSubject.create();
        this.mDbHelper = mDbHelper;
    }

    /**
     * The query runs when an observer subscribes, not when this is called. The subject is joined
     * only after that read completes, so a list pushed during the read does not reach this
     * subscriber. Of the lists inserted later, only those of this participant id, and empty ones,
     * reach it.
     */
    public Observable<List<DetailParticipants>> getObservableDetailParticipants(final long id) {
        // Emits the cached rows first, then the lists inserted later for this id
        return Observable.fromCallable(() -> getDetailParticipantsFromDb(id))
                .concatWith(mSubject.filter(list -> list.isEmpty() || list.get(0).getIdParticipants() == id));
    }


    private List<DetailParticipants> getAllDetailParticipantsFromDb() {
        mDbHelper.openForRead();
        List<DetailParticipants> participants = new ArrayList<>();
        Cursor cursor = mDbHelper.getAllDetailParticipant();
        if (cursor.moveToFirst()) {
            do {

                DetailParticipants participantss = new DetailParticipants();
                participantss.setId(cursor.getInt(1));
                participantss.setName(cursor.getString(2));
                participantss.setPublishedDate(cursor.getLong(3));
                participantss.setIdParticipants(cursor.getLong(8));
                participantss.setMobile1(cursor.getString(4));
                participantss.setMobile2(cursor.getString(5));
                participantss.setText(cursor.getString(6));
                participantss.setVideoUrl(cursor.getString(7));
                participantss.setWebsite_url(cursor.getString(9));

                participants.add(participantss);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return participants;
    }


    /**
     * Column 0 is never read. Columns 1 to 9 become id, name, date, mobile1, mobile2, text, video
     * url, participant id and website url, and every reader in this class repeats that mapping. An
     * id with no rows gives an empty list, not null.
     */
    private List<DetailParticipants> getDetailParticipantsFromDb(final long id) {
        mDbHelper.openForRead();
        List<DetailParticipants> participants = new ArrayList<>();
        Cursor cursor = mDbHelper.getDetailParticipant(id);
        // The finally closes the cursor even when a column getter throws.
        try {
            if (cursor.moveToFirst()) {
                do {

                    DetailParticipants participantss = new DetailParticipants();
                    participantss.setId(cursor.getInt(1));
                    participantss.setName(cursor.getString(2));
                    participantss.setPublishedDate(cursor.getLong(3));
                    participantss.setIdParticipants(cursor.getLong(8));
                    participantss.setMobile1(cursor.getString(4));
                    participantss.setMobile2(cursor.getString(5));
                    participantss.setText(cursor.getString(6));
                    participantss.setVideoUrl(cursor.getString(7));
                    participantss.setWebsite_url(cursor.getString(9));

                    participants.add(participantss);

                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return participants;
    }


    /**
     * The list is pushed once, after every item is written. Per-id subscribers judge it by its
     * first item only: a list whose first item has participant id 5 and second id 7 reaches
     * subscribers of 5, not of 7. An empty list writes nothing but is still pushed, and it passes
     * every filter.
     */
    public void insertDetailParticipantsList(final List<DetailParticipants> participants) {
        mDbHelper.open();
        for (DetailParticipants participants1 : participants) {
            long result = mDbHelper.addDetailParticipant(participants1.getId(), participants1.getName(), participants1.getPublishedDate(), participants1.getIdParticipants(), participants1.getMobile1(), participants1.getMobile2(), participants1.getText(), participants1.getVideoUrl(), participants1.getWebsite_url());
            // Insert failed, so update the existing row instead
            if (result == -1) {
                mDbHelper.updateDetailParticipant(participants1.getId(), participants1.getName(), participants1.getPublishedDate(), participants1.getIdParticipants(), participants1.getMobile1(), participants1.getMobile2(), participants1.getText(), participants1.getVideoUrl(), participants1.getWebsite_url());
            }
        }
        mSubject.onNext(participants);
    }


    //Get last DetailParticipants from Id

    public Observable<List<DetailParticipants>> getObservableLastDetailPartcipants(final long id) {
        // Observable.just receives a list that is already computed, so the query runs now on the
        // calling thread, not at subscription. The observable emits that one snapshot, completes
        // and never updates.
        return Observable.just(getLastDetailPartcipantfromIdFromDb(id));
    }


    public Observable<List<DetailParticipants>> getObservableFirstDetailPartcipants(final long id) {
        // This is the same eager single read as the last-item observable, using the helper's
        // first-item query.
        return Observable.just(getFirstDetailPartcipantfromIdFromDb(id));
    }

    /**
     * This uses the same column mapping as getDetailParticipantsFromDb. The helper's query picks
     * the rows, and an empty cursor gives an empty list.
     */
    private List<DetailParticipants> getFirstDetailPartcipantfromIdFromDb(final long id) {
        mDbHelper.openForRead();
        List<DetailParticipants> participants = new ArrayList<>();
        Cursor cursor = mDbHelper.getFirstDetailParticipant(id);
        if (cursor.moveToFirst()) {
            do {

                DetailParticipants participantss = new DetailParticipants();
                participantss.setId(cursor.getInt(1));
                participantss.setName(cursor.getString(2));
                participantss.setPublishedDate(cursor.getLong(3));
                participantss.setIdParticipants(cursor.getLong(8));
                participantss.setMobile1(cursor.getString(4));
                participantss.setMobile2(cursor.getString(5));
                participantss.setText(cursor.getString(6));
                participantss.setVideoUrl(cursor.getString(7));
                participantss.setWebsite_url(cursor.getString(9));

                participants.add(participantss);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return participants;
    }


    /**
     * This uses the same mapping. Which rows count as last is decided by getLastDetailParticipant.
     */
    private List<DetailParticipants> getLastDetailPartcipantfromIdFromDb(final long id) {
        mDbHelper.openForRead();
        List<DetailParticipants> participants = new ArrayList<>();
        Cursor cursor = mDbHelper.getLastDetailParticipant(id);
        if (cursor.moveToFirst()) {
            do {

                DetailParticipants participantss = new DetailParticipants();
                participantss.setId(cursor.getInt(1));
                participantss.setName(cursor.getString(2));
                participantss.setPublishedDate(cursor.getLong(3));
                participantss.setIdParticipants(cursor.getLong(8));
                participantss.setMobile1(cursor.getString(4));
                participantss.setMobile2(cursor.getString(5));
                participantss.setText(cursor.getString(6));
                participantss.setVideoUrl(cursor.getString(7));
                participantss.setWebsite_url(cursor.getString(9));

                participants.add(participantss);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return participants;
    }

    public boolean deleteDetailParticipantsAll(long id) {
        // It neither opens the helper nor pushes to the subject, so open observables get no signal
        // of the removal.
        return mDbHelper.removeDetailParticipant(id);
    }


    /**
     * The field is final and set in the constructor, so this check only matters if a null helper
     * was injected.
     */
    public void closeHelper() {
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }

    /**
     * The helper decides emptiness for this id. This method only opens it for reading first.
     */
    public boolean isEmpty(long Id) {
        mDbHelper.openForRead();
        return mDbHelper.isEmptyDetailPartcipant(Id);
    }


}
