/*
 * Sets the injectable fields of an existing ClassSelectionFragment. The constructor and create
 * only store the two providers, and nothing is fetched from them until injectMembers runs. That
 * call asks each provider once, then assigns the Android injector and the session manager in that
 * order.
 */
package com.prilerio.eval.ui.creator.selection;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ClassSelectionFragment_MembersInjector implements MembersInjector<ClassSelectionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ClassSelectionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<ClassSelectionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ClassSelectionFragment_MembersInjector(androidInjectorProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(final ClassSelectionFragment instance) {
    // If the first provider's get throws, the session manager is never assigned and the fragment
    // keeps whatever value that field held before.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Assigns the non-private field directly with no null check. Other code can use it to replace
   * only the session manager without going through injectMembers.
   */
  public static void injectSessionManager(ClassSelectionFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
