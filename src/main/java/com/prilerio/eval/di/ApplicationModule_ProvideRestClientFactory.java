package com.prilerio.eval.di;

import com.prilerio.eval.data.source.remote.RestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The module method takes no arguments, so one stateless factory instance is shared by every
 * caller.
 */
public final class ApplicationModule_ProvideRestClientFactory implements Factory<RestClient> {
  private static final ApplicationModule_ProvideRestClientFactory INSTANCE = new ApplicationModule_ProvideRestClientFactory();

  @Override
  public RestClient get() {
    return provideRestClient();
  }

  public static ApplicationModule_ProvideRestClientFactory create() {
    return INSTANCE;
  }

  /**
   * Each call runs ApplicationModule.provideRestClient again; a null result throws
   * NullPointerException.
   */
  public static RestClient provideRestClient() {
    return Preconditions.checkNotNull(ApplicationModule.provideRestClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
