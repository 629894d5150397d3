/*
 * Holds three push type names as string constants, each equal to its own identifier.
 */
package ua.calmenia.api.models.questions;

public class TypePush {
    public static final String ANNOUNCE = "ANNOUNCE";
    public static final String VOTING = "VOTING";
    public static final String FIFTH_JUDGE = "FIFTH_JUDGE";
}
