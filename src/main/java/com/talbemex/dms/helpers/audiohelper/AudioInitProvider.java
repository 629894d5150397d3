package com.talbemex.dms.helpers.audiohelper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Captures the application context when the app process starts (providers are created before
 * Application.onCreate), so AudioHelper can be made without one. It serves no data.
 */
public class AudioInitProvider extends ContentProvider {

    private static Context sAppContext;

    /**
     * @return the application context, or null if the provider has not been created (it must be
     * declared in the manifest).
     */
    public static Context getAppContext() {
        return sAppContext;
    }

    @Override
    public boolean onCreate() {
        sAppContext = getContext().getApplicationContext();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
