/*
 * Closed set of actions for this screen, so an exhaustive when needs all six cases; each license
 * action's callback defaults to an empty lambda.
 */
package ua.calmenia.ui.galraVia

sealed class GalraViaAction {
   data class SetStateAction(val licenseAgreementViewState: GalraViaViewState): GalraViaAction()
   data class CancelLicenseAction(val function: () -> Unit = {}): GalraViaAction()
   data class ShowInfoLicenseAction(val function: () -> Unit = {}): GalraViaAction()
   data class AgreeLicenseAction(val programId: Int, val function: () -> Unit = {}): GalraViaAction()
   object ReplayAction: GalraViaAction()
   object ClearAction: GalraViaAction()
}
