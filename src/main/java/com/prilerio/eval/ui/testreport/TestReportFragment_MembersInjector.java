/*
 * Injects three members into an existing TestReportFragment. The dispatching Android injector goes
 * through the DaggerFragment base setter. A SessionManager and a ViewModelProvider.Factory go
 * through static setters declared here, which write the fragment's fields directly. Those fields
 * therefore have to be visible from this package.
 */
package com.prilerio.eval.ui.testreport;

import androidx.lifecycle.ViewModelProvider;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TestReportFragment_MembersInjector implements MembersInjector<TestReportFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Source of the value stored in the fragment's viewModelFactory field, read anew on every
   * injectMembers call.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TestReportFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TestReportFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TestReportFragment_MembersInjector(androidInjectorProvider, sessionManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TestReportFragment instance) {
    // The base-class member is set first and the fragment's own fields after it, in the same order
    // as the providers passed to the constructor.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    TestReportFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    TestReportFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Plain assignment with no check, so a null argument is stored as is, and other code may call
   * this to set the one field without a provider.
   */
  public static void injectSessionManager(TestReportFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectViewModelFactory(TestReportFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
