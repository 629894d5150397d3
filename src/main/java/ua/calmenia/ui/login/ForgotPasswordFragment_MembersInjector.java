/*
 * Dagger MembersInjector that sets ForgotPasswordFragment's api field from the Api provider;
 * injectMembers rejects a null fragment.
 */
package ua.calmenia.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;

public final class ForgotPasswordFragment_MembersInjector
    implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<Api> apiProvider;

  public ForgotPasswordFragment_MembersInjector(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(Provider<Api> apiProvider) {
    return new ForgotPasswordFragment_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  /**
   * Same assignment as injectMembers but without the null check, so a null instance fails on the
   * field write.
   */
  public static void injectApi(ForgotPasswordFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
