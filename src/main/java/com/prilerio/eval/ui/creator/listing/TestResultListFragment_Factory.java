/*
 * Builds a TestResultListFragment and sets its three injected fields. get() creates the fragment
 * through newInstance() and writes the android injector through DaggerFragment_MembersInjector. It
 * then writes the session manager and the view-model factory through the static setters of
 * TestResultListFragment_MembersInjector. Here the session manager comes before the view-model
 * factory, the reverse of the other fragment factories in this package.
 */
package com.prilerio.eval.ui.creator.listing;

import androidx.lifecycle.ViewModelProvider;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestResultListFragment_Factory implements Factory<TestResultListFragment> {
  /**
   * Each provider is resolved once per get() call.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * The parameter order is session manager then view-model factory. The two Provider types differ,
   * so swapping the arguments fails to compile instead of crossing the fields.
   */
  public TestResultListFragment_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public TestResultListFragment get() {
    TestResultListFragment instance = newInstance();
    // Base-class injector first, then the session manager, then the view-model factory, matching
    // injectMembers.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    TestResultListFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    TestResultListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  public static TestResultListFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TestResultListFragment_Factory(androidInjectorProvider, sessionManagerProvider, viewModelFactoryProvider);
  }

  /**
   * Constructor only; neither sessionManager nor viewModelFactory is assigned by this call.
   */
  public static TestResultListFragment newInstance() {
    return new TestResultListFragment();
  }
}
