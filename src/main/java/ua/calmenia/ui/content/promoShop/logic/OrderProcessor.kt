/*
 * Turns a stream of order-screen actions into a stream of results. The public transformer shares
 * the incoming actions, splits them by action type and sends each kind through its own
 * transformer. Each of those fetches orders through loadOrders and wraps the list in that kind's
 * Success result, or the error in its Failure result. Fetches subscribe on the io scheduler and
 * deliver on the ui scheduler. shopApi is filled by injection in init, so the App component must
 * be ready when this class is constructed.
 */
package ua.calmenia.ui.content.promoShop.logic

import javax.inject.Inject

import rx.Observable

import ua.calmenia.App
import ua.calmenia.api.ShopApi
import ua.calmenia.ui.content.promoShop.data.order.Order
import ua.calmenia.ui.content.promoShop.schedulers.BaseSchedulerProvider
import ua.calmenia.ui.content.promoShop.viewmodel.MyOrdersViewModel

class OrderProcessor(private val schedulerProvider: BaseSchedulerProvider) {

    @Inject
    lateinit var shopApi: ShopApi

    init {
        App.getComponent().inject(this)
    }

    private val initProcessor: Observable.Transformer<MyOrdersViewModel.Action.InitAction, MyOrdersViewModel.Result.InitResult>
            = Observable.Transformer { actions ->
        actions.flatMap {
            // flatMap lets overlapping requests run at once, so their results can arrive in any
            // order. cast widens Success to the parent result type so that onErrorReturn can emit
            // Failure. Handling the error on this inner stream means a failed fetch does not end
            // the outer action stream.
            loadOrders(it.id, it.token)
                    .map { MyOrdersViewModel.Result.InitResult.Success(it) }
                    .cast(MyOrdersViewModel.Result.InitResult::class.java)
                    .onErrorReturn { MyOrdersViewModel.Result.InitResult.Failure(it) }
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
        }
    }

    private val refreshProcessor: Observable.Transformer<MyOrdersViewModel.Action.RefreshAction, MyOrdersViewModel.Result.RefreshResult>
            = Observable.Transformer { actions ->
        actions.flatMap {
            loadOrders(it.id, it.token)
                    .map { MyOrdersViewModel.Result.RefreshResult.Success(it) }
                    .cast(MyOrdersViewModel.Result.RefreshResult::class.java)
                    .onErrorReturn { MyOrdersViewModel.Result.RefreshResult.Failure(it) }
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
        }
    }

    private val loadProcessor: Observable.Transformer<MyOrdersViewModel.Action.LoadAction, MyOrdersViewModel.Result.LoadResult>
            = Observable.Transformer { actions ->
        actions.flatMap {
            loadOrders(it.id, it.token)
                    .map { MyOrdersViewModel.Result.LoadResult.Success(it) }
                    .cast(MyOrdersViewModel.Result.LoadResult::class.java)
                    .onErrorReturn { MyOrdersViewModel.Result.LoadResult.Failure(it) }
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
        }
    }

    internal var orderProcessor: Observable.Transformer<MyOrdersViewModel.Action, MyOrdersViewModel.Result>
            = Observable.Transformer { actions ->
        actions.publish { shared ->
            Observable.merge(
                    shared.ofType(MyOrdersViewModel.Action.InitAction::class.java).compose(initProcessor),
                    shared.ofType(MyOrdersViewModel.Action.RefreshAction::class.java).compose(refreshProcessor),
                    shared.ofType(MyOrdersViewModel.Action.LoadAction::class.java).compose(loadProcessor)
            )
        }
    }

    // Without a token, emit an empty list instead of calling the API.
    private fun loadOrders(id: String, token: String) = if (token.isEmpty()) {
        // With an empty token, the action's transformer emits one Success holding zero orders.
        Observable.just(mutableListOf<Order>())
    } else {
        shopApi.getOrders(id, token)
    }
}
