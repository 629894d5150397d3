/*
 * Sets the actionProcessorHolder field of an existing LicenseAgreementDialog from a Provider.
 * create is a static shorthand for the constructor. injectMembers asks the provider for a value on
 * every call, so the provider decides whether the dialog gets a shared or a new holder.
 */
package ua.calmenia.ui.content.license_agreement;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicenseAgreementDialog_MembersInjector implements MembersInjector<LicenseAgreementDialog> {
  private final Provider<LicenseAgreementsActionProcessorHolder> actionProcessorHolderProvider;

  public LicenseAgreementDialog_MembersInjector(
      Provider<LicenseAgreementsActionProcessorHolder> actionProcessorHolderProvider) {
    this.actionProcessorHolderProvider = actionProcessorHolderProvider;
  }

  public static MembersInjector<LicenseAgreementDialog> create(
      Provider<LicenseAgreementsActionProcessorHolder> actionProcessorHolderProvider) {
    return new LicenseAgreementDialog_MembersInjector(actionProcessorHolderProvider);}

  @Override
  public void injectMembers(LicenseAgreementDialog instance) {
    // A null target fails at once with a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.actionProcessorHolder = actionProcessorHolderProvider.get();
  }
}
