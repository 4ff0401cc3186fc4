/*
 * Creates an EditTestActivity through its no-argument constructor and then fills its injected
 * fields. get builds the instance, sets the Android injector, and then hands over the session
 * manager, taking each value from its provider at the moment of the call. The static create and
 * newInstance methods build either the factory itself or a bare activity that has no fields set.
 */
package com.prilerio.eval.ui.creator;

import com.prilerio.eval.base.BaseActivity_MembersInjector;
import com.prilerio.eval.data.source.local.SessionManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditTestActivity_Factory implements Factory<EditTestActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public EditTestActivity_Factory(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public EditTestActivity get() {
    // The constructor takes no dependencies, so both of them reach the activity only through the
    // field injection below.
    EditTestActivity instance = newInstance();
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    return instance;
  }

  public static EditTestActivity_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new EditTestActivity_Factory(androidInjectorProvider, sessionManagerProvider);
  }

  /**
   * The result has neither the injector nor the session manager set until get or
   * EditTestActivity_MembersInjector fills them in.
   */
  public static EditTestActivity newInstance() {
    return new EditTestActivity();
  }
}
