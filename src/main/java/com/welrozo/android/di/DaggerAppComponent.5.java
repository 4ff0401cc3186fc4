package com.welrozo.android.di;

import androidx.lifecycle.ViewModel;

import com.prilerio.eval.base.BaseActivity_MembersInjector;
import com.prilerio.eval.data.source.TestsRepository;
import com.prilerio.eval.data.source.local.SessionManager;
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
 * Root component. It holds one provider per activity, fragment or service subcomponent factory.
 * Nested subcomponents reach these fields through DaggerAppComponent.this, so they share the outer
 * providers rather than copying them.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent.Factory>
      boardSelectionActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent.Factory>
      editTestActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_SplashActivity.EvalActivitySubcomponent.Factory>
      evalActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent.Factory>
      evalLoginActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent.Factory>
      leaderBoardActivitySubcomponentFactoryProvider;
  private Provider<TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent.Factory>
      leaderBoardFragmentSubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent.Factory>
      teacherTestListingActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_TestCreationActivity.TestCreationActivitySubcomponent.Factory>
      testCreationActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_TestPlayerActivity.TestPlayerActivitySubcomponent.Factory>
      testPlayerActivitySubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent.Factory>
      testReportActivitySubcomponentFactoryProvider;
  private Provider<TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent.Factory>
      testSubjectFragmentSubcomponentFactoryProvider;
  private Provider<ActivityBindingModule_TestsActivity.TestsActivitySubcomponent.Factory>
      testsActivitySubcomponentFactoryProvider;
  private Provider<TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent.Factory>
      testsFragmentSubcomponentFactoryProvider;
  private Provider<ServiceModule_ContributeMyService.TimerNotificationServiceSubcomponent.Factory>
      timerNotificationServiceSubcomponentFactoryProvider;
  private Provider<TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent.Factory>
      topicSelectionFragmentSubcomponentFactoryProvider;

  /**
   * Subcomponent created for each LeaderBoardActivity injection. It owns the creator and listing
   * fragment bindings, so those fragments resolve only when they are attached beneath this
   * activity.
   */
  private final class LeaderBoardActivitySubcomponentImpl implements ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent {
    private Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory>
        addQuestionsFragmentSubcomponentFactoryProvider;
    private Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory>
        boardSelectFragmentSubcomponentFactoryProvider;
    private Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory>
        classSelectionFragmentSubcomponentFactoryProvider;
    private Provider<CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory>
        createTestFragmentSubcomponentFactoryProvider;
    private Provider<CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory>
        draftTestListFragmentSubcomponentFactoryProvider;
    private Provider<CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory>
        editTestFragmentSubcomponentFactoryProvider;
    private Provider<CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory>
        expiredTestListFragmentSubcomponentFactoryProvider;
    private Provider<CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory>
        sharedTestListFragmentSubcomponentFactoryProvider;
    private Provider<CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory>
        subjectSelectionFragmentSubcomponentFactoryProvider;
    private Provider<CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory>
        testResultListFragmentSubcomponentFactoryProvider;

    /**
     * Routes injection by the concrete runtime class of the target. It merges the application-wide
     * activity, fragment and service bindings with the fragments that exist only under
     * LeaderBoardActivity. A fragment injected through this map therefore also sees the same full
     * set for its own children.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Size hint 25 is the exact entry count: fifteen bindings from the outer component plus the
      // ten fragment bindings declared in this subcomponent. Adding or removing a put() without
      // updating the hint only affects preallocation. Keys must stay unique, and a class missing
      // here cannot be injected from this activity.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(25).put(TestsActivity.class, DaggerAppComponent.this.testsActivitySubcomponentFactoryProvider).put(EvalActivity.class, DaggerAppComponent.this.evalActivitySubcomponentFactoryProvider).put(EvalLoginActivity.class, DaggerAppComponent.this.evalLoginActivitySubcomponentFactoryProvider).put(TestPlayerActivity.class, DaggerAppComponent.this.testPlayerActivitySubcomponentFactoryProvider).put(TestCreationActivity.class, DaggerAppComponent.this.testCreationActivitySubcomponentFactoryProvider).put(TestReportActivity.class, DaggerAppComponent.this.testReportActivitySubcomponentFactoryProvider).put(TeacherTestListingActivity.class, DaggerAppComponent.this.teacherTestListingActivitySubcomponentFactoryProvider).put(BoardSelectionActivity.class, DaggerAppComponent.this.boardSelectionActivitySubcomponentFactoryProvider).put(LeaderBoardActivity.class, DaggerAppComponent.this.leaderBoardActivitySubcomponentFactoryProvider).put(EditTestActivity.class, DaggerAppComponent.this.editTestActivitySubcomponentFactoryProvider).put(TestsFragment.class, DaggerAppComponent.this.testsFragmentSubcomponentFactoryProvider).put(TestSubjectFragment.class, DaggerAppComponent.this.testSubjectFragmentSubcomponentFactoryProvider).put(TopicSelectionFragment.class, DaggerAppComponent.this.topicSelectionFragmentSubcomponentFactoryProvider).put(LeaderBoardFragment.class, DaggerAppComponent.this.leaderBoardFragmentSubcomponentFactoryProvider).put(TimerNotificationService.class, DaggerAppComponent.this.timerNotificationServiceSubcomponentFactoryProvider).put(CreateTestFragment.class, createTestFragmentSubcomponentFactoryProvider).put(SharedTestListFragment.class, sharedTestListFragmentSubcomponentFactoryProvider).put(DraftTestListFragment.class, draftTestListFragmentSubcomponentFactoryProvider).put(ExpiredTestListFragment.class, expiredTestListFragmentSubcomponentFactoryProvider).put(BoardSelectFragment.class, boardSelectFragmentSubcomponentFactoryProvider).put(ClassSelectionFragment.class, classSelectionFragmentSubcomponentFactoryProvider).put(SubjectSelectionFragment.class, subjectSelectionFragmentSubcomponentFactoryProvider).put(AddQuestionsFragment.class, addQuestionsFragmentSubcomponentFactoryProvider).put(TestResultListFragment.class, testResultListFragmentSubcomponentFactoryProvider).put(EditTestFragment.class, editTestFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * A new dispatcher and map are built on every call. Each injected activity or fragment gets
     * its own instance, and nothing is cached between injections.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      // The second map is for string-keyed bindings. It is empty, so lookup is by Class only.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Creates the providers for the ten fragment subcomponents that can be injected only while
     * hosted under LeaderBoardActivity. This must run before any injection, because the map in
     * getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf reads these fields. The activity
     * parameter is not used in the shown body.
     */
    private void initialize(final LeaderBoardActivity activity) {
      this.createTestFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory get() {
          // Each get() returns a fresh factory object. The factory holds no state, so nothing
          // depends on reusing one instance.
          return new CreateTestFragmentSubcomponentFactory();
        }
      }
      ;
      this.sharedTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory get() {
          return new SharedTestListFragmentSubcomponentFactory();
        }
      }
      ;
      this.draftTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory get() {
          return new DraftTestListFragmentSubcomponentFactory();
        }
      }
      ;
      this.expiredTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory get() {
          return new ExpiredTestListFragmentSubcomponentFactory();
        }
      }
      ;
      this.boardSelectFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory get() {
          return new BoardSelectFragmentSubcomponentFactory();
        }
      }
      ;
      this.classSelectionFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory get() {
          return new ClassSelectionFragmentSubcomponentFactory();
        }
      }
      ;
      this.subjectSelectionFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory get() {
          return new SubjectSelectionFragmentSubcomponentFactory();
        }
      }
      ;
      this.addQuestionsFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory get() {
          return new AddQuestionsFragmentSubcomponentFactory();
        }
      }
      ;
      this.testResultListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory get() {
          return new TestResultListFragmentSubcomponentFactory();
        }
      }
      ;
      this.editTestFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory get() {
          return new EditTestFragmentSubcomponentFactory();
        }
      }
      ;
    }

    /**
     * Entry point used by the Android injector for this activity. It performs member injection in
     * place and ignores the returned instance.
     */
    @Override
    public void inject(LeaderBoardActivity activity) {
      injectLeaderBoardActivity(activity);
    }

    /**
     * Returns the same instance it was given, after setting fields declared on
     * DaggerAppCompatActivity and BaseActivity.
     */
    private LeaderBoardActivity injectLeaderBoardActivity(LeaderBoardActivity instance) {
      // The Android injector goes in first, so the activity can inject its fragments once it
      // starts attaching them. The session manager comes from the outer component's provider, not
      // from this subcomponent.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
      return instance;
    }

    /**
     * Builds a new EditTestFragment subcomponent for each fragment instance, so no view model
     * providers are shared between fragments.
     */
    private final class EditTestFragmentSubcomponentFactory implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent create(EditTestFragment fragment) {
        // A null fragment fails fast here with a NullPointerException before any subcomponent is
        // built.
        Preconditions.checkNotNull(fragment);
        return new EditTestFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Per-fragment graph that supplies the two view model providers and the fragment's own
     * injected members.
     */
    private final class EditTestFragmentSubcomponentImpl implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent {
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * The providers are assigned in the constructor, so they are always set before inject can
       * run.
       */
      private EditTestFragmentSubcomponentImpl(EditTestFragment fragment) {
        initialize(fragment);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
        // The raw Provider casts bridge Provider<TestsViewModel> and Provider<CreateTestViewModel>
        // to Provider<ViewModel>. Java generics are invariant, so this is needed and is the reason
        // for the unchecked suppression on initialize. The map has exactly two entries, so the
        // factory can only create these two view model classes.
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * A new EvalViewModelFactory is built each time, backed by a freshly built two-entry map.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final EditTestFragment fragment) {
        // Both view model providers read the outer repository provider, so they share whatever
        // scoping that binding has.
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(EditTestFragment fragment) {
        injectEditTestFragment(fragment);
      }

      /**
       * Order matters only in that every field is set before the fragment's own lifecycle code
       * reads them. The repository and session manager come from the outer component, while the
       * view model factory is local to this subcomponent.
       */
      private EditTestFragment injectEditTestFragment(EditTestFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // The cast to TestsRepository relies on the outer binding yielding that type at runtime. A
        // different bound type fails here with ClassCastException during injection, not at build
        // time.
        EditTestFragment_MembersInjector.injectTestsRepository(instance, (TestsRepository) DaggerAppComponent.this.bindRepositoryProvider.get());
        EditTestFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        // The factory given to the fragment is resolved against this subcomponent's providers, not
        // the activity's.
        EditTestFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

    /**
     * Same shape as the EditTestFragment graph, except the fragment receives no repository
     * directly. It reaches the repository only through the view models.
     */
    private final class TestResultListFragmentSubcomponentImpl implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent {
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private Provider<TestsViewModel> testsViewModelProvider;

      private TestResultListFragmentSubcomponentImpl(TestResultListFragment fragment) {
        initialize(fragment);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Unchecked is suppressed here to match the raw Provider casts used when building the view
       * model map.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final TestResultListFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(TestResultListFragment fragment) {
        injectTestResultListFragment(fragment);
      }

      /**
       * Sets the Android injector, the session manager and the view model factory. Unlike
       * EditTestFragment, no TestsRepository is injected here.
       */
      private TestResultListFragment injectTestResultListFragment(TestResultListFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // The session manager is taken from the outer provider on each injection, so its lifetime
        // follows that binding's scope.
        TestResultListFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        TestResultListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }
  }
}
