package ua.calmenia.utils;

public class NumberUtils {

    /**
     * True when the whole text is an int, such as "42" or "-7"; false for "", "4a" or a number
     * beyond the int range.
     */
    public static boolean isInteger(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
