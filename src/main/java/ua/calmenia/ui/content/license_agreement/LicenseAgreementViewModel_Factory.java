/*
 * Supplies LicenseAgreementViewModel instances to Dagger in two steps: get builds the view model
 * with a holder taken from the provider, then runs the members injector on it. create is a static
 * shorthand for the constructor that takes the same two collaborators.
 */
package ua.calmenia.ui.content.license_agreement;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LicenseAgreementViewModel_Factory implements Factory<LicenseAgreementViewModel> {
  private final MembersInjector<LicenseAgreementViewModel> licenseAgreementViewModelMembersInjector;

  private final Provider<LicenseAgreementsActionProcessorHolder> actionProcessorHolderProvider;

  public LicenseAgreementViewModel_Factory(
      MembersInjector<LicenseAgreementViewModel> licenseAgreementViewModelMembersInjector,
      Provider<LicenseAgreementsActionProcessorHolder> actionProcessorHolderProvider) {
    this.licenseAgreementViewModelMembersInjector = licenseAgreementViewModelMembersInjector;
    this.actionProcessorHolderProvider = actionProcessorHolderProvider;
  }

  @Override
  public LicenseAgreementViewModel get() {
    // Constructor injection runs first and field injection second, so any injected fields are set
    // only after the constructor has finished. MembersInjectors.injectMembers hands back the same
    // instance, which is what the caller receives.
    return MembersInjectors.injectMembers(
        licenseAgreementViewModelMembersInjector,
        new LicenseAgreementViewModel(actionProcessorHolderProvider.get()));
  }

  public static Factory<LicenseAgreementViewModel> create(
      MembersInjector<LicenseAgreementViewModel> licenseAgreementViewModelMembersInjector,
      Provider<LicenseAgreementsActionProcessorHolder> actionProcessorHolderProvider) {
    return new LicenseAgreementViewModel_Factory(
        licenseAgreementViewModelMembersInjector, actionProcessorHolderProvider);
  }
}
