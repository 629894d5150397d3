package ua.calmenia.utils;

import android.content.Context;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Date patterns for timestamps in seconds, worded by how close the day is to today in Kiev time:
 * the News and Show variants return a SimpleDateFormat pattern for
 * StringFormatUtils.timestampToString, the Comment variant the formatted text itself.
 */
public class DateUtils {

    private static final String TIMEZONE_EUROPE_KIEV = "Europe/Kiev";
    private static final long MILLISECONDS_IN_SECOND = 1000L;

    private static final String PATTERN_TODAY = "'сьогодні', HH:mm";
    private static final String PATTERN_YESTERDAY = "'вчора', HH:mm";
    private static final String PATTERN_TOMORROW = "'завтра', HH:mm";
    private static final String PATTERN_THIS_YEAR = "d MMMM, HH:mm";
    private static final String PATTERN_OTHER_YEAR = "d MMMM yyyy, HH:mm";

    /**
     * For a news item: "сьогодні, 14:05", "вчора, 09:30", "3 березня, 18:00" or, from another
     * year, "3 березня 2016, 18:00".
     */
    public static String formatHumanFriendlyShortDateNews(Context context, long timestamp) {
        int days = daysFromToday(timestamp);
        if (days == 0) return PATTERN_TODAY;
        if (days == -1) return PATTERN_YESTERDAY;
        return isThisYear(timestamp) ? PATTERN_THIS_YEAR : PATTERN_OTHER_YEAR;
    }

    /**
     * For a show, which is usually ahead: "сьогодні, 20:00", "завтра, 20:00", otherwise the date.
     */
    public static String formatHumanFriendlyShortDateShow(Context context, long timestamp) {
        int days = daysFromToday(timestamp);
        if (days == 0) return PATTERN_TODAY;
        if (days == 1) return PATTERN_TOMORROW;
        if (days == -1) return PATTERN_YESTERDAY;
        return isThisYear(timestamp) ? PATTERN_THIS_YEAR : PATTERN_OTHER_YEAR;
    }

    /**
     * The news wording, already applied to the comment's date.
     */
    public static String formatHumanFriendlyShortDateComment(Context context, long timestamp) {
        return StringFormatUtils.timestampToString(timestamp, formatHumanFriendlyShortDateNews(context, timestamp));
    }

    /**
     * Whole calendar days between today and the timestamp's day in Kiev: 0 today, -1 yesterday,
     * 1 tomorrow.
     */
    private static int daysFromToday(long timestamp) {
        Calendar day = dayStart(timestamp * MILLISECONDS_IN_SECOND);
        Calendar today = dayStart(System.currentTimeMillis());
        long diff = day.getTimeInMillis() - today.getTimeInMillis();
        // Rounded, because a day next to a daylight-saving change is 23 or 25 hours long.
        return (int) Math.round(diff / (24.0 * 60 * 60 * MILLISECONDS_IN_SECOND));
    }

    private static boolean isThisYear(long timestamp) {
        Calendar day = dayStart(timestamp * MILLISECONDS_IN_SECOND);
        Calendar today = dayStart(System.currentTimeMillis());
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR);
    }

    private static Calendar dayStart(long millis) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(TIMEZONE_EUROPE_KIEV));
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
