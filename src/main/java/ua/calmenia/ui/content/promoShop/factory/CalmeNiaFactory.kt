/*
 * Builds the promo shop and hotline view models for ViewModelProviders. One shared factory
 * instance is reached through the companion's getInstance.
 */
package ua.calmenia.ui.content.promoShop.factory

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import javax.inject.Inject
import ua.calmenia.App
import ua.calmenia.ui.content.hotline.HotlineActionProcessorHolder
import ua.calmenia.ui.content.hotline.HotlineViewModel
import ua.calmenia.ui.content.promoShop.viewmodel.MyOrdersViewModel
import ua.calmenia.ui.content.promoShop.viewmodel.PromoShop2ViewModel

/**
 * The application Context of the first Context passed to getInstance is kept for the factory's lifetime, because the
 * companion caches one instance.
 */
class CalmeNiaFactory private constructor(private val applicationContext: Context) : ViewModelProvider.Factory {

    @Inject
    lateinit var hotlineActionProcessorHolder: HotlineActionProcessorHolder

    init {
        // Injection runs at construction, so hotlineActionProcessorHolder is set before any create
        // call can read it.
        App.getComponent().inject(this)
    }

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {

        // Matching is by exact Class, so a subclass of a listed model falls to the else branch and
        // throws. The unchecked casts hold because each branch builds the requested class.
        return when (modelClass) {
            PromoShop2ViewModel::class.java -> PromoShop2ViewModel() as T
            MyOrdersViewModel::class.java -> MyOrdersViewModel() as T
            HotlineViewModel::class.java -> HotlineViewModel(hotlineActionProcessorHolder) as T
            else -> throw IllegalArgumentException("unknown model class $modelClass")
        }

    }

    companion object :
            SingletonHolder<CalmeNiaFactory, Context>({ context -> CalmeNiaFactory(context.applicationContext) })
}
