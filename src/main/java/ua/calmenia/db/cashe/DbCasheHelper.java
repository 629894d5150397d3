/*
 * Provides one shared SQLiteOpenHelper for the cache database, whose four table definitions are
 * SQL strings kept in GeneralDbHelper. Android calls onCreate when the database file is first made
 * and onUpgrade when the stored version is below DATABASE_VERSION. Callers get the helper through
 * getInstance and pass it to GeneralDbHelper, which opens the database and runs the queries.
 */
package ua.calmenia.db.cashe;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbCasheHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "SecondScreen.db";
	/**
	 * Raising this makes Android run onUpgrade on existing installs; a value above 5 also needs
	 * its own case there, since the default branch leaves the tables as they are.
	 */
	private static final int DATABASE_VERSION = 5;
	private static DbCasheHelper sInstance;

	/**
	 * Synchronized so two first calls at once still create only one helper; keeping the
	 * application context stops the shared instance from holding on to a short-lived caller
	 * context such as an Activity.
	 */
	public static synchronized DbCasheHelper getInstance(Context context) {

		if (sInstance == null) {
			sInstance = new DbCasheHelper(context.getApplicationContext(),
					DATABASE_NAME, null, DATABASE_VERSION);
		}
		return sInstance;
	}

	/**
	 * Private so that instances come only from getInstance.
	 */
	private DbCasheHelper(Context context, String name,
			SQLiteDatabase.CursorFactory cursorFactory, int version) {
		super(context, name, cursorFactory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs once for a new database file; the four statements can run in any order because none
		// of the tables references another.
		db.execSQL(GeneralDbHelper.DATABASE_SECOND_SCREEN_CREATE_SHOW);
		db.execSQL(GeneralDbHelper.DATABASE_SECOND_SCREEN_CREATE_NEWS);
		db.execSQL(GeneralDbHelper.DATABASE_SECOND_SCREEN_CREATE_PARTICIPANT);
		db.execSQL(GeneralDbHelper.DATABASE_SECOND_SCREEN_CREATE_DETAIL_PARTICIPANT);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w("",
				"Upgrading from version " + oldVersion + " to " + newVersion
						+ ", which will destroy all old data");
		// Walks each version step after oldVersion, and every step from 2 to 5 drops all four
		// tables and recreates them. Going from 3 to 5 runs the drop-and-create twice (i = 4, then
		// i = 5), and no cached row survives.
		for (int i = oldVersion + 1; i <= newVersion; i++) {
			switch (i) {
			case 2:
				db.execSQL("DROP TABLE IF EXISTS " + GeneralDbHelper.SHOW_TABLE
						+ ";");
				db.execSQL("DROP TABLE IF EXISTS " + GeneralDbHelper.NEWS_TABLE
						+ ";");
				db.execSQL("DROP TABLE IF EXISTS "
						+ GeneralDbHelper.PARTICIPANT_TABLE + ";");
				db.execSQL("DROP TABLE IF EXISTS "
						+ GeneralDbHelper.DETAIL_PARTICIPANT_TABLE + ";");
				onCreate(db);
				break;
			case 3:
				db.execSQL("DROP TABLE IF EXISTS " + GeneralDbHelper.SHOW_TABLE
						+ ";");
				db.execSQL("DROP TABLE IF EXISTS " + GeneralDbHelper.NEWS_TABLE
						+ ";");
				db.execSQL("DROP TABLE IF EXISTS "
						+ GeneralDbHelper.PARTICIPANT_TABLE + ";");
				db.execSQL("DROP TABLE IF EXISTS "
						+ GeneralDbHelper.DETAIL_PARTICIPANT_TABLE + ";");
				onCreate(db);
				break;
			case 4:
				db.execSQL("DROP TABLE IF EXISTS " + GeneralDbHelper.SHOW_TABLE
						+ ";");
				db.execSQL("DROP TABLE IF EXISTS " + GeneralDbHelper.NEWS_TABLE
						+ ";");
				db.execSQL("DROP TABLE IF EXISTS "
						+ GeneralDbHelper.PARTICIPANT_TABLE + ";");
				db.execSQL("DROP TABLE IF EXISTS "
						+ GeneralDbHelper.DETAIL_PARTICIPANT_TABLE + ";");
				onCreate(db);
				break;
			case 5:
				db.execSQL("DROP TABLE IF EXISTS " + GeneralDbHelper.SHOW_TABLE
						+ ";");
				db.execSQL("DROP TABLE IF EXISTS " + GeneralDbHelper.NEWS_TABLE
						+ ";");
				db.execSQL("DROP TABLE IF EXISTS "
						+ GeneralDbHelper.PARTICIPANT_TABLE + ";");
				db.execSQL("DROP TABLE IF EXISTS "
						+ GeneralDbHelper.DETAIL_PARTICIPANT_TABLE + ";");
				onCreate(db);
				break;
			default:
				break;
			}
		}
	}
}
