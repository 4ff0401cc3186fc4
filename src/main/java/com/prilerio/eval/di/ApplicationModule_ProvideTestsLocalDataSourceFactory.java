/*
 * Supplies a TestsDataSource to Dagger by handing an EvalDatabase and a SessionManager to
 * ApplicationModule.provideTestsLocalDataSource. Both come from their own providers, so how often
 * they are rebuilt depends on those providers' scoping. The result must be non-null, or injection
 * stops with a NullPointerException.
 */
package com.prilerio.eval.di;

import com.prilerio.eval.data.source.TestsDataSource;
import com.prilerio.eval.data.source.local.EvalDatabase;
import com.prilerio.eval.data.source.local.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTestsLocalDataSourceFactory implements Factory<TestsDataSource> {
  private final Provider<EvalDatabase> databaseProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ApplicationModule_ProvideTestsLocalDataSourceFactory(
      Provider<EvalDatabase> databaseProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.databaseProvider = databaseProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public TestsDataSource get() {
    // Java evaluates arguments left to right, so the database is resolved before the session
    // manager. If building the database throws, the session manager is never requested.
    return provideTestsLocalDataSource(databaseProvider.get(), sessionManagerProvider.get());
  }

  public static ApplicationModule_ProvideTestsLocalDataSourceFactory create(
      Provider<EvalDatabase> databaseProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ApplicationModule_ProvideTestsLocalDataSourceFactory(databaseProvider, sessionManagerProvider);
  }

  /**
   * Takes ready-made instances instead of providers, so code that already holds a database and a
   * session manager can build the data source directly. The null check still applies.
   */
  public static TestsDataSource provideTestsLocalDataSource(EvalDatabase database,
      SessionManager sessionManager) {
    return Preconditions.checkNotNull(ApplicationModule.provideTestsLocalDataSource( database, sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
