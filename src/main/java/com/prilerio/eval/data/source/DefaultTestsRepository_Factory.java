/*
 * Builds DefaultTestsRepository for Dagger. get() asks each of the three providers once and passes
 * the values, in order, to newInstance, which calls the constructor. create wraps the providers,
 * while newInstance builds from ready values.
 */
package com.prilerio.eval.data.source;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new DefaultTestsRepository over the two data sources and the session
 * manager; scoping is left to the providers.
 */
public final class DefaultTestsRepository_Factory implements Factory<DefaultTestsRepository> {
  /**
   * The remote and local sources share the type TestsDataSource, so only argument position tells
   * them apart; swapping the first two providers passed to create would swap the sources without
   * any compile error.
   */
  private final Provider<TestsDataSource> testsRemoteDataSourceProvider;

  private final Provider<TestsDataSource> testsLocalDataSourceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public DefaultTestsRepository_Factory(Provider<TestsDataSource> testsRemoteDataSourceProvider,
      Provider<TestsDataSource> testsLocalDataSourceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.testsRemoteDataSourceProvider = testsRemoteDataSourceProvider;
    this.testsLocalDataSourceProvider = testsLocalDataSourceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public DefaultTestsRepository get() {
    // There is no caching here: every call builds a new repository.
    return newInstance(testsRemoteDataSourceProvider.get(), testsLocalDataSourceProvider.get(), sessionManagerProvider.get());
  }

  public static DefaultTestsRepository_Factory create(
      Provider<TestsDataSource> testsRemoteDataSourceProvider,
      Provider<TestsDataSource> testsLocalDataSourceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new DefaultTestsRepository_Factory(testsRemoteDataSourceProvider, testsLocalDataSourceProvider, sessionManagerProvider);
  }

  public static DefaultTestsRepository newInstance(TestsDataSource testsRemoteDataSource,
      TestsDataSource testsLocalDataSource, SessionManager sessionManager) {
    return new DefaultTestsRepository(testsRemoteDataSource, testsLocalDataSource, sessionManager);
  }
}
