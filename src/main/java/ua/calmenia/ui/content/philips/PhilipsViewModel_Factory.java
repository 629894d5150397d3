/*
 * Builds PhilipsViewModel instances on demand. get passes an action processor holder from its
 * provider into the constructor, then hands the new object to the stored MembersInjector so field
 * injection runs after construction. The factory keeps no instance, so every get call yields a
 * separate view model.
 */
package ua.calmenia.ui.content.philips;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PhilipsViewModel_Factory implements Factory<PhilipsViewModel> {
  private final MembersInjector<PhilipsViewModel> philipsViewModelMembersInjector;

  private final Provider<PhilipsActionProcessorHolder> actionProcessorHolderProvider;

  public PhilipsViewModel_Factory(
      MembersInjector<PhilipsViewModel> philipsViewModelMembersInjector,
      Provider<PhilipsActionProcessorHolder> actionProcessorHolderProvider) {
    this.philipsViewModelMembersInjector = philipsViewModelMembersInjector;
    this.actionProcessorHolderProvider = actionProcessorHolderProvider;
  }

  @Override
  public PhilipsViewModel get() {
    // MembersInjectors.injectMembers applies the injector to the freshly built object and returns
    // that same object, so callers always receive a fully injected view model.
    return MembersInjectors.injectMembers(
        philipsViewModelMembersInjector,
        new PhilipsViewModel(actionProcessorHolderProvider.get()));
  }

  public static Factory<PhilipsViewModel> create(
      MembersInjector<PhilipsViewModel> philipsViewModelMembersInjector,
      Provider<PhilipsActionProcessorHolder> actionProcessorHolderProvider) {
    return new PhilipsViewModel_Factory(
        philipsViewModelMembersInjector, actionProcessorHolderProvider);
  }
}
