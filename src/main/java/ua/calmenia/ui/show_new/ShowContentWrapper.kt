/*
 * Holds a Show together with its pollid and a type string.
 */
package ua.calmenia.ui.show_new

import ua.calmenia.api.models.show.Show

data class ShowContentWrapper (
    val show: Show,
    val pollid: Long,
    val type: String)
