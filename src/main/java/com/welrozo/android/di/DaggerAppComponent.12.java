package com.welrozo.android.di;

import androidx.lifecycle.ViewModel;

import com.prilerio.eval.base.BaseActivity_MembersInjector;
import com.prilerio.eval.di.ActivityBindingModule_GetBoardSelectionActivity;
import com.prilerio.eval.di.ActivityBindingModule_GetEditTestActivity;
import com.prilerio.eval.di.ActivityBindingModule_GetLeaderBoardActivity;
import com.prilerio.eval.di.ActivityBindingModule_GetTeacherTestListActivity;
import com.prilerio.eval.di.ActivityBindingModule_LoginActivity;
import com.prilerio.eval.di.ActivityBindingModule_SplashActivity;
import com.prilerio.eval.di.ActivityBindingModule_TestCreationActivity;
import com.prilerio.eval.di.ActivityBindingModule_TestPlayerActivity;
import com.prilerio.eval.di.ActivityBindingModule_TestReportActivity;
import com.prilerio.eval.di.ActivityBindingModule_TestsActivity;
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
import com.prilerio.eval.ui.creator.TestCreationActivity;
import com.prilerio.eval.ui.creator.listing.DraftTestListFragment;
import com.prilerio.eval.ui.creator.listing.ExpiredTestListFragment;
import com.prilerio.eval.ui.creator.listing.LeaderBoardActivity;
import com.prilerio.eval.ui.creator.listing.SharedTestListFragment;
import com.prilerio.eval.ui.creator.listing.TeacherTestListingActivity;
import com.prilerio.eval.ui.creator.listing.TestResultListFragment;
import com.prilerio.eval.ui.creator.listing.TestResultListFragment_MembersInjector;
import com.prilerio.eval.ui.creator.selection.BoardSelectFragment;
import com.prilerio.eval.ui.creator.selection.BoardSelectionActivity;
import com.prilerio.eval.ui.creator.selection.ClassSelectionFragment;
import com.prilerio.eval.ui.creator.selection.SubjectSelectionFragment;
import com.prilerio.eval.ui.creator.test.AddQuestionsFragment;
import com.prilerio.eval.ui.creator.test.CreateTestFragment;
import com.prilerio.eval.ui.creator.test.EditTestFragment;
import com.prilerio.eval.ui.creator.test.EditTestFragment_MembersInjector;
import com.prilerio.eval.ui.evalactivity.EvalActivity;
import com.prilerio.eval.ui.login.EvalLoginActivity;
import com.prilerio.eval.ui.testplayer.TestPlayerActivity;
import com.prilerio.eval.ui.testreport.TestReportActivity;
import com.prilerio.eval.ui.tests.LeaderBoardFragment;
import com.prilerio.eval.ui.tests.TestSubjectFragment;
import com.prilerio.eval.ui.tests.TestsActivity;
import com.prilerio.eval.ui.tests.TestsFragment;
import com.prilerio.eval.ui.tests.TestsModule_LeaderFragment$evallibrary_release;
import com.prilerio.eval.ui.tests.TestsModule_TestFragment$evallibrary_release;
import com.prilerio.eval.ui.tests.TestsModule_TestSubjectFragment$evallibrary_release;
import com.prilerio.eval.ui.tests.TestsModule_TopicSelectionFragment$evallibrary_release;
import com.prilerio.eval.ui.tests.TestsViewModel;
import com.prilerio.eval.ui.tests.TestsViewModel_Factory;
import com.prilerio.eval.ui.tests.TopicSelectionFragment;
import com.prilerio.eval.util.ServiceModule_ContributeMyService;
import com.prilerio.eval.util.TimerNotificationService;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Top-level component that owns one provider per activity, fragment and service subcomponent
 * factory. Each provider field is assigned before any injection reads it, so an entry left
 * unassigned would surface as a null when its class is injected.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Fragment factories held here serve the tests screens. They are also listed in the
   * activity-level map below, so a fragment hosted by the creation activity can still resolve
   * these fragments.
   */
  private Provider<TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent.Factory>
      topicSelectionFragmentSubcomponentFactoryProvider;

  private Provider<TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent.Factory>
      testsFragmentSubcomponentFactoryProvider;

  private Provider<TestsModule_TestSubjectFragment$evallibrary_release
          .TestSubjectFragmentSubcomponent.Factory>
      testSubjectFragmentSubcomponentFactoryProvider;

  private Provider<TestsModule_LeaderFragment$evallibrary_release
          .LeaderBoardFragmentSubcomponent.Factory>
      leaderBoardFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_SplashActivity.EvalActivitySubcomponent.Factory>
      evalActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent.Factory>
      evalLoginActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetTeacherTestListActivity
          .TeacherTestListingActivitySubcomponent.Factory>
      teacherTestListingActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestsActivity.TestsActivitySubcomponent.Factory>
      testsActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetLeaderBoardActivity
          .LeaderBoardActivitySubcomponent.Factory>
      leaderBoardActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestPlayerActivity.TestPlayerActivitySubcomponent.Factory>
      testPlayerActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestCreationActivity
          .TestCreationActivitySubcomponent.Factory>
      testCreationActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent.Factory>
      editTestActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent.Factory>
      testReportActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetBoardSelectionActivity
          .BoardSelectionActivitySubcomponent.Factory>
      boardSelectionActivitySubcomponentFactoryProvider;

  /**
   * Service factory. It is listed in the same class-keyed map as the activities, so a lookup by
   * service class goes through the same dispatch path.
   */
  private Provider<ServiceModule_ContributeMyService.TimerNotificationServiceSubcomponent.Factory>
      timerNotificationServiceSubcomponentFactoryProvider;

  /**
   * Subcomponent for one TestCreationActivity injection. It adds the creator fragment factories on
   * top of the component-wide ones, and inner fragment subcomponents reach back here for the
   * shared map.
   */
  private final class TestCreationActivitySubcomponentImpl
      implements ActivityBindingModule_TestCreationActivity.TestCreationActivitySubcomponent {
    /**
     * These ten creator fragment providers exist only inside this activity subcomponent. Fragments
     * outside it cannot be injected through them.
     */
    private Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release
            .AddQuestionsFragmentSubcomponent.Factory>
        addQuestionsFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release
            .BoardSelectFragmentSubcomponent.Factory>
        boardSelectFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release
            .ClassSelectionFragmentSubcomponent.Factory>
        classSelectionFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_CreateTestFragment$evallibrary_release
            .CreateTestFragmentSubcomponent.Factory>
        createTestFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetFragmentB$evallibrary_release
            .DraftTestListFragmentSubcomponent.Factory>
        draftTestListFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent
            .Factory>
        editTestFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetFragmentC$evallibrary_release
            .ExpiredTestListFragmentSubcomponent.Factory>
        expiredTestListFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_TestListFragment$evallibrary_release
            .SharedTestListFragmentSubcomponent.Factory>
        sharedTestListFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetSubjectSelectionFragment$evallibrary_release
            .SubjectSelectionFragmentSubcomponent.Factory>
        subjectSelectionFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetTestResultListFragment$evallibrary_release
            .TestResultListFragmentSubcomponent.Factory>
        testResultListFragmentSubcomponentFactoryProvider;

    /**
     * All providers are assigned in initialize before the constructor returns. Any later map build
     * therefore sees non-null values.
     */
    private TestCreationActivitySubcomponentImpl(TestCreationActivity activity) {
      initialize(activity);
    }

    /**
     * Builds a new class-to-factory map on every call, so each injection gets its own copy. The
     * expected size of 25 matches the 25 put calls: 15 entries come from the outer component and
     * 10 from this subcomponent. Adding or removing a binding should keep the number and the
     * entries in step. The raw Provider casts let the specific factory types sit under the
     * wildcard value type. The map is keyed by exact class, so a subclass of a listed fragment has
     * no entry of its own.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(25)
          .put(TestsActivity.class, (Provider) testsActivitySubcomponentFactoryProvider)
          .put(EvalActivity.class, (Provider) evalActivitySubcomponentFactoryProvider)
          .put(EvalLoginActivity.class, (Provider) evalLoginActivitySubcomponentFactoryProvider)
          .put(TestPlayerActivity.class, (Provider) testPlayerActivitySubcomponentFactoryProvider)
          .put(TestCreationActivity.class, (Provider) testCreationActivitySubcomponentFactoryProvider)
          .put(TestReportActivity.class, (Provider) testReportActivitySubcomponentFactoryProvider)
          .put(TeacherTestListingActivity.class, (Provider) teacherTestListingActivitySubcomponentFactoryProvider)
          .put(BoardSelectionActivity.class, (Provider) boardSelectionActivitySubcomponentFactoryProvider)
          .put(LeaderBoardActivity.class, (Provider) leaderBoardActivitySubcomponentFactoryProvider)
          .put(EditTestActivity.class, (Provider) editTestActivitySubcomponentFactoryProvider)
          .put(TestsFragment.class, (Provider) testsFragmentSubcomponentFactoryProvider)
          .put(TestSubjectFragment.class, (Provider) testSubjectFragmentSubcomponentFactoryProvider)
          .put(TopicSelectionFragment.class, (Provider) topicSelectionFragmentSubcomponentFactoryProvider)
          .put(LeaderBoardFragment.class, (Provider) leaderBoardFragmentSubcomponentFactoryProvider)
          .put(TimerNotificationService.class, (Provider) timerNotificationServiceSubcomponentFactoryProvider)
          .put(CreateTestFragment.class, (Provider) createTestFragmentSubcomponentFactoryProvider)
          .put(SharedTestListFragment.class, (Provider) sharedTestListFragmentSubcomponentFactoryProvider)
          .put(DraftTestListFragment.class, (Provider) draftTestListFragmentSubcomponentFactoryProvider)
          .put(ExpiredTestListFragment.class, (Provider) expiredTestListFragmentSubcomponentFactoryProvider)
          .put(BoardSelectFragment.class, (Provider) boardSelectFragmentSubcomponentFactoryProvider)
          .put(ClassSelectionFragment.class, (Provider) classSelectionFragmentSubcomponentFactoryProvider)
          .put(SubjectSelectionFragment.class, (Provider) subjectSelectionFragmentSubcomponentFactoryProvider)
          .put(AddQuestionsFragment.class, (Provider) addQuestionsFragmentSubcomponentFactoryProvider)
          .put(TestResultListFragment.class, (Provider) testResultListFragmentSubcomponentFactoryProvider)
          .put(EditTestFragment.class, (Provider) editTestFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * The second argument is the string-keyed map, passed empty here. Lookups therefore go only
     * through the class-keyed map above. Each call allocates both the map and the injector.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Each provider returns a new factory on every get, and creates nothing until it is asked. The
     * activity argument is not stored here.
     */
    private void initialize(TestCreationActivity activity) {
      this.createTestFragmentSubcomponentFactoryProvider =
          new Provider<CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory>() {
            @Override
            public CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory get() {
              return new CreateTestFragmentSubcomponentFactory();
            }
          };
      this.sharedTestListFragmentSubcomponentFactoryProvider =
          new Provider<CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory>() {
            @Override
            public CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory get() {
              return new SharedTestListFragmentSubcomponentFactory();
            }
          };
      this.draftTestListFragmentSubcomponentFactoryProvider =
          new Provider<CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory>() {
            @Override
            public CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory get() {
              return new DraftTestListFragmentSubcomponentFactory();
            }
          };
      this.expiredTestListFragmentSubcomponentFactoryProvider =
          new Provider<CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory>() {
            @Override
            public CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory get() {
              return new ExpiredTestListFragmentSubcomponentFactory();
            }
          };
      this.boardSelectFragmentSubcomponentFactoryProvider =
          new Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory>() {
            @Override
            public CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory get() {
              return new BoardSelectFragmentSubcomponentFactory();
            }
          };
      this.classSelectionFragmentSubcomponentFactoryProvider =
          new Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory>() {
            @Override
            public CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory get() {
              return new ClassSelectionFragmentSubcomponentFactory();
            }
          };
      this.subjectSelectionFragmentSubcomponentFactoryProvider =
          new Provider<CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory>() {
            @Override
            public CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory get() {
              return new SubjectSelectionFragmentSubcomponentFactory();
            }
          };
      this.addQuestionsFragmentSubcomponentFactoryProvider =
          new Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory>() {
            @Override
            public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory get() {
              return new AddQuestionsFragmentSubcomponentFactory();
            }
          };
      this.testResultListFragmentSubcomponentFactoryProvider =
          new Provider<CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory>() {
            @Override
            public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory get() {
              return new TestResultListFragmentSubcomponentFactory();
            }
          };
      this.editTestFragmentSubcomponentFactoryProvider =
          new Provider<CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory>() {
            @Override
            public CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory get() {
              return new EditTestFragmentSubcomponentFactory();
            }
          };
    }

    @Override
    public void inject(TestCreationActivity activity) {
      injectTestCreationActivity(activity);
    }

    /**
     * First sets the dispatching injector that the activity's fragments will use, then the session
     * manager from the component-wide provider. The same instance is returned so callers can
     * chain.
     */
    private TestCreationActivity injectTestCreationActivity(TestCreationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectSessionManager(
          instance, provideSessionManagerProvider.get());
      return instance;
    }

    /**
     * Builds the subcomponent for one EditTestFragment. checkNotNull throws a NullPointerException
     * on a null fragment, so a failed lookup shows up here and not later during injection.
     */
    private final class EditTestFragmentSubcomponentFactory
        implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent create(EditTestFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new EditTestFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Per-fragment subcomponent. Its two view model providers are built once per instance, both
     * from the shared repository provider.
     */
    private final class EditTestFragmentSubcomponentImpl
        implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;
      private Provider<CreateTestViewModel> createTestViewModelProvider;
      private EditTestFragmentSubcomponentImpl(EditTestFragment fragment) {

        initialize(fragment);
      }
      /**
       * Holds exactly two entries, matching the capacity of 2. A view model class not listed here
       * cannot be produced through the factory built from this map.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        return MapBuilder
            .<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
            .put(TestsViewModel.class, (Provider) testsViewModelProvider)
            .put(CreateTestViewModel.class, (Provider) createTestViewModelProvider)
            .build();
      }

      /**
       * A new factory is built on every call, wrapping a new map. Two injections of the same
       * fragment therefore never share a factory object.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Both view model factories take the same repository provider, so the two view models draw
       * on one repository source.
       */
      private void initialize(EditTestFragment fragment) {
        this.testsViewModelProvider =
            TestsViewModel_Factory.create(bindRepositoryProvider);
        this.createTestViewModelProvider =
            CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(EditTestFragment fragment) {
        injectEditTestFragment(fragment);
      }
      /**
       * The Android injector comes from the enclosing activity subcomponent, not from one of its
       * own. Child fragments created by this fragment are looked up in the activity's 25-entry
       * map. The repository is injected straight in and is also reached indirectly through the
       * view model factory.
       */
      private EditTestFragment injectEditTestFragment(EditTestFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(
            instance, TestCreationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        EditTestFragment_MembersInjector.injectTestsRepository(
            instance, bindRepositoryProvider.get());
        EditTestFragment_MembersInjector.injectSessionManager(
            instance, provideSessionManagerProvider.get());
        EditTestFragment_MembersInjector.injectViewModelFactory(
            instance, getEvalViewModelFactory());
        return instance;
      }
    }

    /**
     * Mirrors the edit-test subcomponent: the same two view models and the same repository
     * provider. It is kept separate because the fragment takes a different set of members.
     */
    private final class TestResultListFragmentSubcomponentImpl
        implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;
      private Provider<CreateTestViewModel> createTestViewModelProvider;
      private TestResultListFragmentSubcomponentImpl(TestResultListFragment fragment) {

        initialize(fragment);
      }
      /**
       * Has the same two entries as the edit-test map. A change to one map leaves the other as it
       * is.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        return MapBuilder
            .<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
            .put(TestsViewModel.class, (Provider) testsViewModelProvider)
            .put(CreateTestViewModel.class, (Provider) createTestViewModelProvider)
            .build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * The view model providers are rebuilt here per subcomponent, not shared with the edit-test
       * fragment.
       */
      private void initialize(TestResultListFragment fragment) {
        this.testsViewModelProvider =
            TestsViewModel_Factory.create(bindRepositoryProvider);
        this.createTestViewModelProvider =
            CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(TestResultListFragment fragment) {
        injectTestResultListFragment(fragment);
      }
      /**
       * Unlike the edit-test fragment, no repository is injected directly. Repository access goes
       * only through the view models that the injected factory creates.
       */
      private TestResultListFragment injectTestResultListFragment(TestResultListFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(
            instance, TestCreationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        TestResultListFragment_MembersInjector.injectSessionManager(
            instance, provideSessionManagerProvider.get());
        TestResultListFragment_MembersInjector.injectViewModelFactory(
            instance, getEvalViewModelFactory());
        return instance;
      }
    }
  }
}
