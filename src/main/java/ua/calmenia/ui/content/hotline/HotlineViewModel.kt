/*
 * Turns HotlineAction intents into a stream of HotlineViewState for the UI. Actions from the
 * merged subjects pass through the holder's mainProcessor, which yields HotlineResult values, and
 * a scan folds each result into the previous state starting from HotlineViewState.idle(). The
 * chain is built once per view model and shared by every caller of states().
 */
package ua.calmenia.ui.content.hotline

import android.arch.lifecycle.ViewModel
import javax.inject.Inject
import rx.Observable
import rx.functions.Func2
import rx.subjects.PublishSubject

class HotlineViewModel @Inject constructor(
        private val actionProcessorHolder: HotlineActionProcessorHolder) : ViewModel() {

    private val replaySubject = PublishSubject.create<HotlineAction>()
    private val clearSubject = PublishSubject.create<HotlineAction>()
    private val setStateSubject = PublishSubject.create<HotlineAction>()
    private val intentsSubject = PublishSubject.create<HotlineAction>()

    /**
     * Must stay below the four subjects, because property initializers run in order and compose()
     * merges them; placed earlier, merge would receive null subjects.
     */
    private val statesObservable: Observable<HotlineViewState> = compose()

    private companion object {
        val reduser = object : Func2<HotlineViewState, HotlineResult, HotlineViewState> {
            override fun call(previousState: HotlineViewState, result: HotlineResult): HotlineViewState {
                // ExchangeResult and GetUserDataResult set isUserData to mark which payload is
                // current; ClearResult resets only status and error, and SetStateResult replaces
                // the whole state.
                return when (result) {
                    is HotlineResult.ExchangeResult -> {
                        previousState.copy(
                                status = result.status,
                                url = result.url,
                                isUserData = false,
                                function = result.function,
                                error = result.error)
                    }
                    is HotlineResult.GetUserDataResult -> {
                        previousState.copy(
                                status = result.status,
                                data = result.data,
                                isUserData = true,
                                function = result.function,
                                error = result.error)
                    }
                    is HotlineResult.ClearResult -> previousState.copy(
                            status = StatusRequest.IDLE,
                            error = null)
                    is HotlineResult.ReplayResult -> previousState
                    is HotlineResult.SetStateResult -> result.hotlineViewSate
                }
            }

        }
    }

    /**
     * autoConnect(0) subscribes upstream at once, so results are reduced even with no observer;
     * publish() keeps no buffer, so a subscriber gets only states emitted after it subscribes.
     */
    private fun compose(): Observable<HotlineViewState> {
        return Observable
                .merge(
                        intentsSubject,
                        clearSubject,
                        replaySubject,
                        setStateSubject)
                .compose(actionProcessorHolder.mainProcessor)
                .scan(HotlineViewState.idle(), reduser)
                .publish()
                .autoConnect(0)
    }

    fun processIntents(intents: Observable<HotlineAction>) {
        intents.subscribe(intentsSubject)
    }

    fun states(): Observable<HotlineViewState> {
        return statesObservable
    }
}
