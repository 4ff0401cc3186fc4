/*
 * Writes two dependencies into a SubjectSelectionFragment that already exists. The providers given
 * to create are held for the injector's lifetime and read again on every injectMembers call. The
 * Android injector is set through the DaggerFragment helper, and the session manager is set
 * through this class's own static setter.
 */
package com.prilerio.eval.ui.creator.selection;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SubjectSelectionFragment_MembersInjector implements MembersInjector<SubjectSelectionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public SubjectSelectionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<SubjectSelectionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new SubjectSelectionFragment_MembersInjector(androidInjectorProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(final SubjectSelectionFragment instance) {
    // The order is fixed: the base-class field is set first, then the field declared for this
    // fragment. Calling injectMembers twice fetches and overwrites both fields again.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Does a plain field store with no check. A null session manager is kept as it is, and any
   * earlier value is replaced.
   */
  public static void injectSessionManager(SubjectSelectionFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
