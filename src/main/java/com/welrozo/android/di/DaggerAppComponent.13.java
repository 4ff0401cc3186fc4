package com.welrozo.android.di;

import androidx.lifecycle.ViewModel;
import com.prilerio.eval.data.source.TestsRepository;
import com.prilerio.eval.data.source.local.EvalDatabase;
import com.prilerio.eval.data.source.local.SessionManager;
import com.prilerio.eval.di.ActivityBindingModule_TestCreationActivity;
import com.prilerio.eval.di.EvalViewModelFactory;
import com.prilerio.eval.ui.creator.CreateTestViewModel;
import com.prilerio.eval.ui.creator.CreateTestViewModel_Factory;
import com.prilerio.eval.ui.creator.CreatorModule_CreateTestFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetAddQuestionsFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetBoardSelectionFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetClassSelectionFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetFragmentB$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetFragmentC$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetSubjectSelectionFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetTestResultListFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_TestListFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.TestCreationActivity;
import com.prilerio.eval.ui.creator.listing.DraftTestListFragment;
import com.prilerio.eval.ui.creator.listing.DraftTestListFragment_MembersInjector;
import com.prilerio.eval.ui.creator.listing.ExpiredTestListFragment;
import com.prilerio.eval.ui.creator.listing.ExpiredTestListFragment_MembersInjector;
import com.prilerio.eval.ui.creator.listing.SharedTestListFragment;
import com.prilerio.eval.ui.creator.listing.SharedTestListFragment_MembersInjector;
import com.prilerio.eval.ui.creator.listing.TestResultListFragment;
import com.prilerio.eval.ui.creator.selection.BoardSelectFragment;
import com.prilerio.eval.ui.creator.selection.BoardSelectFragment_MembersInjector;
import com.prilerio.eval.ui.creator.selection.ClassSelectionFragment;
import com.prilerio.eval.ui.creator.selection.ClassSelectionFragment_MembersInjector;
import com.prilerio.eval.ui.creator.selection.SubjectSelectionFragment;
import com.prilerio.eval.ui.creator.selection.SubjectSelectionFragment_MembersInjector;
import com.prilerio.eval.ui.creator.test.AddQuestionsFragment;
import com.prilerio.eval.ui.creator.test.AddQuestionsFragment_MembersInjector;
import com.prilerio.eval.ui.creator.test.CreateTestFragment;
import com.prilerio.eval.ui.creator.test.CreateTestFragment_MembersInjector;
import com.prilerio.eval.ui.tests.TestsViewModel;
import com.prilerio.eval.ui.tests.TestsViewModel_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root component for the app graph. Fragment subcomponents read the three provider fields below,
 * so these fields must be assigned before any TestCreationActivity subcomponent is created.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<TestsRepository> bindRepositoryProvider;
  private Provider<EvalDatabase> provideDataBaseProvider;
  private Provider<SessionManager> provideSessionManagerProvider;

  /**
   * Creates one activity subcomponent per TestCreationActivity instance.
   */
  private final class TestCreationActivitySubcomponentFactory implements ActivityBindingModule_TestCreationActivity.TestCreationActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_TestCreationActivity.TestCreationActivitySubcomponent create(
        TestCreationActivity activity) {
      // Throws NullPointerException on a null activity, so no subcomponent is ever built without
      // one.
      Preconditions.checkNotNull(activity);
      return new TestCreationActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Activity-level subcomponent. Each nested factory builds a fresh fragment subcomponent per
   * fragment instance. Fragments receive their own child injector from
   * getDispatchingAndroidInjectorOfObject, so nested fragments can inject as well.
   */
  private final class TestCreationActivitySubcomponentImpl implements ActivityBindingModule_TestCreationActivity.TestCreationActivitySubcomponent {
    private final class TestResultListFragmentSubcomponentFactory implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent create(
          TestResultListFragment fragment) {
        // Throws NullPointerException on a null fragment. The same rule holds in every fragment
        // factory below.
        Preconditions.checkNotNull(fragment);
        return new TestResultListFragmentSubcomponentImpl(fragment);
      }
    }

    private final class SharedTestListFragmentSubcomponentFactory implements CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent create(
          SharedTestListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SharedTestListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Gives the shared-list fragment a view model factory that can build TestsViewModel and
     * CreateTestViewModel, plus the session manager.
     */
    private final class SharedTestListFragmentSubcomponentImpl implements CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent {
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private Provider<TestsViewModel> testsViewModelProvider;

      private SharedTestListFragmentSubcomponentImpl(SharedTestListFragment fragment) {
        initialize(fragment);

      }

      /**
       * Builds a new two-entry map on every call. The capacity of 2 matches the two puts. A view
       * model class missing from this map cannot be built through the factory below.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, testsViewModelProvider).put(CreateTestViewModel.class, createTestViewModelProvider).build();
      }

      /**
       * Returns a new factory per call. Each injection gets its own factory over this
       * subcomponent's providers.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Captures the repository provider, not a repository. The repository is only fetched when a
       * view model is built, so bindRepositoryProvider must already be assigned when this
       * subcomponent is constructed. The fragment argument is not used here.
       */
      private void initialize(final SharedTestListFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(SharedTestListFragment fragment) {
        injectSharedTestListFragment(fragment);
      }

      /**
       * Assigns fields only and returns the same instance. The calls are independent of each
       * other, but all of them read provider fields that must already be set.
       */
      private SharedTestListFragment injectSharedTestListFragment(
          SharedTestListFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TestCreationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        SharedTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        // The session manager is fetched at injection time. Whether fragments share one instance
        // depends on how that provider is scoped.
        SharedTestListFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class CreateTestFragmentSubcomponentFactory implements CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent create(
          CreateTestFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new CreateTestFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Same view model wiring as the shared-list subcomponent. This fragment also gets the database
     * directly.
     */
    private final class CreateTestFragmentSubcomponentImpl implements CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent {
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private Provider<TestsViewModel> testsViewModelProvider;

      private CreateTestFragmentSubcomponentImpl(CreateTestFragment fragment) {
        initialize(fragment);

      }

      /**
       * New two-entry map per call. Both view model classes must be registered here for the
       * factory to create them.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, testsViewModelProvider).put(CreateTestViewModel.class, createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * The repository is resolved lazily through the captured provider each time a view model is
       * created.
       */
      private void initialize(final CreateTestFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(CreateTestFragment fragment) {
        injectCreateTestFragment(fragment);
      }

      /**
       * Injects the database, the view model factory and the session manager, each fetched from
       * its provider at this moment.
       */
      private CreateTestFragment injectCreateTestFragment(CreateTestFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TestCreationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        CreateTestFragment_MembersInjector.injectEvalDatabase(instance, DaggerAppComponent.this.provideDataBaseProvider.get());
        CreateTestFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        CreateTestFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class DraftTestListFragmentSubcomponentFactory implements CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent create(
          DraftTestListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new DraftTestListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Draft-list subcomponent. Its wiring matches the shared-list one: a view model factory plus
     * the session manager.
     */
    private final class DraftTestListFragmentSubcomponentImpl implements CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent {
      private Provider<CreateTestViewModel> createTestViewModelProvider;
      private Provider<TestsViewModel> testsViewModelProvider;

      private DraftTestListFragmentSubcomponentImpl(DraftTestListFragment fragment) {
        initialize(fragment);
      }

      /**
       * New map per call, keyed by view model class with one provider each.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, testsViewModelProvider).put(CreateTestViewModel.class, createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Stores providers only. No repository is obtained until a view model is requested.
       */
      private void initialize(final DraftTestListFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(DraftTestListFragment fragment) {
        injectDraftTestListFragment(fragment);
      }

      /**
       * Sets the child injector, the view model factory and the session manager, then returns the
       * same instance.
       */
      private DraftTestListFragment injectDraftTestListFragment(
          DraftTestListFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TestCreationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        DraftTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        DraftTestListFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class ExpiredTestListFragmentSubcomponentFactory implements CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent create(
          ExpiredTestListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ExpiredTestListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Expired-list subcomponent, wired the same as the draft and shared lists.
     */
    private final class ExpiredTestListFragmentSubcomponentImpl implements CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent {
      private Provider<CreateTestViewModel> createTestViewModelProvider;
      private Provider<TestsViewModel> testsViewModelProvider;

      private ExpiredTestListFragmentSubcomponentImpl(ExpiredTestListFragment fragment) {
        initialize(fragment);
      }

      /**
       * New map per call. An unregistered view model class cannot be created by the resulting
       * factory.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, testsViewModelProvider).put(CreateTestViewModel.class, createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Captures the outer repository provider, which must be non-null by the time a view model is
       * built.
       */
      private void initialize(final ExpiredTestListFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(ExpiredTestListFragment fragment) {
        injectExpiredTestListFragment(fragment);
      }

      /**
       * Assigns fields on the given instance and returns it unchanged otherwise.
       */
      private ExpiredTestListFragment injectExpiredTestListFragment(
          ExpiredTestListFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TestCreationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        ExpiredTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        ExpiredTestListFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class BoardSelectFragmentSubcomponentFactory implements CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent create(
          BoardSelectFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new BoardSelectFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Board selection holds no view model providers. Only the child injector and the session
     * manager are injected. The constructor does not use its fragment argument.
     */
    private final class BoardSelectFragmentSubcomponentImpl implements CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent {
      private BoardSelectFragmentSubcomponentImpl(BoardSelectFragment fragment) {


      }

      @Override
      public void inject(BoardSelectFragment fragment) {
        injectBoardSelectFragment(fragment);
      }

      /**
       * The session manager is fetched per injection from the outer component's provider.
       */
      private BoardSelectFragment injectBoardSelectFragment(BoardSelectFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TestCreationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        BoardSelectFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class ClassSelectionFragmentSubcomponentFactory implements CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent create(
          ClassSelectionFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ClassSelectionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Class selection has the same shape as board selection: no view model wiring, and the
     * constructor argument is unused.
     */
    private final class ClassSelectionFragmentSubcomponentImpl implements CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent {
      private ClassSelectionFragmentSubcomponentImpl(ClassSelectionFragment fragment) {


      }

      @Override
      public void inject(ClassSelectionFragment fragment) {
        injectClassSelectionFragment(fragment);
      }

      /**
       * Injects only the child injector and the session manager.
       */
      private ClassSelectionFragment injectClassSelectionFragment(ClassSelectionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TestCreationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        ClassSelectionFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class SubjectSelectionFragmentSubcomponentFactory implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent create(
          SubjectSelectionFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SubjectSelectionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Subject selection also has no view model wiring, and its constructor argument is unused.
     */
    private final class SubjectSelectionFragmentSubcomponentImpl implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent {
      private SubjectSelectionFragmentSubcomponentImpl(SubjectSelectionFragment fragment) {


      }

      @Override
      public void inject(SubjectSelectionFragment fragment) {
        injectSubjectSelectionFragment(fragment);
      }

      /**
       * Injects only the child injector and the session manager.
       */
      private SubjectSelectionFragment injectSubjectSelectionFragment(
          SubjectSelectionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TestCreationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        SubjectSelectionFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class AddQuestionsFragmentSubcomponentFactory implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent create(
          AddQuestionsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new AddQuestionsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Add-questions subcomponent. Besides the view model factory, it hands the fragment the
     * repository directly.
     */
    private final class AddQuestionsFragmentSubcomponentImpl implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent {
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private Provider<TestsViewModel> testsViewModelProvider;

      private AddQuestionsFragmentSubcomponentImpl(AddQuestionsFragment fragment) {
        initialize(fragment);

      }

      /**
       * New two-entry map per call, covering TestsViewModel and CreateTestViewModel.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, testsViewModelProvider).put(CreateTestViewModel.class, createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * These view model providers resolve the repository lazily, while the direct field injection
       * below fetches it eagerly at injection time.
       */
      private void initialize(final AddQuestionsFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(AddQuestionsFragment fragment) {
        injectAddQuestionsFragment(fragment);
      }

      /**
       * The repository here comes from the same provider the view models use. Whether the fragment
       * and its view models see one instance depends on that provider's scoping.
       */
      private AddQuestionsFragment injectAddQuestionsFragment(AddQuestionsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TestCreationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        AddQuestionsFragment_MembersInjector.injectTestsRepository(instance, DaggerAppComponent.this.bindRepositoryProvider.get());
        AddQuestionsFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        AddQuestionsFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }
  }
}
