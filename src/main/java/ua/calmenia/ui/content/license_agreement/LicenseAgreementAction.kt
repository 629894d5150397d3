/*
 * Inputs to the license-agreement view model, which its processor turns into results. Callback
 * fields default to no-ops, AgreeLicenseAction names the program by id, and SetStateAction carries
 * a whole replacement view state.
 */
package ua.calmenia.ui.content.license_agreement

sealed class LicenseAgreementAction{
    data class CancelLicenseAction(val function: () -> Unit = {}) : LicenseAgreementAction()
    data class ShowInfoLicenseAction(val function: () -> Unit = {}) : LicenseAgreementAction()
    data class AgreeLicenseAction( val programId: Int, val function: () -> Unit = {}) : LicenseAgreementAction()
    object ReplayAction : LicenseAgreementAction()
    object ClearAction : LicenseAgreementAction()
    data class SetStateAction(val licenseAgreementViewState: LicenseAgreementViewState) : LicenseAgreementAction()
}
