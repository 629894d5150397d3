/*
 * Immutable screen state of request status, callback and error; idle() gives the IDLE, no-op,
 * error-free starting value.
 */
package ua.calmenia.ui.galraVia

import ua.calmenia.ui.content.hotline.StatusRequest

data class GalraViaViewState(
    val status: StatusRequest,
    val function: () -> Unit,
    val error: Throwable?
) {
    companion object {
        fun idle(): GalraViaViewState {
            return GalraViaViewState(
                status = StatusRequest.IDLE,
                function = {},
                error = null
            )
        }
    }
}
