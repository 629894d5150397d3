/*
 * Stages of a request, from IDLE through IN_FLIGHT to SUCCESS or FAILURE.
 */
package ua.calmenia.ui.content.hotline

enum class StatusRequest{
    SUCCESS,
    FAILURE,
    IN_FLIGHT,
    IDLE
}
