package com.welrozo.android.di;

import androidx.lifecycle.ViewModel;
import com.prilerio.eval.data.source.TestsRepository;
import com.prilerio.eval.data.source.local.EvalDatabase;
import com.prilerio.eval.data.source.local.SessionManager;
import com.prilerio.eval.di.ActivityBindingModule_GetBoardSelectionActivity;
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
import com.prilerio.eval.ui.creator.listing.DraftTestListFragment;
import com.prilerio.eval.ui.creator.listing.DraftTestListFragment_MembersInjector;
import com.prilerio.eval.ui.creator.listing.ExpiredTestListFragment;
import com.prilerio.eval.ui.creator.listing.ExpiredTestListFragment_MembersInjector;
import com.prilerio.eval.ui.creator.listing.SharedTestListFragment;
import com.prilerio.eval.ui.creator.listing.SharedTestListFragment_MembersInjector;
import com.prilerio.eval.ui.creator.listing.TestResultListFragment;
import com.prilerio.eval.ui.creator.listing.TestResultListFragment_MembersInjector;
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
 * Component holding the database, session and repository providers that every nested subcomponent
 * reads directly; they must be set before any fragment is injected.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<EvalDatabase> provideDataBaseProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<TestsRepository> bindRepositoryProvider;

  /**
   * Subcomponent for the board selection activity; its nested factories and subcomponents read the
   * outer providers, so each depends on this enclosing instance.
   */
  private final class BoardSelectionActivitySubcomponentImpl
      implements ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent {

    /**
     * Each factory rejects a null fragment through checkNotNull before building a subcomponent, so
     * the subcomponent constructors never see null.
     */
    private final class BoardSelectFragmentSubcomponentFactory
        implements CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent create(
          BoardSelectFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new BoardSelectFragmentSubcomponentImpl(fragment);
      }
    }

    private final class ClassSelectionFragmentSubcomponentFactory
        implements CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent create(
          ClassSelectionFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ClassSelectionFragmentSubcomponentImpl(fragment);
      }
    }

    private final class SubjectSelectionFragmentSubcomponentFactory
        implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent create(
          SubjectSelectionFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SubjectSelectionFragmentSubcomponentImpl(fragment);
      }
    }

    private final class DraftTestListFragmentSubcomponentFactory
        implements CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent create(
          DraftTestListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new DraftTestListFragmentSubcomponentImpl(fragment);
      }
    }

    private final class SharedTestListFragmentSubcomponentFactory
        implements CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent create(
          SharedTestListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SharedTestListFragmentSubcomponentImpl(fragment);
      }
    }

    private final class ExpiredTestListFragmentSubcomponentFactory
        implements CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent create(
          ExpiredTestListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ExpiredTestListFragmentSubcomponentImpl(fragment);
      }
    }

    private final class TestResultListFragmentSubcomponentFactory
        implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent create(
          TestResultListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new TestResultListFragmentSubcomponentImpl(fragment);
      }
    }

    private final class AddQuestionsFragmentSubcomponentFactory
        implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent create(
          AddQuestionsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new AddQuestionsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * The three selection fragments need only the Android injector and the SessionManager; they
     * get no ViewModel factory.
     */
    private final class BoardSelectFragmentSubcomponentImpl
        implements CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent {
      /**
       * The fragment is not kept; injection uses only the instance passed to inject.
       */
      private BoardSelectFragmentSubcomponentImpl(BoardSelectFragment fragment) {

      }

      @Override
      public void inject(BoardSelectFragment fragment) {
        injectBoardSelectFragment(fragment);
      }

      /**
       * Returns the same instance it was given, after setting its members.
       */
      private BoardSelectFragment injectBoardSelectFragment(BoardSelectFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        BoardSelectFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class ClassSelectionFragmentSubcomponentImpl
        implements CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent {
      private ClassSelectionFragmentSubcomponentImpl(ClassSelectionFragment fragment) {

      }

      @Override
      public void inject(ClassSelectionFragment fragment) {
        injectClassSelectionFragment(fragment);
      }

      private ClassSelectionFragment injectClassSelectionFragment(ClassSelectionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ClassSelectionFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class SubjectSelectionFragmentSubcomponentImpl
        implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent {
      private SubjectSelectionFragmentSubcomponentImpl(SubjectSelectionFragment fragment) {

      }

      @Override
      public void inject(SubjectSelectionFragment fragment) {
        injectSubjectSelectionFragment(fragment);
      }

      private SubjectSelectionFragment injectSubjectSelectionFragment(SubjectSelectionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        SubjectSelectionFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Each list and test subcomponent builds its own pair of ViewModel providers in initialize;
     * the pairs are not shared between subcomponents.
     */
    private final class DraftTestListFragmentSubcomponentImpl
        implements CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;

      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private DraftTestListFragmentSubcomponentImpl(DraftTestListFragment fragment) {
        initialize(fragment);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        // The map is rebuilt on every call, but the providers in it are the fields set once in
        // initialize, so only the map object is new; keys are the ViewModel classes the factory
        // can create, and a class not listed here has no provider in this subcomponent.
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        // Each call wraps a fresh map, so every injection hands the fragment its own factory
        // instance; the ViewModel providers behind it are shared within this subcomponent.
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Must run before any inject call, because getMapOfClassOfAndProviderOfViewModel reads these
       * fields; called from the constructor so they are never null when inject runs. The fragment
       * argument is not read.
       */
      private void initialize(final DraftTestListFragment fragment) {
        // Both ViewModel providers are built from the same outer bindRepositoryProvider, so each
        // ViewModel gets its repository from that one binding.
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(DraftTestListFragment fragment) {
        injectDraftTestListFragment(fragment);
      }

      private DraftTestListFragment injectDraftTestListFragment(DraftTestListFragment instance) {
        // The Android injector is set first on every fragment here, before the fragment-specific
        // members.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // The factory is built per injection from this subcomponent's providers, not taken from
        // the outer component.
        DraftTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        // SessionManager comes from the outer component's provider, so its scoping is decided
        // there, not per fragment.
        DraftTestListFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class SharedTestListFragmentSubcomponentImpl
        implements CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;

      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private SharedTestListFragmentSubcomponentImpl(SharedTestListFragment fragment) {
        initialize(fragment);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final SharedTestListFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(SharedTestListFragment fragment) {
        injectSharedTestListFragment(fragment);
      }

      private SharedTestListFragment injectSharedTestListFragment(SharedTestListFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        SharedTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        SharedTestListFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class ExpiredTestListFragmentSubcomponentImpl
        implements CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;

      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private ExpiredTestListFragmentSubcomponentImpl(ExpiredTestListFragment fragment) {
        initialize(fragment);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final ExpiredTestListFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(ExpiredTestListFragment fragment) {
        injectExpiredTestListFragment(fragment);
      }

      private ExpiredTestListFragment injectExpiredTestListFragment(ExpiredTestListFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ExpiredTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        ExpiredTestListFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class TestResultListFragmentSubcomponentImpl
        implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;

      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private TestResultListFragmentSubcomponentImpl(TestResultListFragment fragment) {
        initialize(fragment);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final TestResultListFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(TestResultListFragment fragment) {
        injectTestResultListFragment(fragment);
      }

      private TestResultListFragment injectTestResultListFragment(TestResultListFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        TestResultListFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        // Here the SessionManager is set before the ViewModel factory, the reverse of the other
        // list fragments; each setter takes an independent value, so the order does not change
        // what is injected.
        TestResultListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

    private final class CreateTestFragmentSubcomponentImpl
        implements CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;

      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private CreateTestFragmentSubcomponentImpl(CreateTestFragment fragment) {
        initialize(fragment);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final CreateTestFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(CreateTestFragment fragment) {
        injectCreateTestFragment(fragment);
      }

      /**
       * The only injection here that takes the database directly, in addition to the ViewModel
       * factory and SessionManager.
       */
      private CreateTestFragment injectCreateTestFragment(CreateTestFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // get() is called per injection, so whether the same EvalDatabase comes back each time
        // depends on how the outer provider is scoped.
        CreateTestFragment_MembersInjector.injectEvalDatabase(instance, provideDataBaseProvider.get());
        CreateTestFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        CreateTestFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class AddQuestionsFragmentSubcomponentImpl
        implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;

      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private AddQuestionsFragmentSubcomponentImpl(AddQuestionsFragment fragment) {
        initialize(fragment);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final AddQuestionsFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(AddQuestionsFragment fragment) {
        injectAddQuestionsFragment(fragment);
      }

      /**
       * Gets the repository directly from bindRepositoryProvider as well as through the ViewModels
       * built by the factory.
       */
      private AddQuestionsFragment injectAddQuestionsFragment(AddQuestionsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        AddQuestionsFragment_MembersInjector.injectTestsRepository(instance, bindRepositoryProvider.get());
        AddQuestionsFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        AddQuestionsFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }
  }
}
