/*
 * Poll kinds, each carrying a fixed integer that getValue exposes.
 */
package ua.calmenia.ui.content.questions;

public enum  TypePoll {

    TYPE1(45),TYPE2 (46),TYPE3(47), TYPE4(48), TYPE5(62), TYPE_CUSTOM_TEXT(61);

    private final int value;

    TypePoll(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
