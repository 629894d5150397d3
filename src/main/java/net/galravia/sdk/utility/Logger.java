/*
 * Writes debug and error messages to the Android log under one fixed tag; the string overloads
 * prepend an empty string so a null argument is logged as "null".
 */
package net.galravia.sdk.utility;

import android.support.annotation.Nullable;
import android.util.Log;

public class Logger {
    private Logger() { }

    private static String sLogTag = "GalraviaSDK";

    public static void log(@Nullable String s) {
        Log.d(sLogTag, "" + s);
    }

    public static void log(long l) {
        Log.d(sLogTag, String.valueOf(l));
    }

    public static void log(boolean b) {
        Log.d(sLogTag, String.valueOf(b));
    }

    public static void loge(@Nullable String s) {
        Log.e(sLogTag, "" + s);
    }
}
