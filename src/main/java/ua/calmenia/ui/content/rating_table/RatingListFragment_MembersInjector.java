/*
 * Supplies RatingListFragment with its Api field from a Provider. injectMembers rejects a null
 * fragment and asks the provider for a value on every call. injectApi makes the same assignment
 * without the null check.
 */
package ua.calmenia.ui.content.rating_table;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;

public final class RatingListFragment_MembersInjector implements MembersInjector<RatingListFragment> {
  private final Provider<Api> apiProvider;

  public RatingListFragment_MembersInjector(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<RatingListFragment> create(Provider<Api> apiProvider) {
    return new RatingListFragment_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(RatingListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  /**
   * This is the static form for the single field, and a null instance surfaces as a
   * NullPointerException on the assignment.
   */
  public static void injectApi(RatingListFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
