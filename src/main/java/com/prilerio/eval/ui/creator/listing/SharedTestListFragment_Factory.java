/*
 * Builds a SharedTestListFragment and sets its injected fields in one step. get() creates the
 * fragment through newInstance() and resolves each of the three providers once. It writes the
 * android injector through DaggerFragment_MembersInjector, then the view-model factory and session
 * manager through the static setters of SharedTestListFragment_MembersInjector. create() only
 * stores the providers; nothing is resolved until get() is called.
 */
package com.prilerio.eval.ui.creator.listing;

import androidx.lifecycle.ViewModelProvider;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedTestListFragment_Factory implements Factory<SharedTestListFragment> {
  /**
   * Kept as providers so each get() call draws fresh values, one set per fragment.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public SharedTestListFragment_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public SharedTestListFragment get() {
    SharedTestListFragment instance = newInstance();
    // The base-class injector goes in before the subclass fields, matching injectMembers in the
    // sibling injector.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    SharedTestListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    SharedTestListFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    return instance;
  }

  public static SharedTestListFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new SharedTestListFragment_Factory(androidInjectorProvider, viewModelFactoryProvider, sessionManagerProvider);
  }

  /**
   * Constructor only; viewModelFactory and sessionManager are not assigned by this call.
   */
  public static SharedTestListFragment newInstance() {
    return new SharedTestListFragment();
  }
}
