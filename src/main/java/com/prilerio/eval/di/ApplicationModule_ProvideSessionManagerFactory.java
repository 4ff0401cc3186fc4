/*
 * Supplies a SessionManager to Dagger by passing the Context from contextProvider to
 * ApplicationModule.provideSessionManager. The result must be non-null.
 */
package com.prilerio.eval.di;

import android.content.Context;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSessionManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionManager get() {
    // Each get() calls the module again, so two requests through an unscoped provider can yield
    // two different SessionManager objects.
    return provideSessionManager(contextProvider.get());
  }

  public static ApplicationModule_ProvideSessionManagerFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideSessionManagerFactory(contextProvider);
  }

  public static SessionManager provideSessionManager(Context context) {
    // The static form lets callers that already hold a Context get the same null-checked result
    // without going through a provider.
    return Preconditions.checkNotNull(ApplicationModule.provideSessionManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
