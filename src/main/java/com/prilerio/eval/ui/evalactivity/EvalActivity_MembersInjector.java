/*
 * Fills the injectable fields of an EvalActivity that already exists, using two providers: one for
 * the Android injector that child injection relies on, and one for the SessionManager. The
 * providers are captured once when the injector is built. Each injectMembers call asks both
 * providers for a value at that moment, so whether activities share a SessionManager depends on
 * how that provider is scoped.
 */
package com.prilerio.eval.ui.evalactivity;

import com.prilerio.eval.base.BaseActivity_MembersInjector;
import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class EvalActivity_MembersInjector implements MembersInjector<EvalActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public EvalActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<EvalActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new EvalActivity_MembersInjector(androidInjectorProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(EvalActivity instance) {
    // Neither field is written here. Each value goes through the static setter of the injector
    // that owns it, the Android injector first and then the session manager.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
  }
}
