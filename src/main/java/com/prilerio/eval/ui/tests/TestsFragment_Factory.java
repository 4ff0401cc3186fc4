/*
 * Constructs TestsFragment instances with their injected members already set. get calls
 * newInstance, then sets the Android injector through the DaggerFragment base setter. It then sets
 * the ViewModelProvider.Factory and the SessionManager through TestsFragment_MembersInjector's
 * static setters. Unlike the other fragment factories, the view-model factory is handled before
 * the session manager, in both the constructor arguments and the injection order.
 */
package com.prilerio.eval.ui.tests;

import androidx.lifecycle.ViewModelProvider;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestsFragment_Factory implements Factory<TestsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public TestsFragment_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public TestsFragment get() {
    // A new fragment is created on each call and not retained by the factory.
    TestsFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    TestsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    TestsFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    return instance;
  }

  /**
   * The argument order here is injector, view-model factory, then session manager, and it must
   * match the constructor.
   */
  public static TestsFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new TestsFragment_Factory(androidInjectorProvider, viewModelFactoryProvider, sessionManagerProvider);
  }

  public static TestsFragment newInstance() {
    return new TestsFragment();
  }
}
