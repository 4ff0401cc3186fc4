/*
 * Fills three members of a TestOverViewFragment that already exists: the Android injector
 * inherited from the fragment base class, a SessionManager, and a ViewModelProvider.Factory. The
 * providers are stored at construction, and each injectMembers call takes one value from each. The
 * two static setters write the fragment's own fields directly, so other code can inject either
 * value on its own without building this injector.
 */
package com.prilerio.eval.ui.testplayer;

import androidx.lifecycle.ViewModelProvider;

import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TestOverViewFragment_MembersInjector implements MembersInjector<TestOverViewFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TestOverViewFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TestOverViewFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TestOverViewFragment_MembersInjector(androidInjectorProvider, sessionManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TestOverViewFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The inherited Android injector is set first, then the fragment's own session manager and
    // view model factory.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The field is assigned from this class, so it cannot be private in TestOverViewFragment. It has
   * to stay visible within the package.
   */
  public static void injectSessionManager(TestOverViewFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Like the session manager, this writes the fragment field directly, with no check for null.
   */
  public static void injectViewModelFactory(TestOverViewFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
