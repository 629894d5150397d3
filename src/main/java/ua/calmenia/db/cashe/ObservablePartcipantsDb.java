/*
 * Caches participant rows in the local database and streams them through RxJava.
 * getObservableParticipant emits the rows for one id on subscription, then every list later pushed
 * into the shared PublishSubject. Both insertParticipantList and deleteParticipant feed that
 * subject. Deletion pushes an empty list, not the remaining rows, so an empty emission marks a
 * change without carrying content.
 */
package ua.calmenia.db.cashe;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

import ua.calmenia.api.models.participant.Participants;

public class ObservablePartcipantsDb {

    private final PublishSubject<List<Participants>> mSubject;
    private final GeneralDbHelper mDbHelper;


    @Inject
    public ObservablePartcipantsDb(final GeneralDbHelper mDbHelper) {
        this.mSubject = PublishSubject.create();
        this.mDbHelper = mDbHelper;
    }

    /**
     * The query waits for subscription. The subject is unfiltered, so subscribers for one id also
     * get lists pushed for any other id.
     */
    public Observable<List<Participants>> getObservableParticipant(final long id) {
        // Emits the cached rows first, then every later change
        return Observable.fromCallable(() -> getParticipantsFromDb(id)).concatWith(mSubject);
    }

    public boolean isEmpty(long Id) {
        mDbHelper.openForRead();
        return mDbHelper.isEmptyPartcipant(Id);
    }


    /**
     * Column 0 is not read. Columns 1 to 11 map in order to id, name, short description,
     * description, mobile1, mobile2, both inactive mobiles, program id, member status and order.
     * No rows give an empty list.
     */
    private List<Participants> getParticipantsFromDb(final long id) {
        mDbHelper.openForRead();
        List<Participants> participants = new ArrayList<>();
        Cursor cursor = mDbHelper.getParticipant(id);
        if (cursor.moveToFirst()) {
            do {

                Participants participantss = new Participants();
                participantss.setId(cursor.getInt(1));
                participantss.setName(cursor.getString(2));
                participantss.setShortDescription(cursor.getString(3));
                participantss.setDescription(cursor.getString(4));
                participantss.setMobile1(cursor.getString(5));
                participantss.setMobile2(cursor.getString(6));
                participantss.setMobile1_inactive(cursor.getString(7));
                participantss.setMobile2_inactive(cursor.getString(8));
                participantss.setIdProgram(cursor.getLong(9));
                participantss.setMember_status(cursor.getString(10));
                participantss.setOrder(cursor.getInt(11));

                participants.add(participantss);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return participants;
    }


    /**
     * This opens the helper for writing, removes the rows, then pushes an empty list to every
     * subscriber.
     */
    public void deleteParticipant(long id) {
        mDbHelper.open();
        mDbHelper.removeParticipant(id);
        mSubject.onNext(new ArrayList<>());
    }


    /**
     * An item whose addParticipant returns -1 is written through updateParticipant instead. The
     * list is pushed once, after the loop.
     */
    public void insertParticipantList(final List<Participants> participants) {
        mDbHelper.open();
        for (Participants participants1 : participants) {
            long result = mDbHelper.addParticipant(participants1.getId(), participants1.getName(), participants1.getShortDescription(), participants1.getDescription(), participants1.getMobile1(), participants1.getMobile2(), participants1.getMobile1_inactive(), participants1.getMobile2_inactive(), participants1.getIdProgram(), participants1.getMember_status(), participants1.getOrder());
            // Insert failed, so update the existing row instead
            if (result == -1) {
                mDbHelper.updateParticipant(participants1.getId(), participants1.getName(), participants1.getShortDescription(), participants1.getDescription(), participants1.getMobile1(), participants1.getMobile2(), participants1.getMobile1_inactive(), participants1.getMobile2_inactive(), participants1.getIdProgram(), participants1.getMember_status(), participants1.getOrder());
            }
        }
        mSubject.onNext(participants);
    }


    /**
     * This closes the helper that was injected at construction.
     */
    public void closeHelper() {
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }
}
