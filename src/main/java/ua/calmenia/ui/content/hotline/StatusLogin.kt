/*
 * Two-value flag for whether a login has happened.
 */
package ua.calmenia.ui.content.hotline

enum class StatusLogin{
    LOGIN,
    DONT_LOGIN
}
