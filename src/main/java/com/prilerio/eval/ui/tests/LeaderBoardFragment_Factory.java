/*
 * Constructs LeaderBoardFragment instances and fills their three injected members before handing
 * them out. get calls the no-argument newInstance. It then writes the dispatching Android injector
 * through the DaggerFragment base setter. The SessionManager and ViewModelProvider.Factory are
 * written through the static setters of LeaderBoardFragment_MembersInjector, so all field
 * assignments live in that one class.
 */
package com.prilerio.eval.ui.tests;

import androidx.lifecycle.ViewModelProvider;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeaderBoardFragment_Factory implements Factory<LeaderBoardFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LeaderBoardFragment_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public LeaderBoardFragment get() {
    // Each call creates a new fragment, and the factory keeps no reference to it after returning.
    LeaderBoardFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    LeaderBoardFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    LeaderBoardFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Arguments must come in constructor order, namely injector, session manager, then view-model
   * factory; none of them is queried before get.
   */
  public static LeaderBoardFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LeaderBoardFragment_Factory(androidInjectorProvider, sessionManagerProvider, viewModelFactoryProvider);
  }

  public static LeaderBoardFragment newInstance() {
    return new LeaderBoardFragment();
  }
}
