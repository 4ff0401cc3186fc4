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
import com.prilerio.eval.ui.creator.EditTestActivity;
import com.prilerio.eval.ui.creator.TestCreationActivity;
import com.prilerio.eval.ui.creator.listing.LeaderBoardActivity;
import com.prilerio.eval.ui.creator.listing.TeacherTestListingActivity;
import com.prilerio.eval.ui.creator.selection.BoardSelectionActivity;
import com.prilerio.eval.ui.evalactivity.EvalActivity;
import com.prilerio.eval.ui.login.EvalLoginActivity;
import com.prilerio.eval.ui.login.EvalLoginFragment;
import com.prilerio.eval.ui.login.EvalLoginModule_TasksFragment$evallibrary_release;
import com.prilerio.eval.ui.testplayer.TestOverViewFragment;
import com.prilerio.eval.ui.testplayer.TestOverViewFragment_MembersInjector;
import com.prilerio.eval.ui.testplayer.TestPlayerActivity;
import com.prilerio.eval.ui.testplayer.TestPlayerFragment;
import com.prilerio.eval.ui.testplayer.TestPlayerFragment_MembersInjector;
import com.prilerio.eval.ui.testplayer.TestPlayerModule_TestOverviewFragment$evallibrary_release;
import com.prilerio.eval.ui.testplayer.TestPlayerModule_TestPlayerFragment$evallibrary_release;
import com.prilerio.eval.ui.testplayer.TestPlayerViewModel;
import com.prilerio.eval.ui.testplayer.TestPlayerViewModel_Factory;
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
 * Root component; holds one provider per app-level binding. Every activity, fragment and service
 * subcomponent built here reads these fields through the enclosing instance, so they must be
 * assigned before any subcomponent factory is invoked.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<TestsRepository> bindRepositoryProvider;

  private Provider<ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent.Factory> boardSelectionActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent.Factory> editTestActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_SplashActivity.EvalActivitySubcomponent.Factory> evalActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent.Factory> evalLoginActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent.Factory> leaderBoardActivitySubcomponentFactoryProvider;

  private Provider<TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent.Factory> leaderBoardFragmentSubcomponentFactoryProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent.Factory> teacherTestListingActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestCreationActivity.TestCreationActivitySubcomponent.Factory> testCreationActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestPlayerActivity.TestPlayerActivitySubcomponent.Factory> testPlayerActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent.Factory> testReportActivitySubcomponentFactoryProvider;

  private Provider<TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent.Factory> testSubjectFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestsActivity.TestsActivitySubcomponent.Factory> testsActivitySubcomponentFactoryProvider;

  private Provider<TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent.Factory> testsFragmentSubcomponentFactoryProvider;

  private Provider<TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent.Factory> topicSelectionFragmentSubcomponentFactoryProvider;

  private Provider<ServiceModule_ContributeMyService.TimerNotificationServiceSubcomponent.Factory> timerNotificationServiceSubcomponentFactoryProvider;

  /**
   * Builds a fresh TestPlayerActivity subcomponent per activity instance; nothing is cached, so
   * each injection gets its own fragment factory providers.
   */
  private final class TestPlayerActivitySubcomponentFactory implements ActivityBindingModule_TestPlayerActivity.TestPlayerActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_TestPlayerActivity.TestPlayerActivitySubcomponent create(
        TestPlayerActivity instance) {
      // Rejects a null activity at creation time rather than failing later inside member
      // injection.
      Preconditions.checkNotNull(instance);
      return new TestPlayerActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Builds a fresh EvalLoginActivity subcomponent per activity instance, the same way as the test
   * player factory.
   */
  private final class EvalLoginActivitySubcomponentFactory implements ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent create(
        EvalLoginActivity instance) {
      // A null activity fails here, before any subcomponent state exists.
      Preconditions.checkNotNull(instance);
      return new EvalLoginActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent scoped to one TestPlayerActivity. It adds factories for TestPlayerFragment and
   * TestOverViewFragment on top of the root's activity, fragment and service factories.
   */
  private final class TestPlayerActivitySubcomponentImpl implements ActivityBindingModule_TestPlayerActivity.TestPlayerActivitySubcomponent {
    private Provider<TestPlayerModule_TestPlayerFragment$evallibrary_release.TestPlayerFragmentSubcomponent.Factory> testPlayerFragmentSubcomponentFactoryProvider;

    private Provider<TestPlayerModule_TestOverviewFragment$evallibrary_release.TestOverViewFragmentSubcomponent.Factory> testOverViewFragmentSubcomponentFactoryProvider;

    private TestPlayerActivitySubcomponentImpl(TestPlayerActivity testPlayerActivity) {

      initialize(testPlayerActivity);
    }

    /**
     * Class-to-factory table the dispatching injector uses to find an injector for each Android
     * object. It holds the 15 root entries plus this subcomponent's two fragment entries, 17 in
     * all, matching the size passed to newMapBuilder. A class missing here cannot be injected
     * through this activity's injector.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Reads the root providers through the enclosing DaggerAppComponent instance, so those
      // fields must already be set. The raw Provider casts only widen the generic type to fit the
      // map's value type.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(17).put(TestsActivity.class, (Provider) testsActivitySubcomponentFactoryProvider).put(EvalActivity.class, (Provider) evalActivitySubcomponentFactoryProvider).put(EvalLoginActivity.class, (Provider) evalLoginActivitySubcomponentFactoryProvider).put(TestPlayerActivity.class, (Provider) testPlayerActivitySubcomponentFactoryProvider).put(TestCreationActivity.class, (Provider) testCreationActivitySubcomponentFactoryProvider).put(TestReportActivity.class, (Provider) testReportActivitySubcomponentFactoryProvider).put(TeacherTestListingActivity.class, (Provider) teacherTestListingActivitySubcomponentFactoryProvider).put(BoardSelectionActivity.class, (Provider) boardSelectionActivitySubcomponentFactoryProvider).put(LeaderBoardActivity.class, (Provider) leaderBoardActivitySubcomponentFactoryProvider).put(EditTestActivity.class, (Provider) editTestActivitySubcomponentFactoryProvider).put(TestsFragment.class, (Provider) testsFragmentSubcomponentFactoryProvider).put(TestSubjectFragment.class, (Provider) testSubjectFragmentSubcomponentFactoryProvider).put(TopicSelectionFragment.class, (Provider) topicSelectionFragmentSubcomponentFactoryProvider).put(LeaderBoardFragment.class, (Provider) leaderBoardFragmentSubcomponentFactoryProvider).put(TimerNotificationService.class, (Provider) timerNotificationServiceSubcomponentFactoryProvider).put(TestPlayerFragment.class, (Provider) testPlayerFragmentSubcomponentFactoryProvider).put(TestOverViewFragment.class, (Provider) testOverViewFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Rebuilt on every call, so the activity and each fragment under it get separate injector
     * instances over the same providers. The empty second map means no string-keyed injector
     * bindings exist.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Providers are anonymous classes that return a new factory on every get(). Creating a factory
     * therefore has no shared state between fragments.
     */
    private void initialize(final TestPlayerActivity testPlayerActivity) {
      this.testPlayerFragmentSubcomponentFactoryProvider = new Provider<TestPlayerModule_TestPlayerFragment$evallibrary_release.TestPlayerFragmentSubcomponent.Factory>() {
        @Override
        public TestPlayerModule_TestPlayerFragment$evallibrary_release.TestPlayerFragmentSubcomponent.Factory get() {
          return new TestPlayerFragmentSubcomponentFactory();
        }
      };

      this.testOverViewFragmentSubcomponentFactoryProvider = new Provider<TestPlayerModule_TestOverviewFragment$evallibrary_release.TestOverViewFragmentSubcomponent.Factory>() {
        @Override
        public TestPlayerModule_TestOverviewFragment$evallibrary_release.TestOverViewFragmentSubcomponent.Factory get() {
          return new TestOverViewFragmentSubcomponentFactory();
        }
      };
    }

    /**
     * Entry point called with the activity; it delegates to the private member-injection routine.
     */
    @Override
    public void inject(TestPlayerActivity activity) {
      injectTestPlayerActivity(activity);
    }

    /**
     * Order is fixed: the Android injector first, then the session manager from the root provider.
     * Both are set on every call, so injecting the same activity twice overwrites the earlier
     * values.
     */
    private TestPlayerActivity injectTestPlayerActivity(TestPlayerActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      return instance;
    }

    /**
     * Creates a fragment subcomponent nested in this activity's subcomponent, so fragments resolve
     * through the activity-level factory table.
     */
    private final class TestPlayerFragmentSubcomponentFactory implements TestPlayerModule_TestPlayerFragment$evallibrary_release.TestPlayerFragmentSubcomponent.Factory {
      @Override
      public TestPlayerModule_TestPlayerFragment$evallibrary_release.TestPlayerFragmentSubcomponent create(
          TestPlayerFragment instance) {
        // A null fragment fails here rather than during injection.
        Preconditions.checkNotNull(instance);
        return new TestPlayerFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Same pattern as the TestPlayerFragment factory, for TestOverViewFragment.
     */
    private final class TestOverViewFragmentSubcomponentFactory implements TestPlayerModule_TestOverviewFragment$evallibrary_release.TestOverViewFragmentSubcomponent.Factory {
      @Override
      public TestPlayerModule_TestOverviewFragment$evallibrary_release.TestOverViewFragmentSubcomponent create(
          TestOverViewFragment instance) {
        // A null fragment fails here rather than during injection.
        Preconditions.checkNotNull(instance);
        return new TestOverViewFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Per-fragment subcomponent. Its view-model providers are created once per subcomponent and
     * wrap the shared root repository provider.
     */
    private final class TestPlayerFragmentSubcomponentImpl implements TestPlayerModule_TestPlayerFragment$evallibrary_release.TestPlayerFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;

      private Provider<TestPlayerViewModel> testPlayerViewModelProvider;

      private TestPlayerFragmentSubcomponentImpl(TestPlayerFragment testPlayerFragment) {

        initialize(testPlayerFragment);
      }

      /**
       * Exactly two view models are available to this fragment. Asking the factory for any other
       * ViewModel class is left to EvalViewModelFactory's own handling of an absent key.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(TestPlayerViewModel.class, (Provider) testPlayerViewModelProvider).build();
      }

      /**
       * A new factory is built on each call over this subcomponent's fixed providers.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Both view-model providers take the root repository provider itself, not its value. The
       * repository is resolved only when a view model is created, so bindRepositoryProvider must
       * be assigned before that point.
       */
      private void initialize(final TestPlayerFragment testPlayerFragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);

        this.testPlayerViewModelProvider = TestPlayerViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(TestPlayerFragment fragment) {
        injectTestPlayerFragment(fragment);
      }

      /**
       * Uses the enclosing activity subcomponent's injector, so child fragments of this fragment
       * can resolve TestPlayerFragment and TestOverViewFragment factories. Session manager and
       * view-model factory are injected after it.
       */
      private TestPlayerFragment injectTestPlayerFragment(TestPlayerFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TestPlayerActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        TestPlayerFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        TestPlayerFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

    /**
     * Mirrors TestPlayerFragmentSubcomponentImpl for TestOverViewFragment, with the same two view
     * models and the same root repository.
     */
    private final class TestOverViewFragmentSubcomponentImpl implements TestPlayerModule_TestOverviewFragment$evallibrary_release.TestOverViewFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;

      private Provider<TestPlayerViewModel> testPlayerViewModelProvider;

      private TestOverViewFragmentSubcomponentImpl(TestOverViewFragment testOverViewFragment) {

        initialize(testOverViewFragment);
      }

      /**
       * Same two-entry view-model table as the player fragment. Each subcomponent holds its own
       * provider objects.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(TestPlayerViewModel.class, (Provider) testPlayerViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Wraps the root repository provider, as in the player fragment.
       */
      private void initialize(final TestOverViewFragment testOverViewFragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);

        this.testPlayerViewModelProvider = TestPlayerViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(TestOverViewFragment fragment) {
        injectTestOverViewFragment(fragment);
      }

      /**
       * Same order as the player fragment: the activity-level Android injector first, then the
       * session manager, then the view-model factory.
       */
      private TestOverViewFragment injectTestOverViewFragment(TestOverViewFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TestPlayerActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        TestOverViewFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        TestOverViewFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }
  }

  /**
   * Subcomponent scoped to one EvalLoginActivity. It adds only the EvalLoginFragment factory to
   * the root table.
   */
  private final class EvalLoginActivitySubcomponentImpl implements ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent {
    private Provider<EvalLoginModule_TasksFragment$evallibrary_release.EvalLoginFragmentSubcomponent.Factory> evalLoginFragmentSubcomponentFactoryProvider;

    private EvalLoginActivitySubcomponentImpl(EvalLoginActivity evalLoginActivity) {

      initialize(evalLoginActivity);
    }

    /**
     * Holds the 15 root entries plus EvalLoginFragment, 16 in all, matching the builder size.
     * TestPlayerFragment and TestOverViewFragment are absent, so they cannot be injected under
     * this activity.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(16).put(TestsActivity.class, (Provider) testsActivitySubcomponentFactoryProvider).put(EvalActivity.class, (Provider) evalActivitySubcomponentFactoryProvider).put(EvalLoginActivity.class, (Provider) evalLoginActivitySubcomponentFactoryProvider).put(TestPlayerActivity.class, (Provider) testPlayerActivitySubcomponentFactoryProvider).put(TestCreationActivity.class, (Provider) testCreationActivitySubcomponentFactoryProvider).put(TestReportActivity.class, (Provider) testReportActivitySubcomponentFactoryProvider).put(TeacherTestListingActivity.class, (Provider) teacherTestListingActivitySubcomponentFactoryProvider).put(BoardSelectionActivity.class, (Provider) boardSelectionActivitySubcomponentFactoryProvider).put(LeaderBoardActivity.class, (Provider) leaderBoardActivitySubcomponentFactoryProvider).put(EditTestActivity.class, (Provider) editTestActivitySubcomponentFactoryProvider).put(TestsFragment.class, (Provider) testsFragmentSubcomponentFactoryProvider).put(TestSubjectFragment.class, (Provider) testSubjectFragmentSubcomponentFactoryProvider).put(TopicSelectionFragment.class, (Provider) topicSelectionFragmentSubcomponentFactoryProvider).put(LeaderBoardFragment.class, (Provider) leaderBoardFragmentSubcomponentFactoryProvider).put(TimerNotificationService.class, (Provider) timerNotificationServiceSubcomponentFactoryProvider).put(EvalLoginFragment.class, (Provider) evalLoginFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Rebuilt on each call, like the test player version.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Returns a new fragment factory on every get().
     */
    private void initialize(final EvalLoginActivity evalLoginActivity) {
      this.evalLoginFragmentSubcomponentFactoryProvider = new Provider<EvalLoginModule_TasksFragment$evallibrary_release.EvalLoginFragmentSubcomponent.Factory>() {
        @Override
        public EvalLoginModule_TasksFragment$evallibrary_release.EvalLoginFragmentSubcomponent.Factory get() {
          return new EvalLoginFragmentSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(EvalLoginActivity activity) {
      injectEvalLoginActivity(activity);
    }

    /**
     * Sets the Android injector, then the session manager from the root provider.
     */
    private EvalLoginActivity injectEvalLoginActivity(EvalLoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      return instance;
    }

    private final class EvalLoginFragmentSubcomponentFactory implements EvalLoginModule_TasksFragment$evallibrary_release.EvalLoginFragmentSubcomponent.Factory {
      @Override
      public EvalLoginModule_TasksFragment$evallibrary_release.EvalLoginFragmentSubcomponent create(
          EvalLoginFragment instance) {
        Preconditions.checkNotNull(instance);
        return new EvalLoginFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * The login fragment subcomponent holds no state of its own, so its constructor ignores the
     * fragment it is given.
     */
    private final class EvalLoginFragmentSubcomponentImpl implements EvalLoginModule_TasksFragment$evallibrary_release.EvalLoginFragmentSubcomponent {
      private EvalLoginFragmentSubcomponentImpl(EvalLoginFragment evalLoginFragment) {

      }

      @Override
      public void inject(EvalLoginFragment fragment) {
        injectEvalLoginFragment(fragment);
      }

      /**
       * Only the Android injector is set, and it comes from the enclosing login activity's
       * subcomponent. No session manager or view-model factory is injected into this fragment.
       */
      private EvalLoginFragment injectEvalLoginFragment(EvalLoginFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EvalLoginActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }
  }
}
