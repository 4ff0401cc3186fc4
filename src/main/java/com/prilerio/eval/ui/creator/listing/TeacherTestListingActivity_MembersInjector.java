/*
 * Injects an existing TeacherTestListingActivity with its android injector and session manager.
 * Both fields belong to base types, so injectMembers delegates each write to the
 * DaggerAppCompatActivity and BaseActivity member injectors instead of defining setters here. Each
 * call resolves both providers once.
 */
package com.prilerio.eval.ui.creator.listing;

import com.prilerio.eval.base.BaseActivity_MembersInjector;
import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class TeacherTestListingActivity_MembersInjector implements MembersInjector<TeacherTestListingActivity> {
  /**
   * Held unresolved until injectMembers asks for it.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public TeacherTestListingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<TeacherTestListingActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new TeacherTestListingActivity_MembersInjector(androidInjectorProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(TeacherTestListingActivity instance) {
    // Base android injector first, then the base activity's session manager; a repeat call
    // replaces both values.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
  }
}
