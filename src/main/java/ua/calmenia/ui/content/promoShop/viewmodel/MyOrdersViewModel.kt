/*
 * Turns order-screen requests into a stream of view states. The public methods push actions into a
 * subject, OrderProcessor's transformer turns them into results, and a reducer folds each result
 * into the previous state. The stream is built once at construction, replayed to later subscribers
 * and connected at once, so actions sent before attach still change the state. attach adds
 * callbacks and detach removes them without stopping the stream.
 */
package ua.calmenia.ui.content.promoShop.viewmodel

import android.arch.lifecycle.ViewModel
import rx.Observable
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func2
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription
import ua.calmenia.ui.content.promoShop.data.order.Order
import ua.calmenia.ui.content.promoShop.logic.OrderProcessor
import ua.calmenia.ui.content.promoShop.schedulers.SchedulerProvider

class MyOrdersViewModel : ViewModel() {

    /**
     * Holds every subscription made by attach so detach can cancel them together; clear() leaves
     * it usable for later attach calls.
     */
    private val compositeSubscription = CompositeSubscription()
    private var actionsSubject: PublishSubject<Action> = PublishSubject.create()
    private var statesObservable: Observable<OrderViewState>

    private fun compose(): Observable<OrderViewState> {
        // scan starts from an idle state and emits it first, so a subscriber sees idle before any
        // result. replay(1) keeps only the latest state for new subscribers, and autoConnect(0)
        // connects as soon as compose returns.
        return actionsSubject
                .compose(OrderProcessor(SchedulerProvider()).orderProcessor)
                .scan(OrderViewState.idle(), reducer)
                .replay(1)
                .autoConnect(0)
    }

    fun attach(
            onNext: Action1<OrderViewState>,
            onError: Action1<Throwable>,
            onCompleted: Action0
    ) {
        compositeSubscription.add(
                statesObservable.subscribe(onNext, onError, onCompleted)
        )
    }

    fun detach() {
        compositeSubscription.clear()
    }


    /**
     * A null token is sent as an empty string, here and in the two methods below.
     */
    fun refresh(str: String, token: String?) {
        actionsSubject.onNext(Action.RefreshAction( str,  token ?: "" ))
    }

    fun loadAll(str: String, token: String?) {
        actionsSubject.onNext(Action.LoadAction(str, token ?: "" ))
    }

    fun initLoad(str: String, token: String?) {
        actionsSubject.onNext(Action.InitAction(str, token ?: "" ))
    }


    /**
     * initLoad and moreLoad are changed only by InitResult.Success, which sets them to false and
     * true.
     */
    data class OrderViewState(
            var orders: MutableList<Order> = mutableListOf(),
            val error: Throwable? = null,
            var initLoad: Boolean = false,
            var moreLoad: Boolean = false
            ){
        companion object {
            fun idle(): OrderViewState {
                return OrderViewState()
            }
        }
    }

    sealed class Result {
        sealed class InitResult : Result() {
            data class Success(var orders: MutableList<Order>) : InitResult()
            data class Failure(val error: Throwable?) : InitResult()
        }

        sealed class RefreshResult : Result() {
            data class Success(var orders: MutableList<Order>) : RefreshResult()
            data class Failure(val error: Throwable?) : RefreshResult()
        }

        sealed class LoadResult : Result() {
            data class Success(var orders: MutableList<Order>) : LoadResult()
            data class Failure(val error: Throwable?) : LoadResult()
        }
    }

    sealed class Action {
        class RefreshAction(var id: String, var token: String):Action()
        class LoadAction(var id: String,  var token: String):Action()
        class InitAction(var id: String,  var token: String): Action()
    }

    companion object {
        /**
         * Each result copies the previous state. Success replaces orders with a copy of its list
         * and clears error, while Failure sets only error and keeps the current orders. For
         * example, a state with 5 orders plus LoadResult.Failure(e) gives the same 5 orders with
         * error e.
         */
        private val reducer: Func2<OrderViewState, Result, OrderViewState> = Func2 { previousState, result ->
            when (result) {

                is Result.RefreshResult.Success -> previousState.copy( // AT THE END OF REFRESHING
                        orders = result.orders.toMutableList(),
                        error = null
                )
                is Result.RefreshResult.Failure -> previousState.copy( // AT THE END OF REFRESHING
                        error = result.error
                )

                is Result.InitResult.Success ->  previousState.copy(
                        orders = result.orders.toMutableList(),
                        error = null,
                        initLoad = false,
                        moreLoad = true
                )
                is Result.InitResult.Failure ->  previousState.copy(
                        error = result.error
                )

                is Result.LoadResult.Success ->  previousState.copy(
                        orders = result.orders.toMutableList(),
                        error = null
                )
                is Result.LoadResult.Failure ->  previousState.copy(
                        error = result.error
                )
            }
        }


    }

    /**
     * init runs after the property initializers, so actionsSubject exists when compose subscribes
     * to it.
     */
    init {
        this.statesObservable = compose()
    }
}
