/*
 * Turns a stream of actions into a stream of view states. Actions passed to processIntents are
 * merged with three internal subjects, mapped to results by the holder's main processor, and
 * folded by the reducer starting from the idle state. Through publish with autoConnect(0), the
 * pipeline starts at construction and is shared by all callers of states, so states emitted while
 * nobody is subscribed are lost.
 */
package ua.calmenia.ui.content.philips

import android.arch.lifecycle.ViewModel
import javax.inject.Inject
import rx.Observable
import rx.functions.Func2
import rx.subjects.PublishSubject
import ua.calmenia.ui.content.hotline.StatusRequest

class PhilipsViewModel @Inject constructor(private val actionProcessorHolder: PhilipsActionProcessorHolder) : ViewModel() {

    private val replaySubject = PublishSubject.create<PhilipsAction>()
    private val clearSubject = PublishSubject.create<PhilipsAction>()
    private val setStateSubject = PublishSubject.create<PhilipsAction>()
    private val intentsSubject: PublishSubject<PhilipsAction> = PublishSubject.create<PhilipsAction>()
    /**
     * Must stay below the subjects, because compose reads them during initialization and would
     * otherwise see them as null.
     */
    private val statesObservable: Observable<PhilipsViewState> = compose()

    private fun compose(): Observable<PhilipsViewState> {
        return Observable.merge(intentsSubject, clearSubject, replaySubject, setStateSubject)
                .compose(actionProcessorHolder.mainProcessor)
                .scan(PhilipsViewState.idle(), reduser)
                .publish()
                .autoConnect(0)
    }

    fun processIntents(intents: Observable<PhilipsAction>) {
        // A completion or error on the given stream ends intentsSubject, which also ends the
        // merged state stream.
        intents.subscribe(intentsSubject)
    }

    fun states(): Observable<PhilipsViewState> {
        return statesObservable
    }

    /**
     * Exchange sets isUserData false and user data sets it true, so the view knows which payload
     * is current. Clear resets only status and error, and keeps data and url. Replay re-emits the
     * previous state unchanged.
     */
    private companion object {
        // Reduces each result into a new state
        val reduser: Func2<PhilipsViewState, PhilipsResult, PhilipsViewState> = Func2 { previousState, result ->
            when (result) {
                is PhilipsResult.ExchangeResult -> previousState.copy(status = result.status, url = result.url, isUserData = false, function = result.function, error = result.error)
                is PhilipsResult.GetUserDataResult -> previousState.copy(status = result.status, data = result.data, isUserData = true, function = result.function, error = result.error)
                is PhilipsResult.ClearResult -> previousState.copy(status = StatusRequest.IDLE, error = null)
                is PhilipsResult.ReplayResult -> previousState
                is PhilipsResult.SetStateResult -> result.hotlineViewSate
            }
        }
    }
}
