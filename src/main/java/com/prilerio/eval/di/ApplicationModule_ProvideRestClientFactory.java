/*
 * Supplies a RestClient to Dagger. The current Context is taken from contextProvider on each
 * request, and the client returned by the module method must not be null.
 */
package com.prilerio.eval.di;

import android.content.Context;

import com.prilerio.eval.data.source.remote.RestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the RestClient from the provided Context (which holds the server address setting)
 * through ApplicationModule.provideRestClient.
 */
public final class ApplicationModule_ProvideRestClientFactory implements Factory<RestClient> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideRestClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RestClient get() {
    // A new Context lookup and a new call to ApplicationModule.provideRestClient happen on every
    // get(). Any reuse of one client comes from scoping outside this class.
    return provideRestClient(contextProvider.get());
  }

  public static ApplicationModule_ProvideRestClientFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideRestClientFactory(contextProvider);
  }

  public static RestClient provideRestClient(Context context) {
    // A null RestClient from the module raises a NullPointerException here with the given message,
    // so callers of get() never receive null.
    return Preconditions.checkNotNull(ApplicationModule.provideRestClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
