/*
 * Supplies an AddQuestionsFragment with four dependencies: the Android injector, a tests
 * repository, the session manager and a ViewModelProvider.Factory. The constructor or create
 * stores the providers, and every injectMembers call reads them again. That call sets the Android
 * injector first and then the three fragment fields in the order of their declarations. The
 * factory is the type a ViewModelProvider accepts for creating view models, and it arrives in the
 * same pass as the data sources.
 */
package com.prilerio.eval.ui.creator.test;

import androidx.lifecycle.ViewModelProvider;

import com.prilerio.eval.data.source.TestsRepository;
import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AddQuestionsFragment_MembersInjector implements MembersInjector<AddQuestionsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<TestsRepository> testsRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Providers are taken in the order Android injector, repository, session manager, view model
   * factory. create forwards them unchanged.
   */
  public AddQuestionsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TestsRepository> testsRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.testsRepositoryProvider = testsRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddQuestionsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TestsRepository> testsRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddQuestionsFragment_MembersInjector(androidInjectorProvider, testsRepositoryProvider, sessionManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(final AddQuestionsFragment instance) {
    // All four assignments finish before injectMembers returns. If any provider's get throws, the
    // fields after it are left unset.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectTestsRepository(instance, testsRepositoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Each static setter here assigns one non-private field directly and checks nothing. Code
   * outside injectMembers can therefore replace a single dependency, and passing null stores null.
   */
  public static void injectTestsRepository(AddQuestionsFragment instance,
      TestsRepository testsRepository) {
    instance.testsRepository = testsRepository;
  }

  public static void injectSessionManager(AddQuestionsFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectViewModelFactory(AddQuestionsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
