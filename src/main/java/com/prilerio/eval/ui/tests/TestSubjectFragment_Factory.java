/*
 * Constructs TestSubjectFragment instances and sets their three injected members before returning
 * them. get creates the fragment with newInstance and sets the dispatching Android injector
 * through the DaggerFragment base setter. It then sets the SessionManager and the
 * ViewModelProvider.Factory through TestSubjectFragment_MembersInjector's static setters, so
 * construction and injection happen in one step for the caller.
 */
package com.prilerio.eval.ui.tests;

import androidx.lifecycle.ViewModelProvider;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestSubjectFragment_Factory implements Factory<TestSubjectFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TestSubjectFragment_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public TestSubjectFragment get() {
    // Each call builds a separate fragment, and the factory holds none of them.
    TestSubjectFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    TestSubjectFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    TestSubjectFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Static creator that stores the three providers in constructor order: injector, session
   * manager, view-model factory.
   */
  public static TestSubjectFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TestSubjectFragment_Factory(androidInjectorProvider, sessionManagerProvider, viewModelFactoryProvider);
  }

  public static TestSubjectFragment newInstance() {
    return new TestSubjectFragment();
  }
}
