/*
 * Fills the injectable fields of a BaseActivity from two providers. Each provider is asked again
 * on every injection, so the providers decide whether instances are shared.
 */
package com.prilerio.eval.base;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Injects a BaseActivity with the Dagger activity base's AndroidInjector and its SessionManager.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new BaseActivity_MembersInjector(androidInjectorProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Dagger's activity base is injected first, then the SessionManager; injection must finish
    // before the activity reads sessionManager, a lateinit property that throws if it is read
    // while unset.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectSessionManager(BaseActivity instance, SessionManager sessionManager) {
    // Writes the Kotlin property directly, because lateinit exposes its backing field to Java.
    instance.sessionManager = sessionManager;
  }
}
