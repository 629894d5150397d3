/*
 * Sealed set of outcomes for the license agreement flow, so a `when` over it can cover every case
 * exhaustively.
 */
package ua.calmenia.ui.content.license_agreement

import ua.calmenia.db.model.UserDB
import ua.calmenia.ui.content.hotline.StatusRequest

sealed class LicenseAgreementsResult {

    data class CancelLicenseResult(
        val function: () -> Unit = {}
    ) : LicenseAgreementsResult()

    data class ShowInfoLicenseResult(
        val function: () -> Unit = {}
    ) : LicenseAgreementsResult()

    /**
     * Status and error have no defaults, so every agree result must state both.
     */
    data class AgreeLicenseResult(
        val user: UserDB = UserDB(),
        val status: StatusRequest,
        val function: () -> Unit = {},
        val error: Throwable?
    ) : LicenseAgreementsResult()

    object ReplayResult : LicenseAgreementsResult()
    object ClearResult : LicenseAgreementsResult()
    /**
     * Wraps a whole view state rather than individual fields.
     */
    data class SetStateResult(val licenseAgreementViewState: LicenseAgreementViewState) :
        LicenseAgreementsResult()
}
