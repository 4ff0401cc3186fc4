/*
 * Fills the injected fields of an EditTestActivity that already exists, for example one that
 * Android itself created, rather than constructing a new one. injectMembers reads the Android
 * injector and the session manager from their providers on every call and sets them in that order.
 * These are the same two steps that EditTestActivity_Factory.get runs after construction.
 */
package com.prilerio.eval.ui.creator;

import com.prilerio.eval.base.BaseActivity_MembersInjector;
import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class EditTestActivity_MembersInjector implements MembersInjector<EditTestActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public EditTestActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers.
   */
  public static MembersInjector<EditTestActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new EditTestActivity_MembersInjector(androidInjectorProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(EditTestActivity instance) {
    // Each call reads the providers again, so injecting the same activity twice sets whatever the
    // providers return the second time.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
  }
}
