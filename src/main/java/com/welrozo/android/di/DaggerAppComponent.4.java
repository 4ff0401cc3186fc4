package com.welrozo.android.di;

import androidx.lifecycle.ViewModel;
import com.prilerio.eval.data.source.TestsRepository;
import com.prilerio.eval.data.source.local.EvalDatabase;
import com.prilerio.eval.data.source.local.SessionManager;
import com.prilerio.eval.di.ActivityBindingModule_GetEditTestActivity;
import com.prilerio.eval.di.ActivityBindingModule_GetLeaderBoardActivity;
import com.prilerio.eval.di.EvalViewModelFactory;
import com.prilerio.eval.ui.creator.CreateTestViewModel;
import com.prilerio.eval.ui.creator.CreateTestViewModel_Factory;
import com.prilerio.eval.ui.creator.CreatorModule_CreateTestFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetAddQuestionsFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetBoardSelectionFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetClassSelectionFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetEditTestFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetFragmentB$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetFragmentC$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetSubjectSelectionFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetTestResultListFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_TestListFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.EditTestActivity;
import com.prilerio.eval.ui.creator.listing.DraftTestListFragment;
import com.prilerio.eval.ui.creator.listing.DraftTestListFragment_MembersInjector;
import com.prilerio.eval.ui.creator.listing.ExpiredTestListFragment;
import com.prilerio.eval.ui.creator.listing.ExpiredTestListFragment_MembersInjector;
import com.prilerio.eval.ui.creator.listing.LeaderBoardActivity;
import com.prilerio.eval.ui.creator.listing.SharedTestListFragment;
import com.prilerio.eval.ui.creator.listing.SharedTestListFragment_MembersInjector;
import com.prilerio.eval.ui.creator.test.CreateTestFragment;
import com.prilerio.eval.ui.creator.test.CreateTestFragment_MembersInjector;
import com.prilerio.eval.ui.tests.TestsViewModel;
import com.prilerio.eval.ui.tests.TestsViewModel_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Shared bindings owned by the application component. The nested subcomponents read them through
  // DaggerAppComponent.this, so they have to be set before any subcomponent is created.
  private Provider<TestsRepository> bindRepositoryProvider;

  private Provider<EvalDatabase> provideDataBaseProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  // Holds the fragment subcomponents for an EditTestActivity. Each fragment subcomponent injects
  // its fragment using injectors owned by this activity subcomponent and bindings owned by the
  // application component.
  private final class EditTestActivitySubcomponentImpl implements ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent {

    /**
     * Injects an ExpiredTestListFragment with the activity's Android injector, a view model
     * factory that can build TestsViewModel and CreateTestViewModel, and the session manager.
     */
    private final class ExpiredTestListFragmentSubcomponentImpl implements CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent {
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private Provider<TestsViewModel> testsViewModelProvider;

      private ExpiredTestListFragmentSubcomponentImpl(ExpiredTestListFragment expiredTestListFragmentParam) {

        initialize(expiredTestListFragmentParam);

      }

      /**
       * A new map is built on every call, but it only holds the two providers created in
       * initialize, so each entry still hands out a fresh view model instance from the shared
       * repository provider.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        // The map keys must be the exact view model classes the factory is asked for; a class not
        // listed here cannot be created by the EvalViewModelFactory built from this map.
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ExpiredTestListFragment expiredTestListFragmentParam) {
        // Both view model providers read bindRepositoryProvider from the outer component, so that
        // field must already be set before any fragment subcomponent is created.
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(ExpiredTestListFragment fragment) {
        injectExpiredTestListFragment(fragment);
      }

      private ExpiredTestListFragment injectExpiredTestListFragment(ExpiredTestListFragment instance) {
        // The fragment's Android injector comes from the enclosing activity subcomponent, so
        // fragments attached to an EditTestActivity resolve their own children through that
        // activity's injector map and not through the application one.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EditTestActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        ExpiredTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        // provideSessionManagerProvider.get() is called once per injection; whether each fragment
        // shares one SessionManager depends on how that provider is scoped, not on this class.
        ExpiredTestListFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class ExpiredTestListFragmentSubcomponentFactory implements CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent create(
          ExpiredTestListFragment instance) {
        // A null fragment fails here with a NullPointerException before a subcomponent is built,
        // so inject is never reached with null.
        Preconditions.checkNotNull(instance);
        return new ExpiredTestListFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Works like the expired list subcomponent but for DraftTestListFragment, with the same two
     * view models on offer.
     */
    private final class DraftTestListFragmentSubcomponentImpl implements CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent {
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private Provider<TestsViewModel> testsViewModelProvider;

      private DraftTestListFragmentSubcomponentImpl(DraftTestListFragment draftTestListFragmentParam) {

        initialize(draftTestListFragmentParam);

      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final DraftTestListFragment draftTestListFragmentParam) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(DraftTestListFragment fragment) {
        injectDraftTestListFragment(fragment);
      }

      private DraftTestListFragment injectDraftTestListFragment(DraftTestListFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EditTestActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        DraftTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        DraftTestListFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class DraftTestListFragmentSubcomponentFactory implements CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent create(
          DraftTestListFragment instance) {
        Preconditions.checkNotNull(instance);
        return new DraftTestListFragmentSubcomponentImpl(instance);
      }
    }

    private final class SharedTestListFragmentSubcomponentFactory implements CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent create(
          SharedTestListFragment instance) {
        Preconditions.checkNotNull(instance);
        return new SharedTestListFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Works like the expired list subcomponent but for SharedTestListFragment, with the same two
     * view models on offer.
     */
    private final class SharedTestListFragmentSubcomponentImpl implements CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent {
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private Provider<TestsViewModel> testsViewModelProvider;

      private SharedTestListFragmentSubcomponentImpl(SharedTestListFragment sharedTestListFragmentParam) {

        initialize(sharedTestListFragmentParam);

      }

      @SuppressWarnings("unchecked")
      private void initialize(final SharedTestListFragment sharedTestListFragmentParam) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(SharedTestListFragment fragment) {
        injectSharedTestListFragment(fragment);
      }

      private SharedTestListFragment injectSharedTestListFragment(SharedTestListFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EditTestActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        SharedTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        SharedTestListFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }
    }

    /**
     * Injects a CreateTestFragment. Unlike the list fragments, it also receives the EvalDatabase
     * directly.
     */
    private final class CreateTestFragmentSubcomponentImpl implements CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent {
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private Provider<TestsViewModel> testsViewModelProvider;

      private CreateTestFragmentSubcomponentImpl(CreateTestFragment createTestFragmentParam) {

        initialize(createTestFragmentParam);

      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final CreateTestFragment createTestFragmentParam) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(CreateTestFragment fragment) {
        injectCreateTestFragment(fragment);
      }

      private CreateTestFragment injectCreateTestFragment(CreateTestFragment instance) {
        // The members are injected in order: the Android injector first, then the database, the
        // view model factory and the session manager. Each value is fetched at injection time, not
        // when the subcomponent is created.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EditTestActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // This fragment is the only one here that also receives the EvalDatabase; its provider is
        // read from the outer component, so it has to be initialised before this fragment is
        // injected.
        CreateTestFragment_MembersInjector.injectEvalDatabase(instance, DaggerAppComponent.this.provideDataBaseProvider.get());
        // A new EvalViewModelFactory is built for each injection, but it wraps providers kept by
        // this subcomponent, so every factory created here produces view models backed by the same
        // repository provider.
        CreateTestFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        CreateTestFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class CreateTestFragmentSubcomponentFactory implements CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent create(
          CreateTestFragment instance) {
        Preconditions.checkNotNull(instance);
        return new CreateTestFragmentSubcomponentImpl(instance);
      }
    }
  }

  // Builds one EditTestActivity subcomponent per activity instance it is given. A null activity is
  // rejected before anything is created.
  private final class EditTestActivitySubcomponentFactory implements ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent create(EditTestActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EditTestActivitySubcomponentImpl(instance);
    }
  }

  // Per-activity subcomponent for LeaderBoardActivity. It keeps one factory provider for each
  // fragment type the activity may host.
  private final class LeaderBoardActivitySubcomponentImpl implements ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent {
    /**
     * initialize fills in these factory providers, and the activity's injector map is built from
     * them, so every fragment type the activity hosts needs an entry here.
     */
    private Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory> addQuestionsFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory> boardSelectFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory> subjectSelectionFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory> classSelectionFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory> expiredTestListFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory> draftTestListFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory> editTestFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory> testResultListFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory> sharedTestListFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory> createTestFragmentSubcomponentFactoryProvider;

    private LeaderBoardActivitySubcomponentImpl(LeaderBoardActivity leaderBoardActivityParam) {

      initialize(leaderBoardActivityParam);
    }

  }
}
