/*
 * Fills the injected fields of a TestResultListFragment that already exists. create() stores the
 * providers in the order android injector, session manager, view-model factory. injectMembers()
 * resolves each provider once per call and writes the values in that same order. The base-class
 * injector is handled by DaggerFragment_MembersInjector; the two static setters here assign the
 * fragment's fields directly. TestResultListFragment_Factory.get() calls those setters as well.
 */
package com.prilerio.eval.ui.creator.listing;

import androidx.lifecycle.ViewModelProvider;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TestResultListFragment_MembersInjector implements MembersInjector<TestResultListFragment> {
  /**
   * Nothing is fetched from these providers until injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TestResultListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TestResultListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TestResultListFragment_MembersInjector(androidInjectorProvider, sessionManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TestResultListFragment instance) {
    // A second call on one fragment overwrites all three fields with new provider results.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Direct assignment, so sessionManager on the fragment must be visible from this package or this
   * does not compile. Null is stored unchecked.
   */
  public static void injectSessionManager(TestResultListFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Same direct write for viewModelFactory, with no null check and no guard against replacing a
   * value already set.
   */
  public static void injectViewModelFactory(TestResultListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
