/*
 * Fills the fields of a BoardSelectionActivity that was constructed elsewhere. injectMembers takes
 * one value from each of the two providers kept since create. It passes them, in order, to the
 * DaggerAppCompatActivity helper and the shared BaseActivity helper. Unlike the fragment
 * injectors, this class has no setter of its own.
 */
package com.prilerio.eval.ui.creator.selection;

import com.prilerio.eval.base.BaseActivity_MembersInjector;
import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class BoardSelectionActivity_MembersInjector implements MembersInjector<BoardSelectionActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public BoardSelectionActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<BoardSelectionActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new BoardSelectionActivity_MembersInjector(androidInjectorProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(final BoardSelectionActivity instance) {
    // Makes the same two assignments as BoardSelectionActivity_Factory.get but does not construct
    // the activity. If a dependency is added to one path, the other must get it too, or activities
    // built one way will differ from those built the other way.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
  }
}
