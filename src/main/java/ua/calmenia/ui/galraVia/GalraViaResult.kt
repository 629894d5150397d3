/*
 * Closed set of results the view model's reducer switches over; each one carries the status,
 * callback or whole state that replaces fields of the current view state.
 */
package ua.calmenia.ui.galraVia

import ua.calmenia.db.model.UserDB
import ua.calmenia.ui.content.hotline.StatusRequest

/**
 * Outcomes from mainProcessor that the view model's reducer folds into GalraViaViewState.
 */
sealed class GalraViaResult {
    /**
     * The reducer turns this into status IDLE with no error and stores this callback.
     */
    data class CancelLicenseResult(val function: () -> Unit = {}) : GalraViaResult()
    data class ShowInfoLicenseResult(val function: () -> Unit = {}) : GalraViaResult()
    data class AgreeLicenseResult(
        val user: UserDB? = UserDB(),
        val status: StatusRequest,
        val function: () -> Unit = {},
        val error: Throwable?
    ) : GalraViaResult()

    /**
     * The reducer leaves the state unchanged, so the scan simply re-emits the current state.
     */
    object ReplayResult : GalraViaResult()
    object ClearResult : GalraViaResult()
    /**
     * Replaces the whole state instead of copying single fields.
     */
    data class SetStateResult(val licenseAgreementViewState: GalraViaViewState) : GalraViaResult()
}
