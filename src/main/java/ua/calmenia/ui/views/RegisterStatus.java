/*
 * Lists two registration states, REGISRER and UNREGISTER, with no fields or behaviour.
 */
package ua.calmenia.ui.views;

public enum  RegisterStatus {
    REGISRER,
    UNREGISTER
}
