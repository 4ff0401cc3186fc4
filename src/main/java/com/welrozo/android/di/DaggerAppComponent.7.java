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
 * Top-level component. Its providers for activity, fragment and service subcomponent factories are
 * reused by every nested subcomponent when building their injector maps.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<ActivityBindingModule_TestsActivity.TestsActivitySubcomponent.Factory> testsActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_SplashActivity.EvalActivitySubcomponent.Factory> evalActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent.Factory> evalLoginActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestPlayerActivity.TestPlayerActivitySubcomponent.Factory> testPlayerActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestCreationActivity.TestCreationActivitySubcomponent.Factory> testCreationActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent.Factory> testReportActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent.Factory> teacherTestListingActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent.Factory> boardSelectionActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent.Factory> leaderBoardActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent.Factory> editTestActivitySubcomponentFactoryProvider;

  private Provider<TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent.Factory> testsFragmentSubcomponentFactoryProvider;

  private Provider<TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent.Factory> testSubjectFragmentSubcomponentFactoryProvider;

  private Provider<TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent.Factory> topicSelectionFragmentSubcomponentFactoryProvider;

  private Provider<TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent.Factory> leaderBoardFragmentSubcomponentFactoryProvider;

  private Provider<ServiceModule_ContributeMyService.TimerNotificationServiceSubcomponent.Factory> timerNotificationServiceSubcomponentFactoryProvider;

  /**
   * Subcomponent for one BoardSelectionActivity. It can see the outer component's providers and
   * adds its own fragment bindings, which exist only for fragments hosted inside this activity.
   */
  private final class BoardSelectionActivitySubcomponentImpl implements ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent {
    private Provider<CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory> createTestFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory> sharedTestListFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory> draftTestListFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory> expiredTestListFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory> boardSelectFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory> classSelectionFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory> subjectSelectionFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory> addQuestionsFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory> testResultListFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory> editTestFragmentSubcomponentFactoryProvider;

    private BoardSelectionActivitySubcomponentImpl(BoardSelectionActivity activity) {

      initialize(activity);

    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // The map has 25 entries: the 15 bindings held by the outer component plus the 10 fragment
      // bindings of this subcomponent, so the size hint passed to newMapBuilder matches exactly.
      // Adding a binding here without raising the hint still works but makes the builder grow. A
      // class key must appear only once; a second put for the same class would fail when the map
      // is built.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(25).put(TestsActivity.class, (Provider) DaggerAppComponent.this.testsActivitySubcomponentFactoryProvider).put(EvalActivity.class, (Provider) DaggerAppComponent.this.evalActivitySubcomponentFactoryProvider).put(EvalLoginActivity.class, (Provider) DaggerAppComponent.this.evalLoginActivitySubcomponentFactoryProvider).put(TestPlayerActivity.class, (Provider) DaggerAppComponent.this.testPlayerActivitySubcomponentFactoryProvider).put(TestCreationActivity.class, (Provider) DaggerAppComponent.this.testCreationActivitySubcomponentFactoryProvider).put(TestReportActivity.class, (Provider) DaggerAppComponent.this.testReportActivitySubcomponentFactoryProvider).put(TeacherTestListingActivity.class, (Provider) DaggerAppComponent.this.teacherTestListingActivitySubcomponentFactoryProvider).put(BoardSelectionActivity.class, (Provider) DaggerAppComponent.this.boardSelectionActivitySubcomponentFactoryProvider).put(LeaderBoardActivity.class, (Provider) DaggerAppComponent.this.leaderBoardActivitySubcomponentFactoryProvider).put(EditTestActivity.class, (Provider) DaggerAppComponent.this.editTestActivitySubcomponentFactoryProvider).put(TestsFragment.class, (Provider) DaggerAppComponent.this.testsFragmentSubcomponentFactoryProvider).put(TestSubjectFragment.class, (Provider) DaggerAppComponent.this.testSubjectFragmentSubcomponentFactoryProvider).put(TopicSelectionFragment.class, (Provider) DaggerAppComponent.this.topicSelectionFragmentSubcomponentFactoryProvider).put(LeaderBoardFragment.class, (Provider) DaggerAppComponent.this.leaderBoardFragmentSubcomponentFactoryProvider).put(TimerNotificationService.class, (Provider) DaggerAppComponent.this.timerNotificationServiceSubcomponentFactoryProvider).put(CreateTestFragment.class, (Provider) createTestFragmentSubcomponentFactoryProvider).put(SharedTestListFragment.class, (Provider) sharedTestListFragmentSubcomponentFactoryProvider).put(DraftTestListFragment.class, (Provider) draftTestListFragmentSubcomponentFactoryProvider).put(ExpiredTestListFragment.class, (Provider) expiredTestListFragmentSubcomponentFactoryProvider).put(BoardSelectFragment.class, (Provider) boardSelectFragmentSubcomponentFactoryProvider).put(ClassSelectionFragment.class, (Provider) classSelectionFragmentSubcomponentFactoryProvider).put(SubjectSelectionFragment.class, (Provider) subjectSelectionFragmentSubcomponentFactoryProvider).put(AddQuestionsFragment.class, (Provider) addQuestionsFragmentSubcomponentFactoryProvider).put(TestResultListFragment.class, (Provider) testResultListFragmentSubcomponentFactoryProvider).put(EditTestFragment.class, (Provider) editTestFragmentSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      // The injector is rebuilt on every call, so each activity or fragment injected through this
      // subcomponent gets its own dispatcher. The second map is empty because no bindings here are
      // keyed by class name string, so lookups go only by class.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Each provider returns a new factory object on every get(), so factories hold no state
     * between injections. The fields must be set here before getDispatchingAndroidInjectorOfObject
     * is first called, since the map reads them directly and would otherwise hold null providers.
     */
    private void initialize(final BoardSelectionActivity activity) {
      this.createTestFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory get() {
          return new CreateTestFragmentSubcomponentFactory();
        }
      };
      this.sharedTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory get() {
          return new SharedTestListFragmentSubcomponentFactory();
        }
      };
      this.draftTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory get() {
          return new DraftTestListFragmentSubcomponentFactory();
        }
      };
      this.expiredTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory get() {
          return new ExpiredTestListFragmentSubcomponentFactory();
        }
      };
      this.boardSelectFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory get() {
          return new BoardSelectFragmentSubcomponentFactory();
        }
      };
      this.classSelectionFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory get() {
          return new ClassSelectionFragmentSubcomponentFactory();
        }
      };
      this.subjectSelectionFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory get() {
          return new SubjectSelectionFragmentSubcomponentFactory();
        }
      };
      this.addQuestionsFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory get() {
          return new AddQuestionsFragmentSubcomponentFactory();
        }
      };
      this.testResultListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory get() {
          return new TestResultListFragmentSubcomponentFactory();
        }
      };
      this.editTestFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory get() {
          return new EditTestFragmentSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(BoardSelectionActivity activity) {
      injectBoardSelectionActivity(activity);
    }

    private BoardSelectionActivity injectBoardSelectionActivity(BoardSelectionActivity instance) {
      // The dispatching injector is set before the session manager; both must be in place before
      // the activity uses them, which is why injection runs as one call from inject().
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The session manager comes from the outer component's provider, so every activity and
      // fragment in this subcomponent uses the same source for it.
      BaseActivity_MembersInjector.injectSessionManager(instance, (SessionManager) provideSessionManagerProvider.get());
      return instance;
    }

    /**
     * Subcomponent for one EditTestFragment, nested in the board selection activity so it can use
     * that activity's fragment bindings and the outer component's repository and session manager.
     */
    private final class EditTestFragmentSubcomponentImpl implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;

      private Provider<CreateTestViewModel> createTestViewModelProvider;

      /**
       * The fragment is passed to initialize but not stored; the view model providers do not
       * depend on it.
       */
      private EditTestFragmentSubcomponentImpl(EditTestFragment fragment) {

        initialize(fragment);

      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        // Only these two view models can be created by this fragment's factory; asking
        // EvalViewModelFactory for any other ViewModel class finds no provider in this map.
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * A new factory, with a freshly built provider map, is created for each injection.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final EditTestFragment fragment) {
        // Both view models are built from the same repository provider held by the outer
        // component, so whatever scope that provider has is shared between them and the fragment's
        // own repository field.
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(EditTestFragment fragment) {
        injectEditTestFragment(fragment);
      }

      private EditTestFragment injectEditTestFragment(EditTestFragment instance) {
        // The fragment's own injector is the one from the enclosing activity subcomponent, so
        // child fragments of an EditTestFragment resolve against the same 25 bindings, including
        // the activity-level ones.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // The repository is injected both directly and, through the view model factory, into each
        // view model it creates.
        EditTestFragment_MembersInjector.injectTestsRepository(instance, (TestsRepository) bindRepositoryProvider.get());
        EditTestFragment_MembersInjector.injectSessionManager(instance, (SessionManager) provideSessionManagerProvider.get());
        EditTestFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

    /**
     * Factories are created fresh by the providers in initialize and keep no fields, so sharing or
     * discarding one has no effect on later injections.
     */
    private final class AddQuestionsFragmentSubcomponentFactory implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent create(AddQuestionsFragment fragment) {
        // A null fragment is rejected here, before any subcomponent is built, so a failure points
        // at the caller and not at a later injection step.
        Preconditions.checkNotNull(fragment);
        return new AddQuestionsFragmentSubcomponentImpl(fragment);
      }
    }

    private final class TestResultListFragmentSubcomponentFactory implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent create(TestResultListFragment fragment) {
        // Same null check as the other fragment factories; the subcomponent is never created for a
        // null fragment.
        Preconditions.checkNotNull(fragment);
        return new TestResultListFragmentSubcomponentImpl(fragment);
      }
    }

    private final class EditTestFragmentSubcomponentFactory implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent create(EditTestFragment fragment) {
        // Rejects a null fragment before building the EditTestFragment subcomponent and its view
        // model providers.
        Preconditions.checkNotNull(fragment);
        return new EditTestFragmentSubcomponentImpl(fragment);
      }
    }
  }
}
