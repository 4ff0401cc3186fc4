package com.welrozo.android.di;

import androidx.lifecycle.ViewModel;
import com.prilerio.eval.data.source.TestsRepository;
import com.prilerio.eval.data.source.local.SessionManager;
import com.prilerio.eval.di.ActivityBindingModule_GetTeacherTestListActivity;
import com.prilerio.eval.di.EvalViewModelFactory;
import com.prilerio.eval.ui.creator.CreateTestViewModel;
import com.prilerio.eval.ui.creator.CreateTestViewModel_Factory;
import com.prilerio.eval.ui.creator.CreatorModule_GetAddQuestionsFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetBoardSelectionFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetClassSelectionFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetEditTestFragment$evallibrary_release;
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
import com.prilerio.eval.ui.creator.test.EditTestFragment;
import com.prilerio.eval.ui.creator.test.EditTestFragment_MembersInjector;
import com.prilerio.eval.ui.tests.TestsViewModel;
import com.prilerio.eval.ui.tests.TestsViewModel_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root component for the app. The two provider fields are read by every nested subcomponent, so
 * they must be assigned before any subcomponent is created or injects a fragment.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<TestsRepository> bindRepositoryProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private final class TeacherTestListingActivitySubcomponentImpl
      implements ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent {

    /**
     * Subcomponent for BoardSelectFragment. It holds no state of its own: the fragment argument is
     * accepted but not stored, and injection uses only the outer providers.
     */
    private final class BoardSelectFragmentSubcomponentImpl implements CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent {
      private BoardSelectFragmentSubcomponentImpl(BoardSelectFragment fragment) {
      }

      @Override
      public void inject(BoardSelectFragment fragment) {
        injectBoardSelectFragment(fragment);
      }

      /**
       * Only the base injector and the session manager are set. This fragment gets no ViewModel
       * factory.
       */
      private BoardSelectFragment injectBoardSelectFragment(BoardSelectFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        BoardSelectFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory that opens a BoardSelectFragment subcomponent for one fragment instance.
     */
    private final class BoardSelectFragmentSubcomponentFactory implements CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent create(BoardSelectFragment fragment) {
        // Preconditions.checkNotNull throws NullPointerException on a null fragment, so a null
        // never reaches the subcomponent.
        Preconditions.checkNotNull(fragment);
        return new BoardSelectFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Subcomponent for ExpiredTestListFragment. It keeps its own TestsViewModel and
     * CreateTestViewModel providers.
     */
    private final class ExpiredTestListFragmentSubcomponentImpl implements CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;

      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private ExpiredTestListFragmentSubcomponentImpl(ExpiredTestListFragment fragment) {
        initialize(fragment);
      }

      /**
       * The MapBuilder capacity of 2 matches the two entries put below. Keep the number in step if
       * a ViewModel entry is added or removed. The raw (Provider) casts are needed because
       * Provider<TestsViewModel> is not a Provider<ViewModel> under Java's invariant generics. The
       * casts hold because both keys are ViewModel subclasses, as the Class<? extends ViewModel>
       * key type requires.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * A new map and a new EvalViewModelFactory are built on every call. Each injected fragment
       * therefore gets its own factory instance, not one shared across fragments.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * The ViewModel providers are built once per subcomponent, from the outer repository
       * provider. bindRepositoryProvider must already be set when this constructor runs, because
       * its value is captured here rather than looked up later.
       */
      private void initialize(final ExpiredTestListFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(ExpiredTestListFragment fragment) {
        injectExpiredTestListFragment(fragment);
      }

      /**
       * The base DaggerFragment injector is set first, then the fragment's own fields. The session
       * manager is fetched from its provider at injection time, once per fragment injected.
       */
      private ExpiredTestListFragment injectExpiredTestListFragment(ExpiredTestListFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ExpiredTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        ExpiredTestListFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class ExpiredTestListFragmentSubcomponentFactory implements CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent create(ExpiredTestListFragment fragment) {
        // A null fragment fails here with NullPointerException before any providers are built.
        Preconditions.checkNotNull(fragment);
        return new ExpiredTestListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Subcomponent for DraftTestListFragment, with the same ViewModel wiring as the other list
     * screens.
     */
    private final class DraftTestListFragmentSubcomponentImpl implements CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;

      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private DraftTestListFragmentSubcomponentImpl(DraftTestListFragment fragment) {
        initialize(fragment);
      }

      /**
       * Same two-entry ViewModel map as the other list subcomponents. The capacity of 2 must match
       * the number of put calls.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Providers are captured from the outer repository provider at construction. The outer field
       * must be non-null by then.
       */
      private void initialize(final DraftTestListFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(DraftTestListFragment fragment) {
        injectDraftTestListFragment(fragment);
      }

      /**
       * Sets the base injector, then the ViewModel factory and session manager fields. Each call
       * builds a fresh EvalViewModelFactory.
       */
      private DraftTestListFragment injectDraftTestListFragment(DraftTestListFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        DraftTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        DraftTestListFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class DraftTestListFragmentSubcomponentFactory implements CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent create(DraftTestListFragment fragment) {
        // Rejects a null fragment with NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new DraftTestListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Subcomponent for SubjectSelectionFragment. The fragment argument is not stored.
     */
    private final class SubjectSelectionFragmentSubcomponentImpl implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent {
      private SubjectSelectionFragmentSubcomponentImpl(SubjectSelectionFragment fragment) {
      }

      @Override
      public void inject(SubjectSelectionFragment fragment) {
        injectSubjectSelectionFragment(fragment);
      }

      /**
       * Only the base injector and the session manager are set.
       */
      private SubjectSelectionFragment injectSubjectSelectionFragment(
          SubjectSelectionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        SubjectSelectionFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class SubjectSelectionFragmentSubcomponentFactory implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent create(SubjectSelectionFragment fragment) {
        // Rejects a null fragment with NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new SubjectSelectionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Subcomponent for ClassSelectionFragment. The fragment argument is not stored.
     */
    private final class ClassSelectionFragmentSubcomponentImpl implements CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent {
      private ClassSelectionFragmentSubcomponentImpl(ClassSelectionFragment fragment) {
      }

      @Override
      public void inject(ClassSelectionFragment fragment) {
        injectClassSelectionFragment(fragment);
      }

      /**
       * Only the base injector and the session manager are set.
       */
      private ClassSelectionFragment injectClassSelectionFragment(ClassSelectionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ClassSelectionFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class ClassSelectionFragmentSubcomponentFactory implements CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent create(ClassSelectionFragment fragment) {
        // Rejects a null fragment with NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new ClassSelectionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Subcomponent for EditTestFragment, with per-instance ViewModel providers.
     */
    private final class EditTestFragmentSubcomponentImpl implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;

      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private EditTestFragmentSubcomponentImpl(EditTestFragment fragment) {
        initialize(fragment);
      }

      /**
       * Same two-entry map. The raw casts let typed providers sit under the shared
       * Provider<ViewModel> value type.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Captures the outer repository provider once, when the subcomponent is constructed.
       */
      private void initialize(final EditTestFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(EditTestFragment fragment) {
        injectEditTestFragment(fragment);
      }

      /**
       * This fragment takes the repository directly as well as through the ViewModel factory.
       * bindRepositoryProvider.get() is called here, on every injection.
       */
      private EditTestFragment injectEditTestFragment(EditTestFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        EditTestFragment_MembersInjector.injectTestsRepository(instance, bindRepositoryProvider.get());
        EditTestFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        EditTestFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

    private final class EditTestFragmentSubcomponentFactory implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent create(EditTestFragment fragment) {
        // Rejects a null fragment with NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new EditTestFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Subcomponent for SharedTestListFragment, with per-instance ViewModel providers.
     */
    private final class SharedTestListFragmentSubcomponentImpl implements CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;

      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private SharedTestListFragmentSubcomponentImpl(SharedTestListFragment fragment) {
        initialize(fragment);
      }

      /**
       * Two-entry map built anew on each call; keep the capacity equal to the number of entries.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Providers are tied to this subcomponent instance and are not shared with other fragments'
       * subcomponents.
       */
      private void initialize(final SharedTestListFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(SharedTestListFragment fragment) {
        injectSharedTestListFragment(fragment);
      }

      /**
       * Base injector first, then the fragment's ViewModel factory and session manager.
       */
      private SharedTestListFragment injectSharedTestListFragment(SharedTestListFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        SharedTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        SharedTestListFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Subcomponent for TestResultListFragment, with per-instance ViewModel providers.
     */
    private final class TestResultListFragmentSubcomponentImpl implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;

      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private TestResultListFragmentSubcomponentImpl(TestResultListFragment fragment) {
        initialize(fragment);
      }

      /**
       * Same two-entry ViewModel map; the raw casts are required by generic invariance.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Captures the outer repository provider at construction time.
       */
      private void initialize(final TestResultListFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(TestResultListFragment fragment) {
        injectTestResultListFragment(fragment);
      }

      /**
       * Here the session manager is injected before the ViewModel factory. Each call creates a new
       * factory.
       */
      private TestResultListFragment injectTestResultListFragment(TestResultListFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        TestResultListFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        TestResultListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

    private final class TestResultListFragmentSubcomponentFactory implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent create(TestResultListFragment fragment) {
        // Rejects a null fragment with NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new TestResultListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Subcomponent for AddQuestionsFragment, with per-instance ViewModel providers.
     */
    private final class AddQuestionsFragmentSubcomponentImpl implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;

      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private AddQuestionsFragmentSubcomponentImpl(AddQuestionsFragment fragment) {
        initialize(fragment);
      }

      /**
       * Same two-entry map; the capacity of 2 must track the put calls.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Captures the outer repository provider once per subcomponent.
       */
      private void initialize(final AddQuestionsFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(AddQuestionsFragment fragment) {
        injectAddQuestionsFragment(fragment);
      }

      /**
       * Like EditTestFragment, this fragment receives the repository both directly and through the
       * ViewModel factory.
       */
      private AddQuestionsFragment injectAddQuestionsFragment(AddQuestionsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        AddQuestionsFragment_MembersInjector.injectTestsRepository(instance, bindRepositoryProvider.get());
        AddQuestionsFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        AddQuestionsFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

    private final class AddQuestionsFragmentSubcomponentFactory implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent create(AddQuestionsFragment fragment) {
        // Rejects a null fragment with NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new AddQuestionsFragmentSubcomponentImpl(fragment);
      }
    }
  }
}
