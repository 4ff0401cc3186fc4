/*
 * Injects an EditTestFragment with the Android injector, a tests repository, the session manager
 * and a ViewModelProvider.Factory. Its structure matches AddQuestionsFragment_MembersInjector
 * field for field. create or the constructor keeps the four providers, and each injectMembers call
 * fetches one value from each. Those values are written in a fixed order: the Android injector
 * through the DaggerFragment helper, then the repository, the session manager and the factory.
 */
package com.prilerio.eval.ui.creator.test;

import androidx.lifecycle.ViewModelProvider;

import com.prilerio.eval.data.source.TestsRepository;
import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class EditTestFragment_MembersInjector implements MembersInjector<EditTestFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<TestsRepository> testsRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Takes the same four providers in the same order as the AddQuestionsFragment injector. create
   * passes them straight to this constructor.
   */
  public EditTestFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TestsRepository> testsRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.testsRepositoryProvider = testsRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EditTestFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TestsRepository> testsRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EditTestFragment_MembersInjector(androidInjectorProvider, testsRepositoryProvider, sessionManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(final EditTestFragment instance) {
    // The providers are queried in this order on every call. If one of them throws, the fields
    // after it stay unset.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectTestsRepository(instance, testsRepositoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The static setters assign non-private fields directly with no validation, so any caller can
   * replace one dependency. The value the provider gave, null included, is stored without change.
   */
  public static void injectTestsRepository(EditTestFragment instance,
      TestsRepository testsRepository) {
    instance.testsRepository = testsRepository;
  }

  public static void injectSessionManager(EditTestFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectViewModelFactory(EditTestFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
