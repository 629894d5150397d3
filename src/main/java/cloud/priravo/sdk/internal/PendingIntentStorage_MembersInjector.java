/*
 * Sets the context field of a PendingIntentStorage from a Dagger Context provider. injectMembers
 * asks the provider once per call and passes the result to the static injectContext, which can
 * also be called on its own.
 */
package cloud.priravo.sdk.internal;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PendingIntentStorage_MembersInjector implements MembersInjector<PendingIntentStorage> {
  private final Provider<Context> contextProvider;

  public PendingIntentStorage_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PendingIntentStorage> create(
      Provider<Context> contextProvider) {
    return new PendingIntentStorage_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(PendingIntentStorage instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(PendingIntentStorage instance, Context context) {
    // The field is written directly with no null check, so a null from the provider is stored as
    // it is.
    instance.context = context;
  }
}
