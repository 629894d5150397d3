/*
 * Caches news rows in the local database and exposes them as RxJava observables. Readers map
 * cursor rows to News objects by column position. insertNewsList and updateNewList write through
 * the helper and then push the written list into a shared PublishSubject. getObservableNews emits
 * its first read and then follows that subject, while the first-news and last-news observables
 * each emit a single eager read.
 */
package ua.calmenia.db.cashe;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

import ua.calmenia.api.models.news.News;

public class ObservableNewsDb {

    /**
     * This subject is not filtered, so a getObservableNews subscriber for one id also gets lists
     * written for any other id.
     */
    private final PublishSubject<List<News>> mSubject;
    private final GeneralDbHelper mDbHelper;


    @Inject
    public ObservableNewsDb(final GeneralDbHelper mDbHelper) {
        this.mSubject = PublishSubject.create();
        this.mDbHelper = mDbHelper;
    }

    /**
     * fromCallable delays the query until subscription. concatWith joins the subject only after
     * that query completes, so a list pushed while the read runs is missed by this subscriber.
     */
    public Observable<List<News>> getObservableNews(final long id) {
        // Emits the cached rows first, then every list inserted or updated later
        return Observable.fromCallable(() -> getNewsfromIdFromDb(id)).concatWith(mSubject);
    }

    //Get last News from Id

    public Observable<List<News>> getObservableLastNews(final long id) {
        // The list is computed before just is called, so getLastNews runs now on the calling
        // thread. The observable emits that one snapshot and completes.
        return Observable.just(getLastNewsfromIdFromDb(id));
    }


    //Get First News from Id
    public Observable<List<News>> getObservableFirstNews(final long id) {
        // This is the same eager single read, using the helper's first-news query.
        return Observable.just(getFirstNewsfromIdFromDb(id));
    }

    private List<News> getAllNewsFromDb() {
        mDbHelper.openForRead();
        List<News> news = new ArrayList<>();
        Cursor cursor = mDbHelper.getAllNews();
        if (cursor.moveToFirst()) {
            do {

                News news1 = new News();
                news1.setId(cursor.getInt(1));
                news1.setName(cursor.getString(2));
                news1.setPublishedDate(cursor.getInt(3));
                news1.setIdProgram(cursor.getInt(4));
                news1.setMobile1(cursor.getString(5));
                news1.setMobile2(cursor.getString(6));
                news1.setText(cursor.getString(7));
                news1.setAnnotation(cursor.getString(8));
                news1.setWebsite_url(cursor.getString(9));

                news.add(news1);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return news;
    }


    public boolean deleteNewsAll(long id) {
        // Unlike the write methods, it does not open the helper or push to the subject, so
        // subscribers are not told of the removal.
        return mDbHelper.removeNews(id);
    }


    /**
     * Column 0 is skipped. Columns 1 to 9 become id, name, published date, program id, mobile1,
     * mobile2, text, annotation and website url, with date and program id read through getInt. A
     * query with no rows gives an empty list.
     */
    private List<News> getNewsfromIdFromDb(final long id) {
        mDbHelper.openForRead();
        List<News> news = new ArrayList<>();
        Cursor cursor = mDbHelper.getNews(id);
        if (cursor.moveToFirst()) {
            do {

                News news1 = new News();
                news1.setId(cursor.getInt(1));
                news1.setName(cursor.getString(2));
                news1.setPublishedDate(cursor.getInt(3));
                news1.setIdProgram(cursor.getInt(4));
                news1.setMobile1(cursor.getString(5));
                news1.setMobile2(cursor.getString(6));
                news1.setText(cursor.getString(7));
                news1.setAnnotation(cursor.getString(8));
                news1.setWebsite_url(cursor.getString(9));

                news.add(news1);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return news;
    }

    /**
     * Both branches close the cursor before returning. The get(0) log line is reached only when
     * the loop has added at least one item, so it never runs on an empty list.
     */
    private List<News> getFirstNewsfromIdFromDb(final long id) {
        mDbHelper.openForRead();

        List<News> news = new ArrayList<>();
        Cursor cursor = mDbHelper.getFirstNews(id);
        if (cursor.moveToFirst()) {
            do {

                News news1 = new News();
                news1.setId(cursor.getInt(1));
                news1.setName(cursor.getString(2));
                news1.setPublishedDate(cursor.getInt(3));
                news1.setIdProgram(cursor.getInt(4));
                news1.setMobile1(cursor.getString(5));
                news1.setMobile2(cursor.getString(6));
                news1.setText(cursor.getString(7));
                news1.setAnnotation(cursor.getString(8));
                news1.setWebsite_url(cursor.getString(9));

                news.add(news1);

            } while (cursor.moveToNext());
            cursor.close();
        } else {
            Timber.d("empty array");
            cursor.close();
            return news;
        }
        Timber.d("MIN DATE : %s", news.get(0).getPublishedDate() + "");
        return news;
    }


    /**
     * This uses the same mapping as the other readers. An empty cursor is logged and gives an
     * empty list.
     */
    private List<News> getLastNewsfromIdFromDb(final long id) {
        mDbHelper.openForRead();

        List<News> news = new ArrayList<>();
        Cursor cursor = mDbHelper.getLastNews(id);
        if (cursor.moveToFirst()) {
            do {

                News news1 = new News();
                news1.setId(cursor.getInt(1));
                news1.setName(cursor.getString(2));
                news1.setPublishedDate(cursor.getInt(3));
                news1.setIdProgram(cursor.getInt(4));
                news1.setMobile1(cursor.getString(5));
                news1.setMobile2(cursor.getString(6));
                news1.setText(cursor.getString(7));
                news1.setAnnotation(cursor.getString(8));
                news1.setWebsite_url(cursor.getString(9));

                news.add(news1);

            } while (cursor.moveToNext());
            cursor.close();
        } else {
            Timber.d("empty array");
            cursor.close();
            return news;
        }
        return news;
    }


    /**
     * Each item is inserted first and updated only when addNews returns -1. The list is pushed
     * once after the loop, and an empty list is still pushed to every subscriber. The two log
     * lines bracket the loop with the list size.
     */
    public void insertNewsList(final List<News> news) {
        Timber.d("LIST " + news.size() +  "  insert start " );
        mDbHelper.open();
        for (News news1 : news) {
            long result = mDbHelper.addNews(news1.getId(), news1.getName(), news1.getPublishedDate(), news1.getIdProgram(), news1.getMobile1(), news1.getMobile2(), news1.getText(), news1.getAnnotation(), news1.getWebsite_url());
            // Insert failed, so update the existing row instead
            if (result == -1) {
                mDbHelper.updateNews(news1.getId(), news1.getName(), news1.getPublishedDate(), news1.getIdProgram(), news1.getMobile1(), news1.getMobile2(), news1.getText(), news1.getAnnotation(), news1.getWebsite_url());
            }
        }
        Timber.d("LIST " + news.size() +  "  insert finish " );
        mSubject.onNext(news);
    }

    /**
     * This calls only updateNews and never addNews, then pushes the list exactly as given.
     */
    public void updateNewList(final List<News> list) {
        mDbHelper.open();
        for (News news1 : list) {
            mDbHelper.updateNews(news1.getId(), news1.getName(), news1.getPublishedDate(), news1.getIdProgram(), news1.getMobile1(), news1.getMobile2(), news1.getText(), news1.getAnnotation(), news1.getWebsite_url());
        }
        mSubject.onNext(list);
    }


    /**
     * The field is final, so this check only matters if a null helper was injected.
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
        return mDbHelper.isEmptyNews(Id);
    }


}
