/*
 * Builds BoardSelectionActivity instances and fills their fields in one step, so get returns an
 * object that is ready to use. The constructor or create keeps two providers, and each get queries
 * both. The Android injector goes in through the DaggerAppCompatActivity helper. The session
 * manager goes in through the shared BaseActivity helper, which the fragment injectors do not use.
 */
package com.prilerio.eval.ui.creator.selection;

import com.prilerio.eval.base.BaseActivity_MembersInjector;
import com.prilerio.eval.data.source.local.SessionManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoardSelectionActivity_Factory implements Factory<BoardSelectionActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public BoardSelectionActivity_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public BoardSelectionActivity get() {
    // The activity is built first with no arguments, and its dependencies are set afterwards
    // through fields. A new object is therefore returned on every get call.
    BoardSelectionActivity instance = new BoardSelectionActivity();
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    return instance;
  }

  public static BoardSelectionActivity_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new BoardSelectionActivity_Factory(androidInjectorProvider, sessionManagerProvider);
  }

  /**
   * Returns a bare activity whose injectable fields are still unset. They stay unset until
   * something such as BoardSelectionActivity_MembersInjector fills them.
   */
  public static BoardSelectionActivity newInstance() {
    return new BoardSelectionActivity();
  }
}
