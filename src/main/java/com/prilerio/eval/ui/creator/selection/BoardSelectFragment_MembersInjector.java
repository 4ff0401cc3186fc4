/*
 * Fills the injectable fields of a BoardSelectFragment that has already been constructed. create
 * stores two providers. Each injectMembers call then takes one value from each provider and writes
 * it into the fragment: first the Android injector, through the DaggerFragment helper, and then
 * the session manager, through the static setter below.
 */
package com.prilerio.eval.ui.creator.selection;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BoardSelectFragment_MembersInjector implements MembersInjector<BoardSelectFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public BoardSelectFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<BoardSelectFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new BoardSelectFragment_MembersInjector(androidInjectorProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(final BoardSelectFragment instance) {
    // Both providers are asked again on every call, so whether two fragments share one object
    // depends on how each provider is bound.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * This setter is static, so one field can be set without an injector instance. It writes a
   * non-private field directly and checks nothing, so a null value is stored as it is.
   */
  public static void injectSessionManager(BoardSelectFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
