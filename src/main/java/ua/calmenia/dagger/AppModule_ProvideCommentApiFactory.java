/*
 * Wraps AppModule.provideCommentApi as a Factory whose get() calls the module method each time and
 * throws a NullPointerException if it returns null.
 */
package ua.calmenia.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ua.calmenia.api.CommentApi;

public final class AppModule_ProvideCommentApiFactory implements Factory<CommentApi> {
  private final AppModule module;

  public AppModule_ProvideCommentApiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CommentApi get() {
    // No providers are needed here because the module method takes no arguments.
    return Preconditions.checkNotNull(
        module.provideCommentApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentApi> create(AppModule module) {
    return new AppModule_ProvideCommentApiFactory(module);
  }
}
