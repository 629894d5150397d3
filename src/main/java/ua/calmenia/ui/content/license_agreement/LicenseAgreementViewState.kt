/*
 * Holds the license agreement screen's state: the user, the request status, a callback and an
 * optional error.
 */
package ua.calmenia.ui.content.license_agreement

import ua.calmenia.db.model.UserDB
import ua.calmenia.ui.content.hotline.StatusRequest

data class LicenseAgreementViewState(
    val user: UserDB,
    val status: StatusRequest,
    val function: () -> Unit,
    val error: Throwable?
) {
    companion object {
        /**
         * Baseline state with an empty user, IDLE status, a no-op callback and no error.
         */
        fun idle() = LicenseAgreementViewState(
            user = UserDB(),
            status = StatusRequest.IDLE,
            function = {},
            error = null
        )
    }
}
