package com.welrozo.android.di;

import com.prilerio.eval.base.BaseActivity_MembersInjector;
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
import com.prilerio.eval.ui.creator.selection.BoardSelectFragment;
import com.prilerio.eval.ui.creator.selection.BoardSelectionActivity;
import com.prilerio.eval.ui.creator.selection.ClassSelectionFragment;
import com.prilerio.eval.ui.creator.selection.SubjectSelectionFragment;
import com.prilerio.eval.ui.creator.test.AddQuestionsFragment;
import com.prilerio.eval.ui.creator.test.CreateTestFragment;
import com.prilerio.eval.ui.creator.test.EditTestFragment;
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
import com.prilerio.eval.ui.tests.TopicSelectionFragment;
import com.prilerio.eval.util.ServiceModule_ContributeMyService;
import com.prilerio.eval.util.TimerNotificationService;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The raw Provider casts in the injector maps need unchecked suppression across the class.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  private Provider<TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent.Factory>
      testsFragmentSubcomponentFactoryProvider;

  private Provider<TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent.Factory>
      testSubjectFragmentSubcomponentFactoryProvider;

  private Provider<TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent.Factory>
      topicSelectionFragmentSubcomponentFactoryProvider;

  private Provider<TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent.Factory>
      leaderBoardFragmentSubcomponentFactoryProvider;

  private Provider<ServiceModule_ContributeMyService.TimerNotificationServiceSubcomponent.Factory>
      timerNotificationServiceSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent.Factory>
      boardSelectionActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent.Factory>
      teacherTestListingActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent.Factory>
      leaderBoardActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestCreationActivity.TestCreationActivitySubcomponent.Factory>
      testCreationActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent.Factory>
      editTestActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_SplashActivity.EvalActivitySubcomponent.Factory>
      evalActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent.Factory>
      evalLoginActivitySubcomponentFactoryProvider;

  /**
   * Shared across subcomponents. BaseActivity injection reads it for every activity.
   */
  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<ActivityBindingModule_TestPlayerActivity.TestPlayerActivitySubcomponent.Factory>
      testPlayerActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent.Factory>
      testReportActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestsActivity.TestsActivitySubcomponent.Factory>
      testsActivitySubcomponentFactoryProvider;

  /**
   * Subcomponent for BoardSelectionActivity. Its nested CreateTestFragment factory is reachable
   * only through the enclosing listing subcomponent's provider. This class itself holds no
   * providers and defines no inject method here.
   */
  private final class BoardSelectionActivitySubcomponentImpl implements ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent {
    /**
     * Creates a CreateTestFragmentSubcomponentImpl per fragment instance. A null fragment is
     * rejected before construction.
     */
    private final class CreateTestFragmentSubcomponentFactory implements CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent create(
          CreateTestFragment instance) {
        // Fails fast with a NullPointerException on a null fragment, so no subcomponent is ever
        // built without a target.
        Preconditions.checkNotNull(instance);
        return new CreateTestFragmentSubcomponentImpl(instance);
      }
    }
  }

  /**
   * Factory handed out by boardSelectionActivitySubcomponentFactoryProvider. Each call yields a
   * new subcomponent bound to one activity.
   */
  private final class BoardSelectionActivitySubcomponentFactory implements ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent create(
        BoardSelectionActivity instance) {
      // A null activity is rejected here instead of failing later during member injection.
      Preconditions.checkNotNull(instance);
      return new BoardSelectionActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Per-activity scope for TeacherTestListingActivity. It owns the factories for the creator
   * fragments that this activity can host, and it builds the full injector map that those
   * fragments resolve against.
   */
  private final class TeacherTestListingActivitySubcomponentImpl implements ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent {
    /**
     * Builds an EditTestFragment subcomponent for one fragment instance.
     */
    private final class EditTestFragmentSubcomponentFactory implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent create(
          EditTestFragment instance) {
        // Null fragments are rejected up front.
        Preconditions.checkNotNull(instance);
        return new EditTestFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Builds a TestResultListFragment subcomponent for one fragment instance.
     */
    private final class TestResultListFragmentSubcomponentFactory implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent create(
          TestResultListFragment instance) {
        // Null fragments are rejected up front.
        Preconditions.checkNotNull(instance);
        return new TestResultListFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Builds an AddQuestionsFragment subcomponent for one fragment instance.
     */
    private final class AddQuestionsFragmentSubcomponentFactory implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent create(
          AddQuestionsFragment instance) {
        // Null fragments are rejected up front.
        Preconditions.checkNotNull(instance);
        return new AddQuestionsFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Builds a SubjectSelectionFragment subcomponent for one fragment instance.
     */
    private final class SubjectSelectionFragmentSubcomponentFactory implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent create(
          SubjectSelectionFragment instance) {
        // Null fragments are rejected up front.
        Preconditions.checkNotNull(instance);
        return new SubjectSelectionFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * The ten fragment factory providers below are set only in initialize, and each one is a key's
     * value in the injector map.
     */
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
     * All fragment factory providers are set up eagerly in the constructor. The activity argument
     * is passed to initialize but not stored or read there.
     */
    private TeacherTestListingActivitySubcomponentImpl(TeacherTestListingActivity activity) {
      initialize(activity);
    }

    /**
     * Each provider returns a fresh factory on every get(), so no factory state is shared between
     * fragments. These ten fields must all be assigned here before the map at the bottom is built.
     * A null value would be put into the map.
     */
    private void initialize(TeacherTestListingActivity activity) {
      createTestFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory get() {
          return new CreateTestFragmentSubcomponentFactory();
        }
      };
      sharedTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory get() {
          return new SharedTestListFragmentSubcomponentFactory();
        }
      };
      draftTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory get() {
          return new DraftTestListFragmentSubcomponentFactory();
        }
      };
      expiredTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory get() {
          return new ExpiredTestListFragmentSubcomponentFactory();
        }
      };
      boardSelectFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory get() {
          return new BoardSelectFragmentSubcomponentFactory();
        }
      };
      classSelectionFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory get() {
          return new ClassSelectionFragmentSubcomponentFactory();
        }
      };
      subjectSelectionFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory get() {
          return new SubjectSelectionFragmentSubcomponentFactory();
        }
      };
      addQuestionsFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory get() {
          return new AddQuestionsFragmentSubcomponentFactory();
        }
      };
      testResultListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory get() {
          return new TestResultListFragmentSubcomponentFactory();
        }
      };
      editTestFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory get() {
          return new EditTestFragmentSubcomponentFactory();
        }
      };
    }

    /**
     * Injects the listing activity's members and returns the same instance, so callers may chain
     * on it.
     */
    private TeacherTestListingActivity injectTeacherTestListingActivity(
        TeacherTestListingActivity instance) {
      // The dispatching injector must be set before the session manager. Both run before the
      // activity uses either, so the order matters only if an injector method reads the other
      // field.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The provider field belongs to the enclosing DaggerAppComponent and is read through the
      // outer instance. It must be assigned there before any activity of this subcomponent is
      // injected, or this line throws a NullPointerException.
      BaseActivity_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(TeacherTestListingActivity activity) {
      injectTeacherTestListingActivity(activity);
    }

    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Builds the class-to-factory map that the injector dispatches on. 25 entries are put,
      // matching the capacity hint of 25: 10 activities, 4 test fragments, 1 service and 10
      // creator fragments. Each key must be unique. Adding a class here without raising the
      // capacity still works, but the hint then undersizes the map. The raw (Provider) casts widen
      // each typed factory provider to the map's wildcard value type.
      return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>newMapBuilder(25).put(TestsActivity.class, (Provider) testsActivitySubcomponentFactoryProvider).put(EvalActivity.class, (Provider) evalActivitySubcomponentFactoryProvider).put(EvalLoginActivity.class, (Provider) evalLoginActivitySubcomponentFactoryProvider).put(TestPlayerActivity.class, (Provider) testPlayerActivitySubcomponentFactoryProvider).put(TestCreationActivity.class, (Provider) testCreationActivitySubcomponentFactoryProvider).put(TestReportActivity.class, (Provider) testReportActivitySubcomponentFactoryProvider).put(TeacherTestListingActivity.class, (Provider) teacherTestListingActivitySubcomponentFactoryProvider).put(BoardSelectionActivity.class, (Provider) boardSelectionActivitySubcomponentFactoryProvider).put(LeaderBoardActivity.class, (Provider) leaderBoardActivitySubcomponentFactoryProvider).put(EditTestActivity.class, (Provider) editTestActivitySubcomponentFactoryProvider).put(TestsFragment.class, (Provider) testsFragmentSubcomponentFactoryProvider).put(TestSubjectFragment.class, (Provider) testSubjectFragmentSubcomponentFactoryProvider).put(TopicSelectionFragment.class, (Provider) topicSelectionFragmentSubcomponentFactoryProvider).put(LeaderBoardFragment.class, (Provider) leaderBoardFragmentSubcomponentFactoryProvider).put(TimerNotificationService.class, (Provider) timerNotificationServiceSubcomponentFactoryProvider).put(CreateTestFragment.class, (Provider) createTestFragmentSubcomponentFactoryProvider).put(SharedTestListFragment.class, (Provider) sharedTestListFragmentSubcomponentFactoryProvider).put(DraftTestListFragment.class, (Provider) draftTestListFragmentSubcomponentFactoryProvider).put(ExpiredTestListFragment.class, (Provider) expiredTestListFragmentSubcomponentFactoryProvider).put(BoardSelectFragment.class, (Provider) boardSelectFragmentSubcomponentFactoryProvider).put(ClassSelectionFragment.class, (Provider) classSelectionFragmentSubcomponentFactoryProvider).put(SubjectSelectionFragment.class, (Provider) subjectSelectionFragmentSubcomponentFactoryProvider).put(AddQuestionsFragment.class, (Provider) addQuestionsFragmentSubcomponentFactoryProvider).put(TestResultListFragment.class, (Provider) testResultListFragmentSubcomponentFactoryProvider).put(EditTestFragment.class, (Provider) editTestFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Wraps the class map in a DispatchingAndroidInjector, which the activity then uses to inject
     * its child fragments and the service.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      // The second map, keyed by class name strings, is always empty here, so lookups rely only on
      // the Class keys above. A new DispatchingAndroidInjector and its map are built on every
      // call, not cached.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    }
  }
}
