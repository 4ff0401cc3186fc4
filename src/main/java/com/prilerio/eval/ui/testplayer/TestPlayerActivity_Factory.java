/*
 * Creates TestPlayerActivity objects with the no-argument constructor and sets their injected
 * fields at once, so get returns an activity that is ready to use. create only wraps the two
 * providers. newInstance returns a bare activity with neither field set, so code that calls it
 * must do the injection itself.
 */
package com.prilerio.eval.ui.testplayer;

import com.prilerio.eval.base.BaseActivity_MembersInjector;
import com.prilerio.eval.data.source.local.SessionManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestPlayerActivity_Factory implements Factory<TestPlayerActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public TestPlayerActivity_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public TestPlayerActivity get() {
    // Each get call constructs a new activity and asks both providers again. The Android injector
    // is set before the session manager.
    TestPlayerActivity instance = newInstance();
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    return instance;
  }

  public static TestPlayerActivity_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new TestPlayerActivity_Factory(androidInjectorProvider, sessionManagerProvider);
  }

  public static TestPlayerActivity newInstance() {
    return new TestPlayerActivity();
  }
}
