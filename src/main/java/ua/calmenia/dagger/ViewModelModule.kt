/*
 * Contributes four view models to a Dagger map keyed by ViewModelKey. It also binds
 * ViewModelFactory as the ViewModelProvider.Factory, so that view model requests resolve through
 * that map. The four map bindings share one method name as Kotlin overloads, told apart by
 * parameter type. A key repeated here would make Dagger reject the map.
 */
package ua.calmenia.dagger

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import ua.calmenia.ui.content.hotline.HotlineViewModel
import ua.calmenia.ui.content.license_agreement.LicenseAgreementViewModel
import ua.calmenia.ui.content.philips.PhilipsViewModel
import ua.calmenia.ui.galraVia.GalraViaViewModel

@Module
abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(HotlineViewModel::class)
    abstract fun bindMainViewModel(mainViewModel: HotlineViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LicenseAgreementViewModel::class)
    abstract fun bindMainViewModel(mainViewModel: LicenseAgreementViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PhilipsViewModel::class)
    abstract fun bindMainViewModel(mainViewModel: PhilipsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GalraViaViewModel::class)
    abstract fun bindMainViewModel(mainViewModel: GalraViaViewModel): ViewModel

    /**
     * Consumers that inject ViewModelProvider.Factory receive ViewModelFactory, which reads the
     * map built above.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
