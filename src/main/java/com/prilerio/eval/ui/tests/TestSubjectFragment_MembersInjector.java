/*
 * Sets the three injected members of a TestSubjectFragment that was constructed elsewhere.
 * injectMembers reads each provider once. The Android injector goes to the DaggerFragment base
 * setter, and the SessionManager and ViewModelProvider.Factory go to the static setters declared
 * below. TestSubjectFragment_Factory reuses those same setters right after it creates a fragment.
 */
package com.prilerio.eval.ui.tests;

import androidx.lifecycle.ViewModelProvider;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TestSubjectFragment_MembersInjector implements MembersInjector<TestSubjectFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TestSubjectFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TestSubjectFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TestSubjectFragment_MembersInjector(androidInjectorProvider, sessionManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TestSubjectFragment instance) {
    // A repeated call on the same fragment replaces every field with values newly read from the
    // providers.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    TestSubjectFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    TestSubjectFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Direct field write with no check, so a null is stored unchanged; the fragment's sessionManager
   * must be visible from this package.
   */
  public static void injectSessionManager(TestSubjectFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Same unchecked write for viewModelFactory, done last in injectMembers.
   */
  public static void injectViewModelFactory(TestSubjectFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
