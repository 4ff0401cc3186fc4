package com.welrozo.android.di;

import androidx.lifecycle.ViewModel;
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
import com.prilerio.eval.ui.tests.LeaderBoardFragment_MembersInjector;
import com.prilerio.eval.ui.tests.TestSubjectFragment;
import com.prilerio.eval.ui.tests.TestSubjectFragment_MembersInjector;
import com.prilerio.eval.ui.tests.TestsActivity;
import com.prilerio.eval.ui.tests.TestsFragment;
import com.prilerio.eval.ui.tests.TestsFragment_MembersInjector;
import com.prilerio.eval.ui.tests.TestsModule_LeaderFragment$evallibrary_release;
import com.prilerio.eval.ui.tests.TestsModule_TestFragment$evallibrary_release;
import com.prilerio.eval.ui.tests.TestsModule_TestSubjectFragment$evallibrary_release;
import com.prilerio.eval.ui.tests.TestsModule_TopicSelectionFragment$evallibrary_release;
import com.prilerio.eval.ui.tests.TestsViewModel;
import com.prilerio.eval.ui.tests.TestsViewModel_Factory;
import com.prilerio.eval.ui.tests.TopicSelectionFragment;
import com.prilerio.eval.ui.tests.TopicSelectionFragment_MembersInjector;
import com.prilerio.eval.util.ServiceModule_ContributeMyService;
import com.prilerio.eval.util.TimerNotificationService;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Shared across every subcomponent. Each injection calls get() on it separately.
   */
  private Provider<SessionManager> provideSessionManagerProvider;

  /**
   * Every TestsViewModel factory in the subcomponents is built over this provider.
   */
  private Provider<TestsRepository> bindRepositoryProvider;

  /**
   * The activity, fragment and service factory providers below are read when each injector map is
   * built, so they must already be set by then.
   */
  private Provider<ActivityBindingModule_SplashActivity.EvalActivitySubcomponent.Factory> evalActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent.Factory> evalLoginActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestPlayerActivity.TestPlayerActivitySubcomponent.Factory> testPlayerActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestCreationActivity.TestCreationActivitySubcomponent.Factory> testCreationActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent.Factory> testReportActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent.Factory> teacherTestListingActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent.Factory> boardSelectionActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent.Factory> leaderBoardActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent.Factory> editTestActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_TestsActivity.TestsActivitySubcomponent.Factory> testsActivitySubcomponentFactoryProvider;

  private Provider<TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent.Factory> testsFragmentSubcomponentFactoryProvider;

  private Provider<TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent.Factory> testSubjectFragmentSubcomponentFactoryProvider;

  private Provider<TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent.Factory> topicSelectionFragmentSubcomponentFactoryProvider;

  private Provider<TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent.Factory> leaderBoardFragmentSubcomponentFactoryProvider;

  /**
   * The service is mapped by TimerNotificationService.class in the same injector table as the
   * activities and fragments.
   */
  private Provider<ServiceModule_ContributeMyService.TimerNotificationServiceSubcomponent.Factory> timerNotificationServiceSubcomponentFactoryProvider;

  /**
   * Subcomponent for one LeaderBoardFragment. It is created through its factory and gives the
   * fragment its Android injector, session manager and a view-model factory that can create only
   * TestsViewModel.
   */
  private final class LeaderBoardFragmentSubcomponentImpl implements TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent {
    private Provider<TestsViewModel> testsViewModelProvider;

    private LeaderBoardFragmentSubcomponentImpl(LeaderBoardFragment fragment) {

      initialize(fragment);

    }

    private void initialize(final LeaderBoardFragment fragment) {
      // This provider is built once per subcomponent, over the repository provider held by the
      // enclosing component. Every TestsViewModel it creates is backed by that same repository
      // binding.
      this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
    }

    @Override
    public void inject(LeaderBoardFragment fragment) {
      injectLeaderBoardFragment(fragment);
    }

    private LeaderBoardFragment injectLeaderBoardFragment(LeaderBoardFragment instance) {
      // The Android injector goes in first so the fragment can inject its own children. The
      // session manager and the view-model factory do not depend on it or on each other, so the
      // order of the three calls is not significant.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // get() is called on every injection, so each fragment gets whatever instance that provider
      // hands out at that moment.
      LeaderBoardFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      // A new EvalViewModelFactory is built for each injected fragment, so fragments never share
      // one factory object.
      LeaderBoardFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // The raw Provider cast is needed because Provider<TestsViewModel> is not a
      // Provider<ViewModel> in Java generics. The map is a singleton, so this factory can supply
      // only TestsViewModel; asking it for any other ViewModel class finds no entry.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(TestsViewModel.class, (Provider) testsViewModelProvider);
    }

    private EvalViewModelFactory getEvalViewModelFactory() {
      return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Factory that the dispatching injector looks up by LeaderBoardFragment.class.
   */
  private final class LeaderBoardFragmentSubcomponentFactory implements TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent.Factory {
    @Override
    public TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent create(
        LeaderBoardFragment fragment) {
      // A null fragment fails here with NullPointerException before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new LeaderBoardFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for one TopicSelectionFragment. Its wiring is the same as the leader board one:
   * Android injector, session manager and a factory for TestsViewModel only.
   */
  private final class TopicSelectionFragmentSubcomponentImpl implements TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent {
    private Provider<TestsViewModel> testsViewModelProvider;

    private TopicSelectionFragmentSubcomponentImpl(TopicSelectionFragment fragment) {

      initialize(fragment);

    }

    private void initialize(final TopicSelectionFragment fragment) {
      // The repository provider comes from the enclosing component, so all of these fragments
      // build their view models over the same repository binding.
      this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
    }

    @Override
    public void inject(TopicSelectionFragment fragment) {
      injectTopicSelectionFragment(fragment);
    }

    private TopicSelectionFragment injectTopicSelectionFragment(TopicSelectionFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      TopicSelectionFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      TopicSelectionFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // The cast and the single-entry map follow the same rule as the leader board subcomponent:
      // only TestsViewModel can be created.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(TestsViewModel.class, (Provider) testsViewModelProvider);
    }

    private EvalViewModelFactory getEvalViewModelFactory() {
      return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }

  private final class TopicSelectionFragmentSubcomponentFactory implements TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent.Factory {
    @Override
    public TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent create(
        TopicSelectionFragment fragment) {
      // Rejects a null fragment with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new TopicSelectionFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for one TestSubjectFragment, wired the same way as the other tests fragments.
   */
  private final class TestSubjectFragmentSubcomponentImpl implements TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent {
    private Provider<TestsViewModel> testsViewModelProvider;

    private TestSubjectFragmentSubcomponentImpl(TestSubjectFragment fragment) {

      initialize(fragment);

    }

    private void initialize(final TestSubjectFragment fragment) {
      this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
    }

    @Override
    public void inject(TestSubjectFragment fragment) {
      injectTestSubjectFragment(fragment);
    }

    private TestSubjectFragment injectTestSubjectFragment(TestSubjectFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      TestSubjectFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      // Each injection gets its own view-model factory instance.
      TestSubjectFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(TestsViewModel.class, (Provider) testsViewModelProvider);
    }

    private EvalViewModelFactory getEvalViewModelFactory() {
      return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }

  private final class TestSubjectFragmentSubcomponentFactory implements TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent.Factory {
    @Override
    public TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent create(
        TestSubjectFragment fragment) {
      // Rejects a null fragment with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new TestSubjectFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for one TestsFragment. The view-model factory is injected before the session
   * manager here; the two are independent, so this order carries no meaning.
   */
  private final class TestsFragmentSubcomponentImpl implements TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent {
    private Provider<TestsViewModel> testsViewModelProvider;

    private TestsFragmentSubcomponentImpl(TestsFragment fragment) {

      initialize(fragment);

    }

    private void initialize(final TestsFragment fragment) {
      this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
    }

    @Override
    public void inject(TestsFragment fragment) {
      injectTestsFragment(fragment);
    }

    private TestsFragment injectTestsFragment(TestsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // A new factory is built per fragment, and it maps only TestsViewModel.
      TestsFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
      TestsFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(TestsViewModel.class, (Provider) testsViewModelProvider);
    }

    private EvalViewModelFactory getEvalViewModelFactory() {
      return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }

  private final class TestsFragmentSubcomponentFactory implements TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent.Factory {
    @Override
    public TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent create(
        TestsFragment fragment) {
      // Rejects a null fragment with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new TestsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for EditTestActivity. On top of the component-wide activity, fragment and service
   * factories, it holds the ten creator fragment factories, so those fragments can be injected
   * only through this activity's injector.
   */
  private final class EditTestActivitySubcomponentImpl implements ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent {
    private Provider<CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory> createTestFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory> sharedTestListFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory> draftTestListFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory> expiredTestListFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory> testResultListFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory> boardSelectFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory> classSelectionFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory> subjectSelectionFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory> addQuestionsFragmentSubcomponentFactoryProvider;

    private Provider<CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory> editTestFragmentSubcomponentFactoryProvider;

    /**
     * The fragment factory providers must be set up in initialize before the injector map is first
     * built. Otherwise the map would hold null providers.
     */
    private EditTestActivitySubcomponentImpl(EditTestActivity activity) {

      initialize(activity);

    }

    /**
     * Builds the class-to-factory table that the dispatching injector searches. It covers both the
     * bindings of the enclosing component and the bindings of this activity.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // The capacity of 25 matches the entries put: ten activities, four tests fragments, one
      // service and ten creator fragments. Change it whenever a binding is added or removed. Each
      // key is a concrete class, so an instance is looked up by its exact type; a subclass with no
      // entry of its own finds no factory here.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(25).put(TestsActivity.class, (Provider) testsActivitySubcomponentFactoryProvider).put(EvalActivity.class, (Provider) evalActivitySubcomponentFactoryProvider).put(EvalLoginActivity.class, (Provider) evalLoginActivitySubcomponentFactoryProvider).put(TestPlayerActivity.class, (Provider) testPlayerActivitySubcomponentFactoryProvider).put(TestCreationActivity.class, (Provider) testCreationActivitySubcomponentFactoryProvider).put(TestReportActivity.class, (Provider) testReportActivitySubcomponentFactoryProvider).put(TeacherTestListingActivity.class, (Provider) teacherTestListingActivitySubcomponentFactoryProvider).put(BoardSelectionActivity.class, (Provider) boardSelectionActivitySubcomponentFactoryProvider).put(LeaderBoardActivity.class, (Provider) leaderBoardActivitySubcomponentFactoryProvider).put(EditTestActivity.class, (Provider) editTestActivitySubcomponentFactoryProvider).put(TestsFragment.class, (Provider) testsFragmentSubcomponentFactoryProvider).put(TestSubjectFragment.class, (Provider) testSubjectFragmentSubcomponentFactoryProvider).put(TopicSelectionFragment.class, (Provider) topicSelectionFragmentSubcomponentFactoryProvider).put(LeaderBoardFragment.class, (Provider) leaderBoardFragmentSubcomponentFactoryProvider).put(TimerNotificationService.class, (Provider) timerNotificationServiceSubcomponentFactoryProvider).put(CreateTestFragment.class, (Provider) createTestFragmentSubcomponentFactoryProvider).put(SharedTestListFragment.class, (Provider) sharedTestListFragmentSubcomponentFactoryProvider).put(DraftTestListFragment.class, (Provider) draftTestListFragmentSubcomponentFactoryProvider).put(ExpiredTestListFragment.class, (Provider) expiredTestListFragmentSubcomponentFactoryProvider).put(BoardSelectFragment.class, (Provider) boardSelectFragmentSubcomponentFactoryProvider).put(ClassSelectionFragment.class, (Provider) classSelectionFragmentSubcomponentFactoryProvider).put(SubjectSelectionFragment.class, (Provider) subjectSelectionFragmentSubcomponentFactoryProvider).put(AddQuestionsFragment.class, (Provider) addQuestionsFragmentSubcomponentFactoryProvider).put(TestResultListFragment.class, (Provider) testResultListFragmentSubcomponentFactoryProvider).put(EditTestFragment.class, (Provider) editTestFragmentSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      // The second map is left empty, so injector factories are looked up only by class and never
      // by string key. Each call builds a new injector from a freshly built map, so nothing is
      // cached between injections.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }
  }
}
