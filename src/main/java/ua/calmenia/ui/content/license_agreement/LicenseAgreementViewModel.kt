/*
 * Keeps the license-agreement screen state as an RxJava 1 stream. Actions come in through
 * subjects, and actionProcessorHolder.mainProcessor turns them into results. A reducer folds each
 * result into the previous view state, and the screen observes the result through states(). Each
 * new state is also saved in a companion variable that seeds the fold.
 */
package ua.calmenia.ui.content.license_agreement

import android.arch.lifecycle.ViewModel

import javax.inject.Inject

import rx.Observable
import rx.functions.Func2
import rx.subjects.PublishSubject

import ua.calmenia.ui.content.hotline.StatusRequest

class LicenseAgreementViewModel @Inject constructor(
        private val actionProcessorHolder: LicenseAgreementsActionProcessorHolder) : ViewModel() {

    /**
     * All four subjects are merged into the one stream that compose builds.
     */
    private val replaySubject: PublishSubject<LicenseAgreementAction> = PublishSubject.create()
    private val clearSubject: PublishSubject<LicenseAgreementAction> = PublishSubject.create()
    private val setStateSubject: PublishSubject<LicenseAgreementAction> = PublishSubject.create()
    private val intentsSubject: PublishSubject<LicenseAgreementAction> = PublishSubject.create()
    /**
     * Declared after the subjects, because property initializers run in order and compose reads
     * them.
     */
    private val statesObservable: Observable<LicenseAgreementViewState> = compose()

    private fun compose(): Observable<LicenseAgreementViewState> = Observable.merge(
            intentsSubject,
            clearSubject,
            replaySubject,
            setStateSubject)
            .compose(actionProcessorHolder.mainProcessor)
            .scan(viewState, reduser)
            .publish().autoConnect(0)

    fun processIntents(intents: Observable<LicenseAgreementAction>) {
        // Forwards every emitted action into intentsSubject, which feeds the merged pipeline.
        intents.subscribe(intentsSubject)
    }

    fun states(): Observable<LicenseAgreementViewState> = statesObservable

    private companion object {
        /**
         * Seed for scan. It lives in the companion, so a newly built view model starts from the
         * last state any instance reduced.
         */
        var viewState = LicenseAgreementViewState.idle()
        /**
         * The reducer builds the next state from the previous one. For example,
         * CancelLicenseResult keeps the user, sets the status to IDLE and stores the result's
         * function. ReplayResult re-emits the unchanged state, while SetStateResult replaces it
         * outright.
         */
        val reduser: Func2<LicenseAgreementViewState, LicenseAgreementsResult, LicenseAgreementViewState> = Func2 { previousState, result ->
            when (result) {
                is LicenseAgreementsResult.AgreeLicenseResult -> previousState.copy(result.user, result.status, result.function, null)
                is LicenseAgreementsResult.ShowInfoLicenseResult -> previousState.copy(previousState.user, StatusRequest.IDLE, result.function, null)
                is LicenseAgreementsResult.CancelLicenseResult -> previousState.copy(previousState.user, StatusRequest.IDLE, result.function, null)
                is LicenseAgreementsResult.ClearResult -> previousState.copy(previousState.user, StatusRequest.IDLE, previousState.function, null)
                is LicenseAgreementsResult.ReplayResult -> previousState
                is LicenseAgreementsResult.SetStateResult -> result.licenseAgreementViewState
            }.also { viewState = it }
        }
    }
}
