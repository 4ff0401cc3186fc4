/*
 * Fills in the three dependencies of a TimerNotificationService that already exists: injectMembers
 * takes the session manager, the database and the repository from their providers and assigns each
 * through a static setter. No constructor is involved, so the service must be injected before it
 * uses these fields.
 */
package com.prilerio.eval.util;

import com.prilerio.eval.data.source.TestsRepository;
import com.prilerio.eval.data.source.local.EvalDatabase;
import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimerNotificationService_MembersInjector implements MembersInjector<TimerNotificationService> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<EvalDatabase> evalDatabaseProvider;

  private final Provider<TestsRepository> testsRepositoryProvider;

  public TimerNotificationService_MembersInjector(Provider<SessionManager> sessionManagerProvider,
      Provider<EvalDatabase> evalDatabaseProvider,
      Provider<TestsRepository> testsRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.evalDatabaseProvider = evalDatabaseProvider;
    this.testsRepositoryProvider = testsRepositoryProvider;
  }

  public static MembersInjector<TimerNotificationService> create(
      Provider<SessionManager> sessionManagerProvider, Provider<EvalDatabase> evalDatabaseProvider,
      Provider<TestsRepository> testsRepositoryProvider) {
    return new TimerNotificationService_MembersInjector(sessionManagerProvider, evalDatabaseProvider, testsRepositoryProvider);
  }

  /**
   * Each provider is queried once per call, so injecting the same service twice can replace its
   * fields with different objects if the bindings are unscoped.
   */
  @Override
  public void injectMembers(TimerNotificationService instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
    injectEvalDatabase(instance, evalDatabaseProvider.get());
    injectTestsRepository(instance, testsRepositoryProvider.get());
  }

  public static void injectSessionManager(TimerNotificationService instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Assigns the field directly and needs no provider, like the other two setters.
   */
  public static void injectEvalDatabase(TimerNotificationService instance,
      EvalDatabase evalDatabase) {
    instance.evalDatabase = evalDatabase;
  }

  public static void injectTestsRepository(TimerNotificationService instance,
      TestsRepository testsRepository) {
    instance.testsRepository = testsRepository;
  }
}
