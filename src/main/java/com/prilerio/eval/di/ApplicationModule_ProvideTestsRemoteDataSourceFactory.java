/*
 * Supplies a TestsDataSource by passing a RestClient and a SessionManager to
 * ApplicationModule.provideTestsRemoteDataSource. It has the same declared type as the local data
 * source factory but different dependencies. Every get() resolves both providers and calls the
 * module anew, and a null result from the module stops injection with a NullPointerException.
 */
package com.prilerio.eval.di;

import com.prilerio.eval.data.source.TestsDataSource;
import com.prilerio.eval.data.source.local.SessionManager;
import com.prilerio.eval.data.source.remote.RestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTestsRemoteDataSourceFactory implements Factory<TestsDataSource> {
  private final Provider<RestClient> restClientProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ApplicationModule_ProvideTestsRemoteDataSourceFactory(
      Provider<RestClient> restClientProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.restClientProvider = restClientProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public TestsDataSource get() {
    // The RestClient is requested first, then the SessionManager, because arguments are evaluated
    // left to right. An exception from the first provider leaves the second untouched.
    return provideTestsRemoteDataSource(restClientProvider.get(), sessionManagerProvider.get());
  }

  public static ApplicationModule_ProvideTestsRemoteDataSourceFactory create(
      Provider<RestClient> restClientProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ApplicationModule_ProvideTestsRemoteDataSourceFactory(restClientProvider, sessionManagerProvider);
  }

  public static TestsDataSource provideTestsRemoteDataSource(RestClient restClient,
      SessionManager sessionManager) {
    // The message passed to checkNotNull names the broken rule when the module returns null, so
    // the failure points to the provider method and not to a later caller.
    return Preconditions.checkNotNull(ApplicationModule.provideTestsRemoteDataSource( restClient, sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
