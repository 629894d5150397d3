/*
 * Merges four action streams into one and runs them through the holder's mainProcessor, which
 * produces results. A scan then folds those results into view states. The chain is published and
 * connected at construction, so it runs whether or not anyone observes states(). States emitted
 * before a subscriber arrives are not replayed to it. The latest state lives in the companion
 * object, which seeds the scan of every new instance.
 */
package ua.calmenia.ui.galraVia

import android.arch.lifecycle.ViewModel
import rx.Observable
import rx.functions.Func2
import rx.subjects.PublishSubject
import ua.calmenia.ui.content.hotline.StatusRequest

class GalraViaViewModel(private val actionProcessorHolder: GalraViaActionProcessorHolder) : ViewModel() {

    private val replaySubject = PublishSubject.create<GalraViaAction>()
    private val clearSubject = PublishSubject.create<GalraViaAction>()
    private val setStateSubject = PublishSubject.create<GalraViaAction>()
    private val intentsSubject = PublishSubject.create<GalraViaAction>()

    /**
     * This must stay below the subject fields: Kotlin initializes properties in declaration order,
     * and compose reads those subjects.
     */
    private val statesObservable = compose()

    /**
     * The scan seed is read once, here, so it is whatever state the companion last stored,
     * possibly one left by an earlier instance.
     */
    private fun compose(): Observable<GalraViaViewState> {
        return Observable
            .merge(
                intentsSubject,
                clearSubject,
                replaySubject,
                setStateSubject
            )
            .compose(actionProcessorHolder.mainProcessor)
            .scan(viewState, reduser)
            .publish()
            .autoConnect(0)
    }

    fun processIntents(intents: Observable<GalraViaAction>) {
        // The subject follows the source's terminal events: after intents completes, later
        // processIntents calls deliver nothing, and an error ends the whole state stream.
        intents.subscribe(intentsSubject)
    }

    fun states(): Observable<GalraViaViewState> = statesObservable

    private companion object {
        var viewState = GalraViaViewState.idle()

        /**
         * Example: an AgreeLicenseResult with status S yields the previous state with status S,
         * the result's callback and the error cleared.
         */
        val reduser = Func2 { previousState: GalraViaViewState, result: GalraViaResult ->
            var viewState = previousState
            when (result) {
                is GalraViaResult.AgreeLicenseResult ->
                    viewState = previousState.copy(
                        status = result.status,
                        function = result.function,
                        error = null
                    )

                is GalraViaResult.ShowInfoLicenseResult ->
                    viewState = previousState.copy(
                        status = StatusRequest.IDLE,
                        function = result.function,
                        error = null
                    )

                is GalraViaResult.CancelLicenseResult ->
                    viewState = previousState.copy(
                        status = StatusRequest.IDLE,
                        function = result.function,
                        error = null
                    )

                // Unlike the other resets, this keeps the previous callback.
                GalraViaResult.ClearResult ->
                    viewState = previousState.copy(
                        status = StatusRequest.IDLE,
                        function = previousState.function,
                        error = null
                    )

                is GalraViaResult.ReplayResult -> {
                }

                is GalraViaResult.SetStateResult -> viewState = result.licenseAgreementViewState
            }
            // Qualified with this, so it writes the companion property rather than the local var.
            this.viewState = viewState
            return@Func2 viewState
        }
    }
}
