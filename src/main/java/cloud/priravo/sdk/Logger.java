package cloud.priravo.sdk;

import android.util.Log;

/**
 * Log output of the proximity part, under one tag.
 */
public class Logger {

    private static final String TAG = "ProxiCloud";

    public static Logger log = new Logger();

    public void debug(String message) {
        Log.d(TAG, message);
    }

    public void logError(String message) {
        Log.e(TAG, message);
    }

    /**
     * The throwable may be null (callers pass getCause()), then only the message is logged.
     */
    public void logError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
