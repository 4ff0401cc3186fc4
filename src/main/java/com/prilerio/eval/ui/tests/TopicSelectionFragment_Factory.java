/*
 * Builds a TopicSelectionFragment and fills in its dependencies in one step. get() constructs the
 * fragment with its no-argument constructor, then sets the Android injector through
 * DaggerFragment's injector, and the session manager and view model factory through
 * TopicSelectionFragment_MembersInjector's static setters. The three providers are stored at
 * construction and queried again on each get(), so their scoping decides whether fragments share
 * the same session manager or factory.
 */
package com.prilerio.eval.ui.tests;

import androidx.lifecycle.ViewModelProvider;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicSelectionFragment_Factory implements Factory<TopicSelectionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TopicSelectionFragment_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public TopicSelectionFragment get() {
    TopicSelectionFragment instance = newInstance();
    // The base-class field is set before the subclass's own fields, the same superclass-first
    // order that TopicSelectionFragment_MembersInjector.injectMembers uses.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    TopicSelectionFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    TopicSelectionFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  public static TopicSelectionFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TopicSelectionFragment_Factory(androidInjectorProvider, sessionManagerProvider, viewModelFactoryProvider);
  }

  /**
   * Returns a bare fragment with none of its injected fields set, so callers must inject it before
   * use.
   */
  public static TopicSelectionFragment newInstance() {
    return new TopicSelectionFragment();
  }
}
