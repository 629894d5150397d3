/*
 * Formats a Unix timestamp in seconds with the given pattern, using the Ukrainian locale and the
 * Kyiv time zone.
 */
package ua.calmenia.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class StringFormatUtils {

    public static String timestampToString(long timestamp, String pattern) {
        // Date takes milliseconds, so a timestamp of 1 becomes 1000.
        Date date = new Date(timestamp * 1000L);
        SimpleDateFormat format = new SimpleDateFormat(pattern, new Locale("uk", "UA"));
        format.setTimeZone(TimeZone.getTimeZone("Europe/Kiev"));
        return format.format(date);
    }

}
