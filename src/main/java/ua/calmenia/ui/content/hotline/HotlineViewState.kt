/*
 * Holds everything the hotline screen renders: request status, user data or exchange url, a
 * callback and any error.
 */
package ua.calmenia.ui.content.hotline

import ua.calmenia.api.HotlineUserData

data class HotlineViewState(
        val status: StatusRequest,
        val data: HotlineUserData,
        val url: String,
        val isUserData: Boolean,
        val function: () -> Unit,
        val error: Throwable?) {
    companion object {
        /**
         * Seed state for the view model's scan: IDLE status, empty url, no error, no-op function.
         */
        fun idle(): HotlineViewState {
            return HotlineViewState(
                    StatusRequest.IDLE,
                    HotlineUserData.idle(),
                    "",
                    false,
                    {}, null
            )
        }
    }
}
