package com.welrozo.android.di;

import androidx.lifecycle.ViewModel;

import com.prilerio.eval.base.BaseActivity_MembersInjector;
import com.prilerio.eval.data.source.TestsRepository;
import com.prilerio.eval.data.source.local.EvalDatabase;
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
import com.prilerio.eval.ui.creator.listing.LeaderBoardActivity;
import com.prilerio.eval.ui.creator.listing.SharedTestListFragment;
import com.prilerio.eval.ui.creator.listing.TeacherTestListingActivity;
import com.prilerio.eval.ui.creator.selection.BoardSelectionActivity;
import com.prilerio.eval.ui.creator.test.CreateTestFragment;
import com.prilerio.eval.ui.creator.test.CreateTestFragment_MembersInjector;
import com.prilerio.eval.ui.evalactivity.EvalActivity;
import com.prilerio.eval.ui.login.EvalLoginActivity;
import com.prilerio.eval.ui.testplayer.TestPlayerActivity;
import com.prilerio.eval.ui.testreport.ReviewTestFragment;
import com.prilerio.eval.ui.testreport.TestReportActivity;
import com.prilerio.eval.ui.testreport.TestReportFragment;
import com.prilerio.eval.ui.testreport.TestReportFragment_MembersInjector;
import com.prilerio.eval.ui.testreport.TestReportModule_TestReportFragment$evallibrary_release;
import com.prilerio.eval.ui.testreport.TestReportModule_TestReviewFragment$evallibrary_release;
import com.prilerio.eval.ui.testreport.TestReportViewModel;
import com.prilerio.eval.ui.testreport.TestReportViewModel_Factory;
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
 * Unchecked warnings are suppressed for the whole class because every map entry below casts a
 * typed Provider to a raw Provider. A Provider<X.Factory> is not a
 * Provider<AndroidInjector.Factory<?>>, since Java generics are invariant.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Provider fields are not final and stay null until assigned. Any subcomponent that reads them
   * must be created after they are set.
   */
  private Provider<TestsRepository> bindRepositoryProvider;

  private Provider<ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent.Factory> boardSelectionActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent.Factory> editTestActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_SplashActivity.EvalActivitySubcomponent.Factory> evalActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent.Factory> evalLoginActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent.Factory> leaderBoardActivitySubcomponentFactoryProvider;

  private Provider<TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent.Factory> leaderBoardFragmentSubcomponentFactoryProvider;

  private Provider<EvalDatabase> provideDataBaseProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent.Factory> teacherTestListingActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestCreationActivity.TestCreationActivitySubcomponent.Factory> testCreationActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestPlayerActivity.TestPlayerActivitySubcomponent.Factory> testPlayerActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent.Factory> testReportActivitySubcomponentFactoryProvider;

  private Provider<TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent.Factory> testSubjectFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestsActivity.TestsActivitySubcomponent.Factory> testsActivitySubcomponentFactoryProvider;

  private Provider<TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent.Factory> testsFragmentSubcomponentFactoryProvider;

  private Provider<ServiceModule_ContributeMyService.TimerNotificationServiceSubcomponent.Factory> timerNotificationServiceSubcomponentFactoryProvider;

  private Provider<TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent.Factory> topicSelectionFragmentSubcomponentFactoryProvider;

  /**
   * Subcomponent classes are inner classes, so they can read the outer component's provider fields
   * directly. An instance exists only through its enclosing DaggerAppComponent.
   */
  private final class TeacherTestListingActivitySubcomponentImpl implements ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent {
    private final class SharedTestListFragmentSubcomponentFactory implements CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent create(SharedTestListFragment fragment) {
        // A null fragment fails here with a NullPointerException, before any subcomponent is
        // created.
        Preconditions.checkNotNull(fragment);
        return new SharedTestListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * A new subcomponent is made for each CreateTestFragment. Its view model providers belong to
     * that instance alone.
     */
    private final class CreateTestFragmentSubcomponentImpl implements CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;

      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private CreateTestFragmentSubcomponentImpl(CreateTestFragment fragment) {
        initialize(fragment);
      }

      private void initialize(CreateTestFragment fragment) {
        // initialize runs from the constructor, so both providers exist before inject can be
        // called. Both read the outer bindRepositoryProvider, which therefore must be set before
        // this subcomponent is created.
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
        // Only these two view model classes are keyed here, so the factory built from this map can
        // only supply them. Adding a view model to this fragment means adding an entry and raising
        // the size of 2.
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, ((Provider) testsViewModelProvider)).put(CreateTestViewModel.class, ((Provider) createTestViewModelProvider)).build();
      }

      @Override
      public void inject(CreateTestFragment fragment) {
        injectCreateTestFragment(fragment);
      }

      private CreateTestFragment injectCreateTestFragment(CreateTestFragment instance) {
        // The fragment gets the enclosing activity subcomponent's injector, not the app's. Any
        // child it injects is resolved against that activity's map.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TeacherTestListingActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // The database is fetched from the top-level provider each time a fragment is injected.
        // Whether that gives the same object depends on how that provider is bound.
        CreateTestFragment_MembersInjector.injectEvalDatabase(instance, provideDataBaseProvider.get());
        // A fresh EvalViewModelFactory and map are built for each injection. Two fragments
        // injected separately never share a factory object.
        CreateTestFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        CreateTestFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class CreateTestFragmentSubcomponentFactory implements CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent create(CreateTestFragment fragment) {
        // The same rule applies as for the other factories: a null fragment is rejected before
        // construction.
        Preconditions.checkNotNull(fragment);
        return new CreateTestFragmentSubcomponentImpl(fragment);
      }
    }
  }

  private final class TeacherTestListingActivitySubcomponentFactory implements ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent create(TeacherTestListingActivity activity) {
      // A null activity is rejected before any activity-level state exists.
      Preconditions.checkNotNull(activity);
      return new TeacherTestListingActivitySubcomponentImpl(activity);
    }
  }

  /**
   * This subcomponent owns the factories for the two report fragments. Any other activity's map
   * has no entries for them, so they can only be injected under TestReportActivity.
   */
  private final class TestReportActivitySubcomponentImpl implements ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent {
    private Provider<TestReportModule_TestReportFragment$evallibrary_release.TestReportFragmentSubcomponent.Factory> testReportFragmentSubcomponentFactoryProvider;

    private Provider<TestReportModule_TestReviewFragment$evallibrary_release.ReviewTestFragmentSubcomponent.Factory> reviewTestFragmentSubcomponentFactoryProvider;

    private TestReportActivitySubcomponentImpl(TestReportActivity activity) {
      initialize(activity);
    }

    private void initialize(TestReportActivity activity) {
      // Each get() returns a new factory. That is acceptable because the factories hold no state
      // and only wrap the fragment in a new subcomponent.
      this.testReportFragmentSubcomponentFactoryProvider = new Provider<TestReportModule_TestReportFragment$evallibrary_release.TestReportFragmentSubcomponent.Factory>() {
        @Override
        public TestReportModule_TestReportFragment$evallibrary_release.TestReportFragmentSubcomponent.Factory get() {
          return new TestReportFragmentSubcomponentFactory();
        }
      };
      // The provider is set in initialize, before inject can use the map that reads it. If it were
      // left unset, the map would hold a null provider for ReviewTestFragment.
      this.reviewTestFragmentSubcomponentFactoryProvider = new Provider<TestReportModule_TestReviewFragment$evallibrary_release.ReviewTestFragmentSubcomponent.Factory>() {
        @Override
        public TestReportModule_TestReviewFragment$evallibrary_release.ReviewTestFragmentSubcomponent.Factory get() {
          return new ReviewTestFragmentSubcomponentFactory();
        }
      };
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      // A new DispatchingAndroidInjector is built on every call, so it always reflects the current
      // provider fields. The string-keyed map is always empty, so lookup goes only by the
      // instance's class.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    // App-wide injector factories plus the two fragment factories owned by this activity
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The builder is sized for 17 entries, one per key class. An activity, fragment or service
      // class left out of this map has no injector here. Calling inject on an instance of that
      // class fails instead of doing nothing.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(17).put(TestsActivity.class, ((Provider) testsActivitySubcomponentFactoryProvider)).put(EvalActivity.class, ((Provider) evalActivitySubcomponentFactoryProvider)).put(EvalLoginActivity.class, ((Provider) evalLoginActivitySubcomponentFactoryProvider)).put(TestPlayerActivity.class, ((Provider) testPlayerActivitySubcomponentFactoryProvider)).put(TestCreationActivity.class, ((Provider) testCreationActivitySubcomponentFactoryProvider)).put(TestReportActivity.class, ((Provider) testReportActivitySubcomponentFactoryProvider)).put(TeacherTestListingActivity.class, ((Provider) teacherTestListingActivitySubcomponentFactoryProvider)).put(BoardSelectionActivity.class, ((Provider) boardSelectionActivitySubcomponentFactoryProvider)).put(LeaderBoardActivity.class, ((Provider) leaderBoardActivitySubcomponentFactoryProvider)).put(EditTestActivity.class, ((Provider) editTestActivitySubcomponentFactoryProvider)).put(TestsFragment.class, ((Provider) testsFragmentSubcomponentFactoryProvider)).put(TestSubjectFragment.class, ((Provider) testSubjectFragmentSubcomponentFactoryProvider)).put(TopicSelectionFragment.class, ((Provider) topicSelectionFragmentSubcomponentFactoryProvider)).put(LeaderBoardFragment.class, ((Provider) leaderBoardFragmentSubcomponentFactoryProvider)).put(TimerNotificationService.class, ((Provider) timerNotificationServiceSubcomponentFactoryProvider)).put(TestReportFragment.class, ((Provider) testReportFragmentSubcomponentFactoryProvider)).put(ReviewTestFragment.class, ((Provider) reviewTestFragmentSubcomponentFactoryProvider)).build();
    }

    @Override
    public void inject(TestReportActivity activity) {
      injectTestReportActivity(activity);
    }

    private TestReportActivity injectTestReportActivity(TestReportActivity instance) {
      // The android injector is set before the session manager. Both are set before the activity
      // receives them, and each call builds a new dispatching injector for the activity.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The session manager comes from the top-level component's provider, so every activity
      // subcomponent reads the same provider.
      BaseActivity_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
      return instance;
    }

    /**
     * The view model providers are created once per subcomponent, meaning once per fragment
     * injected through this factory.
     */
    private final class TestReportFragmentSubcomponentImpl implements TestReportModule_TestReportFragment$evallibrary_release.TestReportFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;

      private Provider<TestReportViewModel> testReportViewModelProvider;

      private TestReportFragmentSubcomponentImpl(TestReportFragment fragment) {
        initialize(fragment);
      }

      private void initialize(TestReportFragment fragment) {
        // Both view models are built over the same repository provider from the enclosing
        // component. It has to be assigned before this constructor runs.
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        this.testReportViewModelProvider = TestReportViewModel_Factory.create(bindRepositoryProvider);
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
        // This is the same pattern as the creator fragment, but here the second entry is
        // TestReportViewModel. Each fragment subcomponent keeps its own small map rather than
        // sharing one.
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, ((Provider) testsViewModelProvider)).put(TestReportViewModel.class, ((Provider) testReportViewModelProvider)).build();
      }

      @Override
      public void inject(TestReportFragment fragment) {
        injectTestReportFragment(fragment);
      }

      private TestReportFragment injectTestReportFragment(TestReportFragment instance) {
        // Fragments in this activity get the activity-level injector. That injector also carries
        // TestReportFragment and ReviewTestFragment, so nested fragments of these two kinds can
        // still be injected.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // The session manager is taken from the top-level provider at injection time, not when the
        // subcomponent is built.
        TestReportFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        TestReportFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

    private final class ReviewTestFragmentSubcomponentImpl implements TestReportModule_TestReviewFragment$evallibrary_release.ReviewTestFragmentSubcomponent {
      /**
       * The fragment argument is not kept. This subcomponent has nothing to set up per instance.
       */
      private ReviewTestFragmentSubcomponentImpl(ReviewTestFragment fragment) {
      }

      @Override
      public void inject(ReviewTestFragment fragment) {
        injectReviewTestFragment(fragment);
      }

      private ReviewTestFragment injectReviewTestFragment(ReviewTestFragment instance) {
        // Only the android injector is set, so ReviewTestFragment takes nothing else from this
        // component.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    private final class TestReportFragmentSubcomponentFactory implements TestReportModule_TestReportFragment$evallibrary_release.TestReportFragmentSubcomponent.Factory {
      @Override
      public TestReportModule_TestReportFragment$evallibrary_release.TestReportFragmentSubcomponent create(TestReportFragment fragment) {
        // The null check comes first, so the constructor and initialize never see a null fragment.
        Preconditions.checkNotNull(fragment);
        return new TestReportFragmentSubcomponentImpl(fragment);
      }
    }

    private final class ReviewTestFragmentSubcomponentFactory implements TestReportModule_TestReviewFragment$evallibrary_release.ReviewTestFragmentSubcomponent.Factory {
      @Override
      public TestReportModule_TestReviewFragment$evallibrary_release.ReviewTestFragmentSubcomponent create(ReviewTestFragment fragment) {
        // A null fragment is rejected before construction.
        Preconditions.checkNotNull(fragment);
        return new ReviewTestFragmentSubcomponentImpl(fragment);
      }
    }
  }

  private final class TestReportActivitySubcomponentFactory implements ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent create(TestReportActivity activity) {
      // A null activity is rejected before construction.
      Preconditions.checkNotNull(activity);
      return new TestReportActivitySubcomponentImpl(activity);
    }
  }

  /**
   * These ten fragment factory providers belong to TestCreationActivity's subcomponent alone.
   * Activities other than this one cannot inject these fragments through their own maps.
   */
  private final class TestCreationActivitySubcomponentImpl implements ActivityBindingModule_TestCreationActivity.TestCreationActivitySubcomponent {
    private Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory> boardSelectFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory> classSelectionFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory> subjectSelectionFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory> editTestFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory> sharedTestListFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory> createTestFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory> addQuestionsFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory> draftTestListFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory> expiredTestListFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory> testResultListFragmentSubcomponentFactoryProvider;

    private TestCreationActivitySubcomponentImpl(TestCreationActivity activity) {
      initialize(activity);
    }
  }
}
