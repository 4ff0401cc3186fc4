/*
 * Injects members into a LeaderBoardFragment that already exists. injectMembers reads each of
 * three providers once. It passes the dispatching Android injector to the DaggerFragment base
 * setter. It then passes the SessionManager and ViewModelProvider.Factory to the static setters
 * below, which LeaderBoardFragment_Factory also calls after constructing a fragment.
 */
package com.prilerio.eval.ui.tests;

import androidx.lifecycle.ViewModelProvider;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class LeaderBoardFragment_MembersInjector implements MembersInjector<LeaderBoardFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LeaderBoardFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LeaderBoardFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LeaderBoardFragment_MembersInjector(androidInjectorProvider, sessionManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LeaderBoardFragment instance) {
    // Calling injectMembers again on the same fragment overwrites all three fields with values
    // newly taken from the providers.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    LeaderBoardFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    LeaderBoardFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly with no null check, so sessionManager must be accessible from this
   * package.
   */
  public static void injectSessionManager(LeaderBoardFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * The same direct, unchecked assignment, for viewModelFactory; injectMembers calls it last,
   * after the session manager is set.
   */
  public static void injectViewModelFactory(LeaderBoardFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
