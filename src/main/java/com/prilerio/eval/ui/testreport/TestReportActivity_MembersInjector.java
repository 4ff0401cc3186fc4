/*
 * Sets the injected fields of a TestReportActivity that other code has already constructed,
 * whereas the matching factory also creates the activity. Both values are read from providers at
 * injection time. The dispatching Android injector goes to the DaggerAppCompatActivity base
 * setter, and the SessionManager goes to the BaseActivity setter, so this class holds no
 * field-writing code of its own.
 */
package com.prilerio.eval.ui.testreport;

import com.prilerio.eval.base.BaseActivity_MembersInjector;
import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class TestReportActivity_MembersInjector implements MembersInjector<TestReportActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public TestReportActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<TestReportActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new TestReportActivity_MembersInjector(androidInjectorProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(TestReportActivity instance) {
    // Each provider is read once per call, giving exactly one value per field, and a repeated call
    // overwrites both fields with fresh provider results.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
  }
}
