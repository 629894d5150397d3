/*
 * Wraps the show table: reads every row into Show objects, replaces the table with a new list, and
 * joins both into one live stream. insertShowList pushes each written list into a PublishSubject,
 * and getObservableShow emits a fresh table read followed by those pushed lists, so a subscriber
 * sees the current table and then every later replacement.
 */
package ua.calmenia.db.cashe;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

import ua.calmenia.api.models.show.Show;

public class ObservableShowDb {
    private final GeneralDbHelper mDbHelper;
    /**
     * Carries each list given to insertShowList to current stream subscribers; it keeps nothing,
     * so a new subscriber relies on the table read.
     */
    private final PublishSubject<List<Show>> mSubject = PublishSubject.create();

    public ObservableShowDb(GeneralDbHelper dbHelper) {
        this.mDbHelper = dbHelper;
    }

    public Observable<List<Show>> getObservableShow(){
        // The read runs per subscription on the subscriber's thread. The subject is joined before
        // the read starts and keeps its latest list, so an insert made during the read is seen.
        return Observable.defer(() -> {
            ReplaySubject<List<Show>> updates = ReplaySubject.createWithSize(1);
            Subscription connection = mSubject.subscribe(updates);
            // The table read is emitted first and the pushed lists after it; unsubscribing also
            // detaches the replay buffer from mSubject.
            return Observable.fromCallable(() -> {
                return getAllShowFromDb();
            }).concatWith(updates).doOnUnsubscribe(connection::unsubscribe);
        });

    }

   private List<Show> getAllShowFromDb(){
       mDbHelper.openForRead();
       List<Show> showList = new ArrayList<>();
       Cursor cursor = mDbHelper.getAllShow();
       // An empty table gives an empty list, which the stream still emits.
       if (!cursor.moveToFirst()) {
           cursor.close();
           return showList;
       }
       do {
           Show oneShow =  new Show();
           // Columns are read by position from 1 to 10, so they must match the column order of the
           // cursor from getAllShow; column 0 is not read.
           oneShow.setId(cursor.getInt(1));
           oneShow.setName(cursor.getString(2));
           oneShow.setPublishedDate(cursor.getLong(3));
           oneShow.setEndPublishedDate(cursor.getLong(4));
           oneShow.setProgram(cursor.getInt(5));
           oneShow.setMobile1(cursor.getString(6));
           oneShow.setMobile2(cursor.getString(7));
           oneShow.setDescription(cursor.getString(8));
           oneShow.setCommentsTopic(cursor.getString(9));
           oneShow.setOrder(cursor.getInt(10));


           showList.add(oneShow);
       } while (cursor.moveToNext());

       cursor.close();
       return showList;
   }

    public void insertShowList(List<Show> show) {
        mDbHelper.open();

        // The table is cleared first, so after this call it holds exactly the given list.
        mDbHelper.removeAllShow();


        for (Show oneShow:show){
            long insertId= mDbHelper.addShow(oneShow.getId(), oneShow.getName(),
                    oneShow.getPublishedDate(), oneShow.getEndPublishedDate(),
                    oneShow.getProgram(), oneShow.getMobile1(), oneShow.getMobile2(),
                    oneShow.getDescription(), oneShow.getCommentsTopic(),
                    oneShow.getOrder());

            // An insert id of -1 from addShow falls back to updating the row with this show's id.
            if (insertId==-1){
                mDbHelper.updateShow(oneShow.getId(), oneShow.getName(),
                        oneShow.getPublishedDate(), oneShow.getEndPublishedDate(),
                        oneShow.getProgram(), oneShow.getMobile1(), oneShow.getMobile2(),
                        oneShow.getDescription(), oneShow.getCommentsTopic(),
                        oneShow.getOrder());
            }
        }
        // Subscribers get the list passed in, on the caller's thread, not a fresh read of the
        // table.
        mSubject.onNext(show);
    }

    public void closeHelper() {
        if (mDbHelper != null)
            mDbHelper.close();
    }

}
