/*
 * Dagger Factory that builds a new InternalStorageJsonUtil on each get(), reading Context and Gson
 * from their providers at that moment. The static create() is a shortcut for the constructor.
 */
package cloud.priravo.sdk.storage;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternalStorageJsonUtil_Factory implements Factory<InternalStorageJsonUtil> {
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;


  public InternalStorageJsonUtil_Factory(
       Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public InternalStorageJsonUtil get() {
    // Each instance made here gets its own executor, so tasks are ordered per instance, not across
    // instances.
    return new InternalStorageJsonUtil(contextProvider.get(), gsonProvider.get());
  }

  public static InternalStorageJsonUtil_Factory create(
       Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new InternalStorageJsonUtil_Factory(contextProvider, gsonProvider);
  }
}
