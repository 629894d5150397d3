/*
 * Wraps one SQLiteDatabase handle from the shared DbCasheHelper and offers insert, update, delete
 * and query calls for four cache tables: shows, news, participants and participant details. The
 * CREATE TABLE strings, the column names and the public position constants sit side by side so the
 * schema, the projections and the cursor indexes stay in step. Every query here projects _id
 * first, so index 0 is the row key and the positions start at 1. A caller must call open or
 * openForRead before any other method, because each one reads mDb, and should call close
 * afterwards.
 */
package ua.calmenia.db.cashe;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class GeneralDbHelper {

	private final Context mContext;

	private final DbCasheHelper mDbHelper;
	/**
	 * Null until open or openForRead runs; every data method dereferences it.
	 */
	private SQLiteDatabase mDb;

	public GeneralDbHelper(Context context, DbCasheHelper dbHelper) {
		mContext = context;
		mDbHelper = dbHelper;
	}

	/**
	 * Needed before any add, update or remove call; returning this lets the call be chained, as in
	 * new GeneralDbHelper(ctx, helper).open().
	 */
	public GeneralDbHelper open() throws SQLException {
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * getReadableDatabase normally hands back the same writable handle and falls back to read-only
	 * only when the database cannot be opened for writing, so writes after this call are not
	 * guaranteed to succeed.
	 */
	public GeneralDbHelper openForRead() throws SQLException {
		mDb = mDbHelper.getReadableDatabase();
		return this;
	}

	/**
	 * The null check lets close run before any open without a NullPointerException.
	 */
	public void close() {
		if (mDb != null)
			mDb.close();
	}

	/**
	 * Public because DbCasheHelper drops the tables by these names during an upgrade.
	 */
	public static final String NEWS_TABLE = "News";
	public static final String SHOW_TABLE = "Show";
	public static final String PARTICIPANT_TABLE = "Participants";
	public static final String DETAIL_PARTICIPANT_TABLE = "DetailParticipants";
	/**
	 * An autoincrement row key, separate from each table's own Id column.
	 */
	private static final String ROW_ID = "_id";

	private static final String SHOW_ID_COLUMN = "Id";
	private static final String SHOW_NAME_COLUMN = "Name";
	private static final String SHOW_PUBLISHED_DATE_COLUMN = "PublishedDate";
	private static final String SHOW_END_PUBLISHED_DATE_COLUMN = "EndPublishedDate";
	private static final String SHOW_PROGRAM_COLUMN = "Program";
	private static final String SHOW_MOBILE1_COLUMN = "Mobile1";
	private static final String SHOW_MOBILE2_COLUMN = "Mobile2";
	private static final String SHOW_DESCRIPTION_COLUMN = "Description";
	/**
	 * The name starts with a Unicode escape rather than a plain letter, so refer to this column
	 * only through this constant instead of retyping its name.
	 */
	private static final String SHOW_COMMENTS_TOPIC_COLUMN = "\u0421ommentsTopic";
	private static final String SHOW_ORDER_COLUMN = "OrderPosution";

	/**
	 * Id is UNIQUE, and that constraint is what lets addShow skip a repeated Id instead of storing
	 * a second row.
	 */
	public static final String DATABASE_SECOND_SCREEN_CREATE_SHOW = "create table "
			+ SHOW_TABLE
			+ " ("
			+ ROW_ID
			+ " integer primary key autoincrement, "
			+ SHOW_ID_COLUMN
			+ " integer UNIQUE,"
			+ SHOW_NAME_COLUMN
			+ " text, "
			+ SHOW_PUBLISHED_DATE_COLUMN
			+ " integer , "
			+ SHOW_END_PUBLISHED_DATE_COLUMN
			+ " integer , "
			+ SHOW_PROGRAM_COLUMN
			+ " integer , "
			+ SHOW_MOBILE1_COLUMN
			+ " text , "
			+ SHOW_MOBILE2_COLUMN
			+ " text , "
			+ SHOW_DESCRIPTION_COLUMN
			+ " text , "
			+ SHOW_COMMENTS_TOPIC_COLUMN
			+ " text , "
			+ SHOW_ORDER_COLUMN
			+ " integer)";

	/**
	 * Indexes into cursors from getAllShow: 0 is _id, then each column in projection order, so
	 * Name is at 2 and OrderPosution at 10. Reordering the projection without changing these makes
	 * every reader fetch the wrong column.
	 */
	public static final int SHOW_ID_COLUMN_POSITION = 1;
	public static final int SHOW_NAME_COLUMN_POSITION = 2;
	public static final int SHOW_PUBLISHED_DATE_COLUMN_POSITION = 3;
	public static final int SHOW_END_PUBLISHED_DATE_COLUMN_POSITION = 4;
	public static final int SHOW_PROGRAN_COLUMN_POSITION = 5;
	public static final int SHOW_MOBILE1_COLUMN_POSITION = 6;
	public static final int SHOW_MOBILE2_COLUMN_POSITION = 7;
	public static final int SHOW_DESCRIPTION_COLUMN_POSITION = 8;
	public static final int SHOW_COMMENTS_TOPIC_COLUMN_POSITION = 9;
	public static final int SHOW_ORDER_COLUMN_POSITION = 10;

	/**
	 * With CONFLICT_IGNORE, an Id that already exists leaves the stored row unchanged and the call
	 * returns -1 instead of the new _id. Changed data for a stored Id must go through updateShow.
	 */
	public long addShow(long id, String name, long publishedDate,
			long endPublushedDate, int program, String mobile1,
			String mobile2, String description, String commentsTopic, int order) {
		ContentValues args = new ContentValues();
		args.put(SHOW_ID_COLUMN, id);
		args.put(SHOW_NAME_COLUMN, name);
		args.put(SHOW_PUBLISHED_DATE_COLUMN, publishedDate);
		args.put(SHOW_END_PUBLISHED_DATE_COLUMN, endPublushedDate);
		args.put(SHOW_PROGRAM_COLUMN, program);
		args.put(SHOW_MOBILE1_COLUMN, mobile1);
		args.put(SHOW_MOBILE2_COLUMN, mobile2);
		args.put(SHOW_DESCRIPTION_COLUMN, description);
		args.put(SHOW_COMMENTS_TOPIC_COLUMN, commentsTopic);
		args.put(SHOW_ORDER_COLUMN, order);

		return mDb.insertWithOnConflict(SHOW_TABLE, null, args,
				SQLiteDatabase.CONFLICT_IGNORE);
	}

	/**
	 * Matches on the Id column, not _id, and rewrites every field. It returns the number of rows
	 * changed, so 0 means no row with this Id exists yet. The id is a long concatenated into the
	 * clause, so no quoting is needed.
	 */
	public long updateShow(long id, String name, long publishedDate,
			long endPublushedDate, int program, String mobile1,
			String mobile2, String description, String commentsTopic, int order) {
		String where = SHOW_ID_COLUMN + " = " + id;
		ContentValues args = new ContentValues();
		args.put(SHOW_ID_COLUMN, id);
		args.put(SHOW_NAME_COLUMN, name);
		args.put(SHOW_PUBLISHED_DATE_COLUMN, publishedDate);
		args.put(SHOW_END_PUBLISHED_DATE_COLUMN, endPublushedDate);
		args.put(SHOW_PROGRAM_COLUMN, program);
		args.put(SHOW_MOBILE1_COLUMN, mobile1);
		args.put(SHOW_MOBILE2_COLUMN, mobile2);
		args.put(SHOW_DESCRIPTION_COLUMN, description);
		args.put(SHOW_COMMENTS_TOPIC_COLUMN, commentsTopic);
		args.put(SHOW_ORDER_COLUMN, order);

		return mDb.update(SHOW_TABLE, args, where, null);
	}

	/**
	 * Unlike updateShow, this matches the _id row key, so the argument must be a value read from
	 * cursor index 0, not a show Id. Returns true when at least one row was deleted.
	 */
	public boolean removeShow(long id) {
		String where = ROW_ID + " = " + id;
		return mDb.delete(SHOW_TABLE, where, null) > 0;
	}

	/**
	 * A null where clause deletes every row; the result is false when the table was already empty.
	 */
	public boolean removeAllShow() {
		return mDb.delete(SHOW_TABLE, null, null) > 0;
	}

	/**
	 * The cursor comes back positioned before its first row, unlike the per-program queries below,
	 * so the caller must move it before reading.
	 */
	public Cursor getAllShow() {
		return mDb
				.query(SHOW_TABLE, new String[] { ROW_ID, SHOW_ID_COLUMN,
						SHOW_NAME_COLUMN, SHOW_PUBLISHED_DATE_COLUMN,
						SHOW_END_PUBLISHED_DATE_COLUMN, SHOW_PROGRAM_COLUMN,
						SHOW_MOBILE1_COLUMN, SHOW_MOBILE2_COLUMN,
						SHOW_DESCRIPTION_COLUMN, SHOW_COMMENTS_TOPIC_COLUMN,
						SHOW_ORDER_COLUMN }, null, null, null, null, null);
	}

	private static final String NEWS_TEXT_COLUMN = "Text";
	private static final String NEWS_MOBILE1_COLUMN = "Mobile1";
	private static final String NEWS_MOBILE2_COLUMN = "Mobile2";
	private static final String NEWS_NAME_COLUMN = "Name";
	private static final String NEWS_PUBLISHED_DATE_COLUMN = "PublishedDate";
	private static final String NEWS_ID_COLUMN = "Id";
	private static final String NEWS_ID_PROGRAM_COLUMN = "IdProgram";
	private static final String NEWS_ANNOTATION_COLUMN = "Annotation";
	private static final String NEWS_WEBSITE_URL_COLUMN = "Website_url";

	/**
	 * IdProgram is the column that getNews, getLastNews, getFirstNews, removeNews and isEmptyNews
	 * filter on; it is not unique, so one program can own many news rows.
	 */
	public static final String DATABASE_SECOND_SCREEN_CREATE_NEWS = "create table "
			+ NEWS_TABLE
			+ " ("
			+ ROW_ID
			+ " integer primary key autoincrement, "
			+ NEWS_ID_COLUMN
			+ " integer  UNIQUE, "
			+ NEWS_NAME_COLUMN
			+ " text, "
			+ NEWS_PUBLISHED_DATE_COLUMN
			+ " integer, "
			+ NEWS_ID_PROGRAM_COLUMN
			+ " integer ,"
			+ NEWS_MOBILE1_COLUMN
			+ " text ,"
			+ NEWS_MOBILE2_COLUMN
			+ " text ,"
			+ NEWS_TEXT_COLUMN
			+ " text ,"
			+ NEWS_ANNOTATION_COLUMN
			+ " text , "
			+ NEWS_WEBSITE_URL_COLUMN
			+ " text "
			+ ")";

	/**
	 * Indexes for cursors from the news queries: with _id at 0, Text is the seventh column after
	 * it, at 7. getLastNews and getFirstNews add one more column at index 10 that holds the
	 * extreme PublishedDate.
	 */
	public static final int NEWS_ID_COLUMN_POSITION = 1;
	public static final int NEWS_NAME_COLUMN_POSITION = 2;
	public static final int NEWS_PUBLISHED_DATE_COLUMN_POSITION = 3;
	public static final int NEWS_ID_PROGRAM_COLUMN_POSITION = 4;
	public static final int NEWS_MOBILE1_COLUMN_POSITION = 5;
	public static final int NEWS_MOBILE2_COLUMN_POSITION = 6;
	public static final int NEWS_TEXT_COLUMN_POSITION = 7;
	public static final int NEWS_ANNOTATION_COLUMN_POSITION = 8;
	public static final int NEWS_WEBSITE_URL_COLUMN_POSITION = 9;

	/**
	 * As with addShow, an Id already stored returns -1 and the existing row stays unchanged.
	 */
	public long addNews(long id, String name, long publishedDate,
			long idProgram, String mobile1, String mobile2, String text,
			String annotation, String webSite_url) {
		ContentValues args = new ContentValues();
		args.put(NEWS_ID_COLUMN, id);
		args.put(NEWS_NAME_COLUMN, name);
		args.put(NEWS_PUBLISHED_DATE_COLUMN, publishedDate);
		args.put(NEWS_ID_PROGRAM_COLUMN, idProgram);
		args.put(NEWS_MOBILE1_COLUMN, mobile1);
		args.put(NEWS_MOBILE2_COLUMN, mobile2);
		args.put(NEWS_TEXT_COLUMN, text);
		args.put(NEWS_ANNOTATION_COLUMN, annotation);
		args.put(NEWS_WEBSITE_URL_COLUMN, webSite_url);

		return mDb.insertWithOnConflict(NEWS_TABLE, null, args,
				SQLiteDatabase.CONFLICT_IGNORE);
	}

	/**
	 * Finds the row by Id and overwrites all nine fields, IdProgram included, so this can also
	 * move a news row to another program; it returns the number of rows changed.
	 */
	public long updateNews(long id, String name, long publishedDate,
			long idProgram, String mobile1, String mobile2, String text,
			String annotation, String webSite_url) {
		String where = NEWS_ID_COLUMN + " = " + id;
		ContentValues args = new ContentValues();
		args.put(NEWS_ID_COLUMN, id);
		args.put(NEWS_NAME_COLUMN, name);
		args.put(NEWS_PUBLISHED_DATE_COLUMN, publishedDate);
		args.put(NEWS_ID_PROGRAM_COLUMN, idProgram);
		args.put(NEWS_MOBILE1_COLUMN, mobile1);
		args.put(NEWS_MOBILE2_COLUMN, mobile2);
		args.put(NEWS_TEXT_COLUMN, text);
		args.put(NEWS_ANNOTATION_COLUMN, annotation);
		args.put(NEWS_WEBSITE_URL_COLUMN, webSite_url);

		return mDb.update(NEWS_TABLE, args, where, null);
	}

	/**
	 * Deletes by IdProgram rather than Id, so one call clears every news row of that program; true
	 * if any row was removed.
	 */
	public boolean removeNews(long id_program) {
		String where = NEWS_ID_PROGRAM_COLUMN + " = " + id_program;
		return mDb.delete(NEWS_TABLE, where, null) > 0;
	}

	/**
	 * Returned before its first row, like getAllShow.
	 */
	public Cursor getAllNews() {
		return mDb.query(NEWS_TABLE, new String[] { ROW_ID, NEWS_ID_COLUMN,
				NEWS_NAME_COLUMN, NEWS_PUBLISHED_DATE_COLUMN,
				NEWS_ID_PROGRAM_COLUMN, NEWS_MOBILE1_COLUMN,
				NEWS_MOBILE2_COLUMN, NEWS_TEXT_COLUMN, NEWS_ANNOTATION_COLUMN,
				NEWS_WEBSITE_URL_COLUMN }, null, null, null, null, null);
	}

	/**
	 * moveToFirst puts the cursor on the first matching row. When nothing matches it returns false
	 * and the cursor has no current row, so a reader must check getCount before reading. No
	 * orderBy is passed, so rows come in no guaranteed order.
	 */
	public Cursor getNews(long id_program) {
		String where = NEWS_ID_PROGRAM_COLUMN + " = " + id_program;
		Cursor mCursor = mDb.query(NEWS_TABLE, new String[] { ROW_ID,
				NEWS_ID_COLUMN, NEWS_NAME_COLUMN, NEWS_PUBLISHED_DATE_COLUMN,
				NEWS_ID_PROGRAM_COLUMN, NEWS_MOBILE1_COLUMN,
				NEWS_MOBILE2_COLUMN, NEWS_TEXT_COLUMN, NEWS_ANNOTATION_COLUMN,
				NEWS_WEBSITE_URL_COLUMN }, where, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * The MAX aggregate without GROUP BY makes SQLite return exactly one row, with the other
	 * columns taken from the row holding the largest PublishedDate, which is the newest news of
	 * the program. With no matching rows that one row is all nulls, so getCount is 1 even then;
	 * isEmptyNews is the check for whether news exists.
	 */
	public Cursor getLastNews(long id_program) {
		String where = NEWS_ID_PROGRAM_COLUMN + " = " + id_program;
		Cursor mCursor = mDb.query(NEWS_TABLE, new String[] { ROW_ID,
				NEWS_ID_COLUMN, NEWS_NAME_COLUMN, NEWS_PUBLISHED_DATE_COLUMN,
				NEWS_ID_PROGRAM_COLUMN, NEWS_MOBILE1_COLUMN,
				NEWS_MOBILE2_COLUMN, NEWS_TEXT_COLUMN, NEWS_ANNOTATION_COLUMN,
				NEWS_WEBSITE_URL_COLUMN, "MAX(" + NEWS_PUBLISHED_DATE_COLUMN
						+ ")" }, where, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Same as getLastNews, except MIN picks the row with the smallest PublishedDate, which is the
	 * program's oldest news.
	 */
	public Cursor getFirstNews(long id_program) {
		String where = NEWS_ID_PROGRAM_COLUMN + " = " + id_program;
		Cursor mCursor = mDb.query(NEWS_TABLE, new String[] { ROW_ID,
				NEWS_ID_COLUMN, NEWS_NAME_COLUMN, NEWS_PUBLISHED_DATE_COLUMN,
				NEWS_ID_PROGRAM_COLUMN, NEWS_MOBILE1_COLUMN,
				NEWS_MOBILE2_COLUMN, NEWS_TEXT_COLUMN, NEWS_ANNOTATION_COLUMN,
				NEWS_WEBSITE_URL_COLUMN, "MIN(" + NEWS_PUBLISHED_DATE_COLUMN
						+ ")" }, where, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * count(*) always yields exactly one row, so moveToFirst and getInt(0) need no guard here. The
	 * id is bound through ? as a string, and the boxed Boolean returned is never null.
	 */
	public Boolean isEmptyNews(long programId) {
		Cursor mCursor = mDb.rawQuery("SELECT count(*) FROM " + NEWS_TABLE
				+ " WHERE " + NEWS_ID_PROGRAM_COLUMN + " = ?",
				new String[] { programId + "" });
		mCursor.moveToFirst();
		int count = mCursor.getInt(0);
		mCursor.close();
		return count <= 0;
	}

	private static final String DETAIL_PARTICIPANT_ID_COLUMN = "Id";
	private static final String DETAIL_PARTICIPANT_NAME_COLUMN = "Name";
	private static final String DETAIL_PARTICIPANT_PUBLISHED_DATE_COLUMN = "PublishedDate";
	private static final String DETAIL_PARTICIPANT_MOBILE1_COLUMN = "Mobile1";
	private static final String DETAIL_PARTICIPANT_MOBILE2_COLUMN = "Mobile2";
	private static final String DETAIL_PARTICIPANT_TEXT_COLUMN = "Text";
	private static final String DETAIL_PARTICIPANT_VIDEO_URL_COLUMN = "VideoUrl";
	private static final String DETAIL_PARTICIPANT_ID_PARTICIPANT_COLUMN = "IdParticipant";
	private static final String DETAIL_PARTICIPANT_WEBSITE_URL_COLUMN = "Website_url";

	/**
	 * IdParticipant is the filter column for every per-participant method here, while the UNIQUE
	 * Id lets addDetailParticipant skip repeats.
	 */
	public static final String DATABASE_SECOND_SCREEN_CREATE_DETAIL_PARTICIPANT = "create table "
			+ DETAIL_PARTICIPANT_TABLE
			+ " ("
			+ ROW_ID
			+ " integer primary key autoincrement, "
			+ DETAIL_PARTICIPANT_ID_COLUMN
			+ " integer UNIQUE, "
			+ DETAIL_PARTICIPANT_NAME_COLUMN
			+ " text, "
			+ DETAIL_PARTICIPANT_PUBLISHED_DATE_COLUMN
			+ " text, "
			+ DETAIL_PARTICIPANT_MOBILE1_COLUMN
			+ " text ,"
			+ DETAIL_PARTICIPANT_MOBILE2_COLUMN
			+ " text ,"
			+ DETAIL_PARTICIPANT_TEXT_COLUMN
			+ " text  ,"
			+ DETAIL_PARTICIPANT_VIDEO_URL_COLUMN
			+ " text  ,"
			+ DETAIL_PARTICIPANT_ID_PARTICIPANT_COLUMN
			+ " integer ,"
			+ DETAIL_PARTICIPANT_WEBSITE_URL_COLUMN
			+ " text"
			+ ")";

	/**
	 * Indexes for cursors from the detail queries, with _id at 0; the MAX and MIN variants put
	 * their extra aggregate column at 10.
	 */
	public static final int DETAIL_PARTICIPANT_ID_COLUMN_POSITION = 1;
	public static final int DETAIL_PARTICIPANT_NAME_COLUMN_POSITION = 2;
	public static final int DETAIL_PARTICIPANT_PUBLISHED_DATE_COLUMN_POSITION = 3;
	public static final int DETAIL_PARTICIPANT_MOBILE1_COLUMN_POSITION = 4;
	public static final int DETAIL_PARTICIPANT_MOBILE2_COLUMN_POSITION = 5;
	public static final int DETAIL_PARTICIPANT_TEXT_COLUMN_POSITION = 6;
	public static final int DETAIL_PARTICIPANT_VIDEO_URL_COLUMN_POSITION = 7;
	public static final int DETAIL_PARTICIPANT_ID_PARTICIPANT_COLUMN_POSITION = 8;
	public static final int DETAIL_PARTICIPANT_WEBSITE_URL_COLUMN_POSITION = 9;

	/**
	 * The puts follow a different order from the parameters, which does not matter because
	 * ContentValues is keyed by column name. An Id already stored returns -1.
	 */
	public long addDetailParticipant(long id, String name,
			long publishedDate, long id_participant, String mobile1,
			String mobile2, String text, String video_url,
			String webSite_url) {
		ContentValues args = new ContentValues();
		args.put(DETAIL_PARTICIPANT_ID_COLUMN, id);
		args.put(DETAIL_PARTICIPANT_NAME_COLUMN, name);
		args.put(DETAIL_PARTICIPANT_PUBLISHED_DATE_COLUMN, publishedDate);
		args.put(DETAIL_PARTICIPANT_MOBILE1_COLUMN, mobile1);
		args.put(DETAIL_PARTICIPANT_MOBILE2_COLUMN, mobile2);
		args.put(DETAIL_PARTICIPANT_TEXT_COLUMN, text);
		args.put(DETAIL_PARTICIPANT_VIDEO_URL_COLUMN, video_url);
		args.put(DETAIL_PARTICIPANT_ID_PARTICIPANT_COLUMN, id_participant);
		args.put(DETAIL_PARTICIPANT_WEBSITE_URL_COLUMN, webSite_url);

		return mDb.insertWithOnConflict(DETAIL_PARTICIPANT_TABLE, null, args,
				SQLiteDatabase.CONFLICT_IGNORE);
	}

	/**
	 * Matches on Id and overwrites every field; it returns how many rows changed, 0 when that Id
	 * is not stored.
	 */
	public long updateDetailParticipant(long id, String name,
			long publishedDate, long id_participant, String mobile1,
			String mobile2, String text, String video_url,
			String webSite_url) {
		String where = DETAIL_PARTICIPANT_ID_COLUMN + " = " + id;
		ContentValues args = new ContentValues();
		args.put(DETAIL_PARTICIPANT_ID_COLUMN, id);
		args.put(DETAIL_PARTICIPANT_NAME_COLUMN, name);
		args.put(DETAIL_PARTICIPANT_PUBLISHED_DATE_COLUMN, publishedDate);
		args.put(DETAIL_PARTICIPANT_MOBILE1_COLUMN, mobile1);
		args.put(DETAIL_PARTICIPANT_MOBILE2_COLUMN, mobile2);
		args.put(DETAIL_PARTICIPANT_VIDEO_URL_COLUMN, video_url);
		args.put(DETAIL_PARTICIPANT_TEXT_COLUMN, text);
		args.put(DETAIL_PARTICIPANT_ID_PARTICIPANT_COLUMN, id_participant);
		args.put(DETAIL_PARTICIPANT_WEBSITE_URL_COLUMN, webSite_url);

		return mDb.update(DETAIL_PARTICIPANT_TABLE, args, where, null);
	}

	/**
	 * Clears all detail rows of one participant at once by matching IdParticipant, not Id.
	 */
	public boolean removeDetailParticipant(long id_participant) {
		String where = DETAIL_PARTICIPANT_ID_PARTICIPANT_COLUMN + " = "
				+ id_participant;
		return mDb.delete(DETAIL_PARTICIPANT_TABLE, where, null) > 0;
	}

	/**
	 * A null where clause deletes every detail row; false when none existed.
	 */
	public boolean removeAllDetailParticipant() {
		return mDb.delete(DETAIL_PARTICIPANT_TABLE, null, null) > 0;
	}

	/**
	 * Returned before its first row, like getAllShow.
	 */
	public Cursor getAllDetailParticipant() {
		return mDb.query(DETAIL_PARTICIPANT_TABLE, new String[] { ROW_ID,
				DETAIL_PARTICIPANT_ID_COLUMN, DETAIL_PARTICIPANT_NAME_COLUMN,
				DETAIL_PARTICIPANT_PUBLISHED_DATE_COLUMN,
				DETAIL_PARTICIPANT_MOBILE1_COLUMN,
				DETAIL_PARTICIPANT_MOBILE2_COLUMN,
				DETAIL_PARTICIPANT_TEXT_COLUMN,
				DETAIL_PARTICIPANT_VIDEO_URL_COLUMN,
				DETAIL_PARTICIPANT_ID_PARTICIPANT_COLUMN,
				DETAIL_PARTICIPANT_WEBSITE_URL_COLUMN }, null, null, null,
				null, null);
	}

	/**
	 * Positioned on the first matching row; when nothing matches, getCount is 0 and no row can be
	 * read.
	 */
	public Cursor getDetailParticipant(long id_participant) {
		String where = DETAIL_PARTICIPANT_ID_PARTICIPANT_COLUMN + " = "
				+ id_participant;
		Cursor mCursor = mDb.query(DETAIL_PARTICIPANT_TABLE, new String[] {
				ROW_ID, DETAIL_PARTICIPANT_ID_COLUMN,
				DETAIL_PARTICIPANT_NAME_COLUMN,
				DETAIL_PARTICIPANT_PUBLISHED_DATE_COLUMN,
				DETAIL_PARTICIPANT_MOBILE1_COLUMN,
				DETAIL_PARTICIPANT_MOBILE2_COLUMN,
				DETAIL_PARTICIPANT_TEXT_COLUMN,
				DETAIL_PARTICIPANT_VIDEO_URL_COLUMN,
				DETAIL_PARTICIPANT_ID_PARTICIPANT_COLUMN,
				DETAIL_PARTICIPANT_WEBSITE_URL_COLUMN }, where, null, null,
				null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Works as a one-row aggregate like getLastNews: the columns come from the detail row with the
	 * largest PublishedDate for this participant, or are null when there is none.
	 */
	public Cursor getLastDetailParticipant(long id_participant) {
		String where = DETAIL_PARTICIPANT_ID_PARTICIPANT_COLUMN + " = "
				+ id_participant;
		Cursor mCursor = mDb.query(DETAIL_PARTICIPANT_TABLE, new String[] {
				ROW_ID, DETAIL_PARTICIPANT_ID_COLUMN,
				DETAIL_PARTICIPANT_NAME_COLUMN,
				DETAIL_PARTICIPANT_PUBLISHED_DATE_COLUMN,
				DETAIL_PARTICIPANT_MOBILE1_COLUMN,
				DETAIL_PARTICIPANT_MOBILE2_COLUMN,
				DETAIL_PARTICIPANT_TEXT_COLUMN,
				DETAIL_PARTICIPANT_VIDEO_URL_COLUMN,
				DETAIL_PARTICIPANT_ID_PARTICIPANT_COLUMN,
				DETAIL_PARTICIPANT_WEBSITE_URL_COLUMN,
				"MAX(" + DETAIL_PARTICIPANT_PUBLISHED_DATE_COLUMN + ")" },
				where, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * MIN counterpart of getLastDetailParticipant, giving the row with the smallest PublishedDate.
	 */
	public Cursor getFirstDetailParticipant(long id_participant) {
		String where = DETAIL_PARTICIPANT_ID_PARTICIPANT_COLUMN + " = "
				+ id_participant;
		Cursor mCursor = mDb.query(DETAIL_PARTICIPANT_TABLE, new String[] {
				ROW_ID, DETAIL_PARTICIPANT_ID_COLUMN,
				DETAIL_PARTICIPANT_NAME_COLUMN,
				DETAIL_PARTICIPANT_PUBLISHED_DATE_COLUMN,
				DETAIL_PARTICIPANT_MOBILE1_COLUMN,
				DETAIL_PARTICIPANT_MOBILE2_COLUMN,
				DETAIL_PARTICIPANT_TEXT_COLUMN,
				DETAIL_PARTICIPANT_VIDEO_URL_COLUMN,
				DETAIL_PARTICIPANT_ID_PARTICIPANT_COLUMN,
				DETAIL_PARTICIPANT_WEBSITE_URL_COLUMN,
				"MIN(" + DETAIL_PARTICIPANT_PUBLISHED_DATE_COLUMN + ")" },
				where, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	private static final String PARTICIPANT_ID_COLUMN = "Id";
	private static final String PARTICIPANT_NAME_COLUMN = "Name";
	private static final String PARTICIPANT_SHORT_DESCRIPTION_COLUMN = "ShortDescription";
	private static final String PARTICIPANT_DESCRIPTION_COLUMN = "Description";
	private static final String PARTICIPANT_MOBILE1_COLUMN = "Mobile1";
	private static final String PARTICIPANT_MOBILE2_COLUMN = "Mobile2";
	private static final String PARTICIPANT_MOBILE1_INACTIVE_COLUMN = "Mobile1_inactive";
	private static final String PARTICIPANT_MOBILE2_INACTIVE_COLUMN = "Mobile2_inactive";
	private static final String PARTICIPANT_PROGRAM_COLUMN = "Program";
	private static final String PARTICIPANT_MEMBER_STATUS_COLUMN = "Member_status";
	private static final String PARTICIPANT_ORDER_COLUMN = "OrderPosution";

	/**
	 * Program is the column that getParticipant, removeParticipant and isEmptyPartcipant filter
	 * on; Id is UNIQUE so addParticipant can skip repeats.
	 */
	public static final String DATABASE_SECOND_SCREEN_CREATE_PARTICIPANT = "create table "
			+ PARTICIPANT_TABLE
			+ " ("
			+ ROW_ID
			+ " integer primary key autoincrement, "
			+ PARTICIPANT_ID_COLUMN
			+ " integer UNIQUE , "
			+ PARTICIPANT_NAME_COLUMN
			+ " text, "
			+ PARTICIPANT_SHORT_DESCRIPTION_COLUMN
			+ " text, "
			+ PARTICIPANT_DESCRIPTION_COLUMN
			+ " text  ,"
			+ PARTICIPANT_MOBILE1_COLUMN
			+ " text ,"
			+ PARTICIPANT_MOBILE2_COLUMN
			+ " text ,"
			+ PARTICIPANT_MOBILE1_INACTIVE_COLUMN
			+ " text ,"
			+ PARTICIPANT_MOBILE2_INACTIVE_COLUMN
			+ " text ,"
			+ PARTICIPANT_PROGRAM_COLUMN
			+ " integer , "
			+ PARTICIPANT_MEMBER_STATUS_COLUMN
			+ " text , "
			+ PARTICIPANT_ORDER_COLUMN + " integer)";

	/**
	 * Indexes for getParticipant cursors: _id at 0, Program at 9, and OrderPosution last at 11.
	 */
	public static final int PARTICIPANT_ID_COLUMN_POSITION = 1;
	public static final int PARTICIPANT_NAME_COLUMN_POSITION = 2;
	public static final int PARTICIPANT_SHORT_DESCRIPTION_COLUMN_POSITION = 3;
	public static final int PARTICIPANT_DESCRIPTION_COLUMN_POSITION = 4;
	public static final int PARTICIPANT_MOBILE1_COLUMN_POSITION = 5;
	public static final int PARTICIPANT_MOBILE2_COLUMN_POSITION = 6;
	public static final int PARTICIPANT_MOBILE1_INACTIVE_COLUMN_POSITION = 7;
	public static final int PARTICIPANT_MOBILE2_INACTIVE_COLUMN_POSITION = 8;
	public static final int PARTICIPANT_PROGRAN_COLUMN_POSITION = 9;
	public static final int PARTICIPANT_MEMBER_STATUS_COLUMN_POSITION = 10;
	public static final int PARTICIPANT_ORDER_COLUMN_POSITION = 11;

	/**
	 * An Id already stored returns -1 and leaves the stored participant unchanged, so later
	 * changes go through updateParticipant.
	 */
	public long addParticipant(long id, String name,
			String shortDescription, String description, String mobile1,
			String mobile2, String mobile1_inactive,
			String mobile2_inactive, long program, String member_status,
			int order) {
		ContentValues args = new ContentValues();
		args.put(PARTICIPANT_ID_COLUMN, id);
		args.put(PARTICIPANT_NAME_COLUMN, name);
		args.put(PARTICIPANT_SHORT_DESCRIPTION_COLUMN, shortDescription);
		args.put(PARTICIPANT_DESCRIPTION_COLUMN, description);
		args.put(PARTICIPANT_MOBILE1_COLUMN, mobile1);
		args.put(PARTICIPANT_MOBILE2_COLUMN, mobile2);
		args.put(PARTICIPANT_MOBILE1_INACTIVE_COLUMN, mobile1_inactive);
		args.put(PARTICIPANT_MOBILE2_INACTIVE_COLUMN, mobile2_inactive);
		args.put(PARTICIPANT_PROGRAM_COLUMN, program);
		args.put(PARTICIPANT_MEMBER_STATUS_COLUMN, member_status);
		args.put(PARTICIPANT_ORDER_COLUMN, order);

		return mDb.insertWithOnConflict(PARTICIPANT_TABLE, null, args,
				SQLiteDatabase.CONFLICT_IGNORE);
	}

	/**
	 * Matches on Id and overwrites all eleven fields, Program included; it returns the count of
	 * rows changed, 0 when the Id is unknown.
	 */
	public long updateParticipant(long id, String name,
			String shortDescription, String description, String mobile1,
			String mobile2, String mobile1_inactive,
			String mobile2_inactive, long program, String member_status,
			int order) {
		String where = PARTICIPANT_ID_COLUMN + " = " + id;
		ContentValues args = new ContentValues();
		args.put(PARTICIPANT_ID_COLUMN, id);
		args.put(PARTICIPANT_NAME_COLUMN, name);
		args.put(PARTICIPANT_SHORT_DESCRIPTION_COLUMN, shortDescription);
		args.put(PARTICIPANT_DESCRIPTION_COLUMN, description);
		args.put(PARTICIPANT_MOBILE1_COLUMN, mobile1);
		args.put(PARTICIPANT_MOBILE2_COLUMN, mobile2);
		args.put(PARTICIPANT_MOBILE1_INACTIVE_COLUMN, mobile1_inactive);
		args.put(PARTICIPANT_MOBILE2_INACTIVE_COLUMN, mobile2_inactive);
		args.put(PARTICIPANT_PROGRAM_COLUMN, program);
		args.put(PARTICIPANT_MEMBER_STATUS_COLUMN, member_status);
		args.put(PARTICIPANT_ORDER_COLUMN, order);

		return mDb.update(PARTICIPANT_TABLE, args, where, null);
	}

	/**
	 * Deletes every participant of one program by matching the Program column; true if at least
	 * one row was removed.
	 */
	public boolean removeParticipant(long program) {
		String where = PARTICIPANT_PROGRAM_COLUMN + " = " + program;
		return mDb.delete(PARTICIPANT_TABLE, where, null) > 0;
	}

	/**
	 * A null where clause deletes every participant; false when the table was already empty.
	 */
	public boolean removeAllParticipant() {
		return mDb.delete(PARTICIPANT_TABLE, null, null) > 0;
	}

	/**
	 * The cursor comes back on its first row. No orderBy is passed, so rows arrive in no
	 * guaranteed order and sorting by OrderPosution is up to the reader.
	 */
	public Cursor getParticipant(long program) {
		String where = PARTICIPANT_PROGRAM_COLUMN + " = " + program;
		Cursor mCursor = mDb.query(PARTICIPANT_TABLE, new String[] { ROW_ID,
				PARTICIPANT_ID_COLUMN, PARTICIPANT_NAME_COLUMN,
				PARTICIPANT_SHORT_DESCRIPTION_COLUMN,
				PARTICIPANT_DESCRIPTION_COLUMN, PARTICIPANT_MOBILE1_COLUMN,
				PARTICIPANT_MOBILE2_COLUMN,
				PARTICIPANT_MOBILE1_INACTIVE_COLUMN,
				PARTICIPANT_MOBILE2_INACTIVE_COLUMN, PARTICIPANT_PROGRAM_COLUMN,
				PARTICIPANT_MEMBER_STATUS_COLUMN, PARTICIPANT_ORDER_COLUMN },
				where, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Uses the same one-row count(*) pattern as isEmptyNews but returns a primitive boolean; true
	 * when the program has no participants.
	 */
	public boolean isEmptyPartcipant(long programId) {
		Cursor mCursor = mDb.rawQuery("SELECT count(*) FROM "
				+ PARTICIPANT_TABLE + " WHERE " + PARTICIPANT_PROGRAM_COLUMN
				+ " = ?", new String[] { programId + "" });
		mCursor.moveToFirst();
		int count = mCursor.getInt(0);
		mCursor.close();
		return count <= 0;
	}

	/**
	 * True when no detail row carries this IdParticipant; the value is bound as a string through ?
	 * like the other count checks.
	 */
	public boolean isEmptyDetailPartcipant(long id_participant) {
		Cursor mCursor = mDb.rawQuery("SELECT count(*) FROM "
				+ DETAIL_PARTICIPANT_TABLE + " WHERE "
				+ DETAIL_PARTICIPANT_ID_PARTICIPANT_COLUMN + " = ?",
				new String[] { id_participant + "" });
		mCursor.moveToFirst();
		int count = mCursor.getInt(0);
		mCursor.close();
		return count <= 0;
	}
}
