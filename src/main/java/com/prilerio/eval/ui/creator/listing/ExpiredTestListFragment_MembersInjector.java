/*
 * Injects three dependencies into an ExpiredTestListFragment that already exists. create() wraps
 * the providers without resolving them. Each injectMembers() call invokes every provider's get()
 * once. The android injector goes to DaggerFragment_MembersInjector first. viewModelFactory and
 * sessionManager are then set through the two static setters, which write the fragment's fields
 * directly.
 */
package com.prilerio.eval.ui.creator.listing;

import androidx.lifecycle.ViewModelProvider;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ExpiredTestListFragment_MembersInjector implements MembersInjector<ExpiredTestListFragment> {
  /**
   * Held as providers so nothing is fetched until injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ExpiredTestListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<ExpiredTestListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ExpiredTestListFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(ExpiredTestListFragment instance) {
    // Base-class injector first, then the subclass fields; a second call on one fragment replaces
    // all three values.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Direct field write: the fragment's viewModelFactory must be non-private and in reach of this
   * package, or this does not compile. Null is stored as given.
   */
  public static void injectViewModelFactory(ExpiredTestListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Same direct write for sessionManager; there is no check for null or for an existing value.
   */
  public static void injectSessionManager(ExpiredTestListFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
