/*
 * Builds HotlineViewModel instances on request. get() passes the holder from its provider to the
 * constructor, then hands the new object to the stored members injector for any field injection,
 * and returns it. create is a static wrapper around the constructor.
 */
package ua.calmenia.ui.content.hotline;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HotlineViewModel_Factory implements Factory<HotlineViewModel> {
  private final MembersInjector<HotlineViewModel> hotlineViewModelMembersInjector;

  private final Provider<HotlineActionProcessorHolder> actionProcessorHolderProvider;

  public HotlineViewModel_Factory(
      MembersInjector<HotlineViewModel> hotlineViewModelMembersInjector,
      Provider<HotlineActionProcessorHolder> actionProcessorHolderProvider) {
    this.hotlineViewModelMembersInjector = hotlineViewModelMembersInjector;
    this.actionProcessorHolderProvider = actionProcessorHolderProvider;
  }

  @Override
  public HotlineViewModel get() {
    // The constructor argument is resolved first, then field injection runs on the built object
    // before it is returned.
    return MembersInjectors.injectMembers(hotlineViewModelMembersInjector,
        new HotlineViewModel(actionProcessorHolderProvider.get()));
  }

  public static Factory<HotlineViewModel> create(
      MembersInjector<HotlineViewModel> hotlineViewModelMembersInjector,
      Provider<HotlineActionProcessorHolder> actionProcessorHolderProvider) {
    return new HotlineViewModel_Factory(
        hotlineViewModelMembersInjector, actionProcessorHolderProvider);
  }
}
