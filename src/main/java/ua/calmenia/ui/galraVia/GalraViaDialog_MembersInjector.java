/*
 * Dagger MembersInjector for GalraViaDialog. Each injectMembers call asks the provider again, so
 * the provider's own scope decides whether instances are shared.
 */
package ua.calmenia.ui.galraVia;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns GalraViaDialog's injected field from the provider supplied at construction.
 */
public final class GalraViaDialog_MembersInjector implements MembersInjector<GalraViaDialog> {
  private final Provider<GalraViaActionProcessorHolder> actionProcessorHolderProvider;

  public GalraViaDialog_MembersInjector(
      Provider<GalraViaActionProcessorHolder> actionProcessorHolderProvider) {
    this.actionProcessorHolderProvider = actionProcessorHolderProvider;
  }

  public static MembersInjector<GalraViaDialog> create(
      Provider<GalraViaActionProcessorHolder> actionProcessorHolderProvider) {
    return new GalraViaDialog_MembersInjector(actionProcessorHolderProvider);
  }

  @Override
  public void injectMembers(GalraViaDialog instance) {
    // A null target fails here, before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.actionProcessorHolder = actionProcessorHolderProvider.get();
  }
}
