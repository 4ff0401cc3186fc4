/*
 * Builds a TeacherTestListingActivity and injects its android injector and session manager. get()
 * creates the activity through newInstance(), then hands the two provider results to the member
 * injectors of the activity's base types. It writes no field itself. create() only wraps the
 * providers, so neither dependency is resolved before get().
 */
package com.prilerio.eval.ui.creator.listing;

import com.prilerio.eval.base.BaseActivity_MembersInjector;
import com.prilerio.eval.data.source.local.SessionManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeacherTestListingActivity_Factory implements Factory<TeacherTestListingActivity> {
  /**
   * Providers are resolved on every get() call, once per activity built.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public TeacherTestListingActivity_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public TeacherTestListingActivity get() {
    TeacherTestListingActivity instance = newInstance();
    // The android injector is set before the session manager, the same order as the activity's
    // members injector.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    return instance;
  }

  public static TeacherTestListingActivity_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new TeacherTestListingActivity_Factory(androidInjectorProvider, sessionManagerProvider);
  }

  /**
   * Plain construction; the activity has no dependencies set until an injector runs on it.
   */
  public static TeacherTestListingActivity newInstance() {
    return new TeacherTestListingActivity();
  }
}
