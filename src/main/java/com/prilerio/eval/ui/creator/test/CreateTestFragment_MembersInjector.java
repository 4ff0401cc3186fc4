/*
 * Fills a CreateTestFragment with its Android injector, an EvalDatabase, a
 * ViewModelProvider.Factory and the session manager. Unlike the repository-based test injectors
 * beside it, this one hands the fragment the database itself. Its providers also come in a
 * different order: database, then view model factory, then session manager. injectMembers reads
 * each provider once per call and assigns the fields in that same order, after the Android
 * injector.
 */
package com.prilerio.eval.ui.creator.test;

import androidx.lifecycle.ViewModelProvider;

import com.prilerio.eval.data.source.local.EvalDatabase;
import com.prilerio.eval.data.source.local.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CreateTestFragment_MembersInjector implements MembersInjector<CreateTestFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<EvalDatabase> evalDatabaseProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * The parameter order differs from AddQuestionsFragment_MembersInjector and
   * EditTestFragment_MembersInjector. Check it when wiring or changing either class.
   */
  public CreateTestFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EvalDatabase> evalDatabaseProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.evalDatabaseProvider = evalDatabaseProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<CreateTestFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<EvalDatabase> evalDatabaseProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new CreateTestFragment_MembersInjector(androidInjectorProvider, evalDatabaseProvider, viewModelFactoryProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(final CreateTestFragment instance) {
    // The DaggerFragment helper must run as part of injection. It sets the base-class Android
    // injector field, which none of the setters below touch.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectEvalDatabase(instance, evalDatabaseProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Assigns the database reference with no check, so the fragment holds whatever object the
   * provider returned, including null.
   */
  public static void injectEvalDatabase(CreateTestFragment instance, EvalDatabase evalDatabase) {
    instance.evalDatabase = evalDatabase;
  }

  public static void injectViewModelFactory(CreateTestFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSessionManager(CreateTestFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
