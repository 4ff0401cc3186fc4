/*
 * Fills three members of a TestPlayerFragment that already exists: the inherited Android injector,
 * a SessionManager, and a ViewModelProvider.Factory. The providers are stored at construction, and
 * each injectMembers call takes one value from each. The two static setters write the fragment's
 * own fields directly, so other code can inject either value on its own without this injector.
 */
package com.prilerio.eval.ui.testplayer;

import androidx.lifecycle.ViewModelProvider;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TestPlayerFragment_MembersInjector implements MembersInjector<TestPlayerFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TestPlayerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TestPlayerFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TestPlayerFragment_MembersInjector(androidInjectorProvider, sessionManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TestPlayerFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The inherited Android injector is set first, then the fragment's own session manager and
    // view model factory.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectSessionManager(TestPlayerFragment instance,
      SessionManager sessionManager) {
    // This assignment comes from another class, so the field cannot be private in
    // TestPlayerFragment.
    instance.sessionManager = sessionManager;
  }

  public static void injectViewModelFactory(TestPlayerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The factory field is written as given, with no check for null.
    instance.viewModelFactory = viewModelFactory;
  }
}
