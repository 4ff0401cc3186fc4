/*
 * Builds a LeaderBoardActivity and injects its two dependencies. The android injector is set
 * through DaggerAppCompatActivity_MembersInjector, and the SessionManager through
 * BaseActivity_MembersInjector. No field is assigned by code in this class; both writes go through
 * the injectors of the activity's base types. Unlike the fragment factories, there is no
 * view-model factory provider.
 */
package com.prilerio.eval.ui.creator.listing;

import com.prilerio.eval.base.BaseActivity_MembersInjector;
import com.prilerio.eval.data.source.local.SessionManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeaderBoardActivity_Factory implements Factory<LeaderBoardActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public LeaderBoardActivity_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public LeaderBoardActivity get() {
    LeaderBoardActivity instance = newInstance();
    // The android injector is set before the session manager, the same order as
    // LeaderBoardActivity_MembersInjector.injectMembers.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    return instance;
  }

  public static LeaderBoardActivity_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new LeaderBoardActivity_Factory(androidInjectorProvider, sessionManagerProvider);
  }

  /**
   * Plain construction with no injection; neither dependency is set on an activity made only by
   * this call.
   */
  public static LeaderBoardActivity newInstance() {
    return new LeaderBoardActivity();
  }
}
