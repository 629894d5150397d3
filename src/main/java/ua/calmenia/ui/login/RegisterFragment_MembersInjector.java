/*
 * Sets the Api field of a RegisterFragment from a Provider, calling get() on each injection.
 * injectMembers throws NullPointerException for a null fragment, while the static injectApi makes
 * the same assignment without that check.
 */
package ua.calmenia.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.calmenia.api.Api;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<Api> apiProvider;

  public RegisterFragment_MembersInjector(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<RegisterFragment> create(Provider<Api> apiProvider) {
    return new RegisterFragment_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(RegisterFragment instance, Provider<Api> apiProvider) {
    instance.api = apiProvider.get();
  }
}
