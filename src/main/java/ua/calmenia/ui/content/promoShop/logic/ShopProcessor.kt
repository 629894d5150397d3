/*
 * Turns a stream of promo shop actions into results by fetching products, or products plus
 * categories, from the shop API. Each action type has its own private transformer, which runs its
 * API call on the io scheduler, delivers on the ui scheduler and turns an error into a Failure
 * result instead of ending the stream. shopApi is field-injected during construction, before any
 * action is processed.
 */
package ua.calmenia.ui.content.promoShop.logic

import javax.inject.Inject
import rx.Observable
import rx.Single
import ua.calmenia.App
import ua.calmenia.api.ShopApi
import ua.calmenia.ui.content.promoShop.data.product.Produkt
import ua.calmenia.ui.content.promoShop.dialog.FilterAdapter
import ua.calmenia.ui.content.promoShop.dialog.SortAdapter
import ua.calmenia.ui.content.promoShop.schedulers.BaseSchedulerProvider
import ua.calmenia.ui.content.promoShop.viewmodel.PromoShop2ViewModel
import ua.calmenia.ui.content.promoShop.viewmodel.PromoShop2ViewModel.Action
import ua.calmenia.ui.content.promoShop.viewmodel.PromoShop2ViewModel.Action.InitAction
import ua.calmenia.ui.content.promoShop.viewmodel.PromoShop2ViewModel.Action.LoadAction
import ua.calmenia.ui.content.promoShop.viewmodel.PromoShop2ViewModel.Action.RefreshAction
import ua.calmenia.ui.content.promoShop.viewmodel.PromoShop2ViewModel.Result.InitResult
import ua.calmenia.ui.content.promoShop.viewmodel.PromoShop2ViewModel.Result.LoadResult
import ua.calmenia.ui.content.promoShop.viewmodel.PromoShop2ViewModel.Result.RefreshResult

class ShopProcessor(private val schedulerProvider: BaseSchedulerProvider) {


    @Inject
    lateinit var shopApi: ShopApi

    init {
        // Must run during construction: both load methods read the lateinit shopApi, which throws
        // on access if injection never set it.
        App.getComponent().inject(this)
    }

    private val initProcessor = Observable.Transformer<InitAction, InitResult> {
        it.flatMap {
            // Each InitAction starts its own request through flatMap, so overlapping requests all
            // finish and may emit in any order. The cast widens Success to InitResult so
            // onErrorReturn can add Failure to the same stream.
            loadProdukts()
                    .toObservable()
                    .map {
                        it
                    }
                    .map(InitResult::Success)
                    .cast(InitResult::class.java)
                    .onErrorReturn(InitResult::Failure)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
        }
    }

    private val refreshProcessor = Observable.Transformer<RefreshAction, RefreshResult> {
        it.flatMap {
            loadProdukts()
                    .toObservable()
                    .map {
                        it
                    }
                    .map(RefreshResult::Success)
                    .cast(RefreshResult::class.java)
                    .onErrorReturn(RefreshResult::Failure)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
        }
    }

    private val loadProcessor = Observable.Transformer<LoadAction, LoadResult> {
        it.flatMap {
            // The same action id is sent to both API calls.
            loadProduktAndCategory(it.id)
                    .toObservable()
                    .cast(LoadResult::class.java)
                    .onErrorReturn(LoadResult::Failure)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
        }
    }



    private fun loadProdukts(): Single<List<Produkt>> {
        // The filter predicate and sort type are read from the adapters' static members on each
        // call, so every request uses whatever is selected at that moment.
        return shopApi.getProducts("1", FilterAdapter.ViewHolder.filterPredicate(), SortAdapter.ViewHolder.checkType)
    }

    private fun loadProduktAndCategory(id: String): Single<PromoShop2ViewModel.Result.LoadResult.Success> {
        val observable1 = shopApi.getProducts(id)
        val observable2 = shopApi.getCategories(id)

        // zip emits only once both calls succeed; if either fails, the zipped Single fails and
        // loadProcessor maps the error to LoadResult.Failure.
        return Single.zip(observable1, observable2) { produkts, categories ->
            LoadResult.Success(produkts, categories)
        }
    }

    // Routes each action type to its own processor over a single shared upstream
    internal var shopProcessor = Observable.Transformer<Action, PromoShop2ViewModel.Result> {

        // publish subscribes to the upstream once and lets the three ofType branches share it. Any
        // action that is none of the three types is dropped.
        it.publish { shared ->
            Observable.merge(
                    shared.ofType(InitAction::class.java).compose(initProcessor),
                    shared.ofType(RefreshAction::class.java).compose(refreshProcessor),
                    shared.ofType(LoadAction::class.java).compose<LoadResult>(loadProcessor)
            )
        }


    }
}
