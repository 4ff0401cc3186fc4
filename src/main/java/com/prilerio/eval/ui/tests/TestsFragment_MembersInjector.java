/*
 * Injects three members into a TestsFragment that other code has already constructed. Each
 * provider is read once per injectMembers call. The Android injector goes to the DaggerFragment
 * base setter, then the ViewModelProvider.Factory and the SessionManager go to the static setters
 * below. TestsFragment_Factory calls those same setters after constructing a fragment.
 */
package com.prilerio.eval.ui.tests;

import androidx.lifecycle.ViewModelProvider;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TestsFragment_MembersInjector implements MembersInjector<TestsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public TestsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<TestsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new TestsFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(TestsFragment instance) {
    // The view-model factory is set before the session manager, following the provider order taken
    // by the constructor.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    TestsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    TestsFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Direct assignment with no null check, so TestsFragment's viewModelFactory field must be
   * visible from this package.
   */
  public static void injectViewModelFactory(TestsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The same unchecked write for sessionManager; repeated injection simply overwrites it.
   */
  public static void injectSessionManager(TestsFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
