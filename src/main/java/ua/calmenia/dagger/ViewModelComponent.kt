/*
 * Dagger component built from ViewModelModule. Each inject overload fills the @Inject members of
 * one of three view model types: hotline, license agreement and philips.
 */
package ua.calmenia.dagger

import dagger.Component
import ua.calmenia.ui.content.hotline.HotlineViewModel
import ua.calmenia.ui.content.license_agreement.LicenseAgreementViewModel
import ua.calmenia.ui.content.philips.PhilipsViewModel

@Component(modules = [ViewModelModule::class])
interface ViewModelComponent {

    fun inject(hotlineViewModel: HotlineViewModel)

    fun inject(licenseAgreementViewModel: LicenseAgreementViewModel)

    fun inject(philipsViewModel: PhilipsViewModel)

}
