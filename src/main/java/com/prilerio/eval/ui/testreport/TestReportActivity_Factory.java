/*
 * Builds TestReportActivity instances for Dagger and sets their injected fields before returning
 * them. get constructs the activity through the no-argument newInstance. It then sets the Android
 * injector declared on DaggerAppCompatActivity and the SessionManager declared on BaseActivity.
 * Both are written through those classes' static setters, so no field writes are repeated here.
 */
package com.prilerio.eval.ui.testreport;

import com.prilerio.eval.base.BaseActivity_MembersInjector;
import com.prilerio.eval.data.source.local.SessionManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestReportActivity_Factory implements Factory<TestReportActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public TestReportActivity_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public TestReportActivity get() {
    // The activity must be constructed first because both setters below write into an existing
    // object, and the activity is returned with both fields set.
    TestReportActivity instance = newInstance();
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the two providers; neither provider is called until get
   * runs.
   */
  public static TestReportActivity_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new TestReportActivity_Factory(androidInjectorProvider, sessionManagerProvider);
  }

  public static TestReportActivity newInstance() {
    return new TestReportActivity();
  }
}
