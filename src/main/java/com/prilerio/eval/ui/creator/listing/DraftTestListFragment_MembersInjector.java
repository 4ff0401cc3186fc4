/*
 * Fills the injected fields of a DraftTestListFragment that already exists. create() and the
 * constructor only store the three providers. injectMembers() resolves each provider once per call
 * and passes the android injector to DaggerFragment_MembersInjector. It then assigns
 * viewModelFactory and sessionManager through the two static setters below.
 * DraftTestListFragment_Factory.get() calls the same static setters, so both paths write these
 * fields identically.
 */
package com.prilerio.eval.ui.creator.listing;

import androidx.lifecycle.ViewModelProvider;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class DraftTestListFragment_MembersInjector implements MembersInjector<DraftTestListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public DraftTestListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<DraftTestListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new DraftTestListFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(DraftTestListFragment instance) {
    // Calling injectMembers again on the same fragment overwrites all three fields with new
    // provider results.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Assigns the field directly, so viewModelFactory on the fragment must stay visible from this
   * package; making it private stops this line compiling. A null argument is stored without any
   * check.
   */
  public static void injectViewModelFactory(DraftTestListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Same direct assignment for sessionManager, with the same visibility requirement and no null
   * check.
   */
  public static void injectSessionManager(DraftTestListFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
