/*
 * Turns UI calls into actions on a subject, runs them through a ShopProcessor and folds each
 * result into an immutable-by-copy view state. The state stream connects as soon as the view model
 * is built. So actions sent before any view attaches still update the state, and the latest state
 * is replayed to each new subscriber. Views subscribe with attach and drop their subscriptions
 * with detach.
 */
package ua.calmenia.ui.content.promoShop.viewmodel

import android.arch.lifecycle.ViewModel

import rx.Observable
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func2
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

import ua.calmenia.ui.content.promoShop.category.Category
import ua.calmenia.ui.content.promoShop.data.product.Produkt
import ua.calmenia.ui.content.promoShop.logic.ShopProcessor
import ua.calmenia.ui.content.promoShop.schedulers.SchedulerProvider

class PromoShop2ViewModel : ViewModel() {

    private val compositeSubscription: CompositeSubscription = CompositeSubscription()
    private var actionsSubject: PublishSubject<Action> = PublishSubject.create()
    /**
     * Must stay below actionsSubject, because compose reads that field while this initializer
     * runs.
     */
    private var statesObservable: Observable<NewsFeedViewState> = compose()


    /**
     * scan emits the idle state first, then one state per result. replay(1) with autoConnect(0)
     * subscribes upstream immediately and keeps that connection even when no view is attached.
     */
    private fun compose(): Observable<NewsFeedViewState> {
        return actionsSubject
                .compose(ShopProcessor(SchedulerProvider()).shopProcessor)
                .scan(NewsFeedViewState.idle(), reducer)
                .replay(1)
                .autoConnect(0)
    }


    /**
     * Every public trigger method pushes exactly one of these onto actionsSubject.
     */
    sealed class Action {
        class LoadAction(var id: String) : Action()
        class RefreshAction : Action()
        class InitAction : Action()
    }


    sealed class Result {
        sealed class LoadResult : Result() {
            data class Success(var produkts: List<Produkt>, var categories: List<Category>) : LoadResult()

            data class Failure(val error: Throwable?) : LoadResult()
        }


        sealed class RefreshResult : Result() {
            data class Success(var produkts: List<Produkt>) : RefreshResult()

            data class Failure(val error: Throwable?) : RefreshResult()
        }


        sealed class InitResult : Result() {
            data class Success(var produkts: List<Produkt>) : InitResult()

            data class Failure(val error: Throwable?) : InitResult()
        }


    }


    /**
     * Lists are replaced with fresh copies from each result, so the state never shares a list with
     * a result object.
     */
    data class NewsFeedViewState(var produkts: MutableList<Produkt> = ArrayList(),
                                 var categories: MutableList<Category> = ArrayList(),
                                 val error: Throwable? = null, var initLoad: Boolean = false, var moreLoad: Boolean = false) {
        companion object {

            fun idle(): NewsFeedViewState {
                return NewsFeedViewState()
            }
        }


    }


    companion object {
        // Folds each processor result into the next view state
        private val reducer = Func2<NewsFeedViewState, Result, NewsFeedViewState> { previousState, result ->
            when (result) {
                is Result.LoadResult -> {
                    when (result) {
                        is Result.LoadResult.Success -> {
                            previousState.copy(produkts = result.produkts.toMutableList() , categories = result.categories.toMutableList(), error = null)

                        }
                        is Result.LoadResult.Failure -> {
                            // A failure only sets error and keeps earlier lists. For example, a
                            // state with 3 produkts and 2 categories stays that way with error
                            // set.
                            previousState.copy(error = result.error)
                        }
                    }
                }
                is Result.RefreshResult -> {
                    when (result) {
                        is Result.RefreshResult.Success -> {
                            // Refresh replaces only produkts, so the categories from the last
                            // LoadResult stay. A later success also clears any earlier error.
                            previousState.copy(produkts = result.produkts.toMutableList(), error = null)

                        }
                        is Result.RefreshResult.Failure -> {
                            previousState.copy(error = result.error)
                        }
                    }

                }
                is Result.InitResult -> {
                    when (result) {
                        is Result.InitResult.Success -> {
                            // Besides replacing produkts, this resets initLoad to false and sets
                            // moreLoad to true. Init failures leave both flags unchanged.
                            previousState.copy(produkts = result.produkts.toMutableList(), error = null,initLoad = false, moreLoad = true)

                        }
                        is Result.InitResult.Failure -> {
                            previousState.copy(error = result.error)
                        }
                    }
                }

            }


        }
    }


    fun attach(onNext: Action1<NewsFeedViewState>, onError: Action1<Throwable>, onCompleted: Action0) {
        // The new subscriber first gets the last replayed state, or idle if no result has arrived
        // yet.
        compositeSubscription.add(statesObservable
                .subscribe(onNext, onError, onCompleted))
    }

    fun detach() {
        // clear unsubscribes views but leaves the composite usable for a later attach. The
        // upstream stays connected, so state keeps updating while no view is attached.
        compositeSubscription.clear()
    }

    fun refresh() {
        actionsSubject.onNext(Action.RefreshAction())
    }

    fun loadAll(str: String) {
        actionsSubject.onNext(Action.LoadAction(str))
    }

    fun initLoad() {
        actionsSubject.onNext(Action.InitAction())
    }


}
