/*
 * Builds the application's object graph with Dagger. The Application given to the Builder feeds a
 * singleton REST client, session manager and database, which feed two data sources and one shared
 * tests repository. Injection runs top-down: the application gets a dispatcher over 15 class-keyed
 * factories, and each activity subcomponent builds its own dispatcher over those 15 plus its
 * fragment factories. Fragments are then injected from their host activity's dispatcher. Every
 * subcomponent reads the root component's provider fields, and initialize assigns them all inside
 * the constructor, before build() returns. View models are unscoped, so a new one is made on each
 * request, but all of them share the cached repository.
 */
package com.welrozo.android.di;

import android.app.Application;
import androidx.lifecycle.ViewModel;
import com.prilerio.eval.base.BaseActivity_MembersInjector;
import com.prilerio.eval.data.source.DefaultTestsRepository;
import com.prilerio.eval.data.source.DefaultTestsRepository_Factory;
import com.prilerio.eval.data.source.TestsDataSource;
import com.prilerio.eval.data.source.TestsRepository;
import com.prilerio.eval.data.source.local.EvalDatabase;
import com.prilerio.eval.data.source.local.SessionManager;
import com.prilerio.eval.data.source.remote.RestClient;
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
import com.prilerio.eval.di.ApplicationModule_ProvideDataBaseFactory;
import com.prilerio.eval.di.ApplicationModule_ProvideRestClientFactory;
import com.prilerio.eval.di.ApplicationModule_ProvideSessionManagerFactory;
import com.prilerio.eval.di.ApplicationModule_ProvideTestsLocalDataSourceFactory;
import com.prilerio.eval.di.ApplicationModule_ProvideTestsRemoteDataSourceFactory;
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
import com.prilerio.eval.ui.creator.listing.DraftTestListFragment_MembersInjector;
import com.prilerio.eval.ui.creator.listing.ExpiredTestListFragment;
import com.prilerio.eval.ui.creator.listing.ExpiredTestListFragment_MembersInjector;
import com.prilerio.eval.ui.creator.listing.LeaderBoardActivity;
import com.prilerio.eval.ui.creator.listing.SharedTestListFragment;
import com.prilerio.eval.ui.creator.listing.SharedTestListFragment_MembersInjector;
import com.prilerio.eval.ui.creator.listing.TeacherTestListingActivity;
import com.prilerio.eval.ui.creator.listing.TestResultListFragment;
import com.prilerio.eval.ui.creator.listing.TestResultListFragment_MembersInjector;
import com.prilerio.eval.ui.creator.selection.BoardSelectFragment;
import com.prilerio.eval.ui.creator.selection.BoardSelectFragment_MembersInjector;
import com.prilerio.eval.ui.creator.selection.BoardSelectionActivity;
import com.prilerio.eval.ui.creator.selection.ClassSelectionFragment;
import com.prilerio.eval.ui.creator.selection.ClassSelectionFragment_MembersInjector;
import com.prilerio.eval.ui.creator.selection.SubjectSelectionFragment;
import com.prilerio.eval.ui.creator.selection.SubjectSelectionFragment_MembersInjector;
import com.prilerio.eval.ui.creator.test.AddQuestionsFragment;
import com.prilerio.eval.ui.creator.test.AddQuestionsFragment_MembersInjector;
import com.prilerio.eval.ui.creator.test.CreateTestFragment;
import com.prilerio.eval.ui.creator.test.CreateTestFragment_MembersInjector;
import com.prilerio.eval.ui.creator.test.EditTestFragment;
import com.prilerio.eval.ui.creator.test.EditTestFragment_MembersInjector;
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
import com.prilerio.eval.ui.testreport.ReviewTestFragment;
import com.prilerio.eval.ui.testreport.TestReportActivity;
import com.prilerio.eval.ui.testreport.TestReportFragment;
import com.prilerio.eval.ui.testreport.TestReportFragment_MembersInjector;
import com.prilerio.eval.ui.testreport.TestReportModule_TestReportFragment$evallibrary_release;
import com.prilerio.eval.ui.testreport.TestReportModule_TestReviewFragment$evallibrary_release;
import com.prilerio.eval.ui.testreport.TestReportViewModel;
import com.prilerio.eval.ui.testreport.TestReportViewModel_Factory;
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
import com.prilerio.eval.util.TimerNotificationService_MembersInjector;
import com.welrozo.android.RubixTotalApplication;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

/**
 * The raw Provider casts in this class let providers of unrelated factory and view-model types
 * share one Map<Class<?>, Provider<...>> value type. These two suppressions silence the unchecked
 * and raw-type warnings those casts raise; the maps are only read back by
 * DispatchingAndroidInjector and EvalViewModelFactory, keyed by the matching class.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {

  // Root-level factory for LeaderBoardFragment injectors. Every dispatcher map in this file, root
  // and activity level alike, maps LeaderBoardFragment.class to the root provider that returns
  // this type, so a LeaderBoardFragment is served by this factory whichever activity hosts it.
  private final class LeaderBoardFragmentSubcomponentFactory implements TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent.Factory {
    @Override
    public TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent create(LeaderBoardFragment instance) {
      // Preconditions.checkNotNull throws NullPointerException for a null fragment, so the
      // subcomponent is never built around null.
      Preconditions.checkNotNull(instance);
      // Each call builds a new subcomponent, and therefore a new TestsViewModel provider chain;
      // nothing is reused between two fragments.
      return new LeaderBoardFragmentSubcomponentImpl(instance);
    }
  }

  // Root-level factory behind the TopicSelectionFragment.class key that every dispatcher map in
  // this file copies from the root; it needs nothing from any activity graph.
  private final class TopicSelectionFragmentSubcomponentFactory implements TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent.Factory {
    @Override
    public TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent create(TopicSelectionFragment instance) {
      // Fails fast with NullPointerException when dagger.android passes a null fragment, before
      // any provider is touched.
      Preconditions.checkNotNull(instance);
      // Returns a fresh subcomponent; its TestsViewModel provider is built in that subcomponent's
      // initialize.
      return new TopicSelectionFragmentSubcomponentImpl(instance);
    }
  }

  // Root-level factory for TestSubjectFragment, reached through the root provider stored in
  // testSubjectFragmentSubcomponentFactoryProvider from any dispatcher in this file.
  private final class TestSubjectFragmentSubcomponentFactory implements TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent.Factory {
    @Override
    public TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent create(TestSubjectFragment instance) {
      // A null fragment ends here with NullPointerException instead of failing later inside the
      // member injectors.
      Preconditions.checkNotNull(instance);
      // A new subcomponent per fragment; the fragment is only handed to initialize, which ignores
      // it.
      return new TestSubjectFragmentSubcomponentImpl(instance);
    }
  }

  // Root-level factory for TestsFragment. Its subcomponent gives the fragment a view-model factory
  // holding only TestsViewModel, plus the shared session manager.
  private final class TestsFragmentSubcomponentFactory implements TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent.Factory {
    @Override
    public TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent create(TestsFragment instance) {
      // Null check done by Dagger's Preconditions; a null fragment throws NullPointerException
      // here.
      Preconditions.checkNotNull(instance);
      // Creates a new subcomponent each time; no state carries over from earlier TestsFragment
      // injections.
      return new TestsFragmentSubcomponentImpl(instance);
    }
  }

  // Factory behind the EditTestActivity.class key. The subcomponent it returns owns ten
  // creator-fragment factory providers, so fragments inside EditTestActivity see 25 dispatcher
  // keys instead of the root's 15.
  private final class EditTestActivitySubcomponentFactory implements ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent create(EditTestActivity instance) {
      // Rejects a null activity with NullPointerException before the ten fragment providers are
      // wired.
      Preconditions.checkNotNull(instance);
      // Builds a new activity subcomponent per activity instance; its initialize assigns all ten
      // fragment factory providers before this returns.
      return new EditTestActivitySubcomponentImpl(instance);
    }
  }

  // Factory behind LeaderBoardActivity.class. The activity subcomponent it creates registers the
  // same ten creator-fragment keys as the other 25-entry activity graphs.
  private final class LeaderBoardActivitySubcomponentFactory implements ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent create(LeaderBoardActivity instance) {
      // NullPointerException on a null activity, checked before the subcomponent constructor runs.
      Preconditions.checkNotNull(instance);
      // One subcomponent per activity; its dispatcher map is rebuilt each time an injector is
      // requested from it.
      return new LeaderBoardActivitySubcomponentImpl(instance);
    }
  }

  // Factory behind BoardSelectionActivity.class, producing a subcomponent whose dispatcher covers
  // the 15 root keys plus ten creator fragments.
  private final class BoardSelectionActivitySubcomponentFactory implements ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent create(BoardSelectionActivity instance) {
      // Null activities are refused here with NullPointerException.
      Preconditions.checkNotNull(instance);
      // Returns a new subcomponent; construction runs initialize, so its fragment providers are
      // never null when it later injects.
      return new BoardSelectionActivitySubcomponentImpl(instance);
    }
  }

  // Factory behind TeacherTestListingActivity.class; its subcomponent also exposes the ten
  // creator-fragment factories, so the listing fragments can be injected inside this activity.
  private final class TeacherTestListingActivitySubcomponentFactory implements ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent create(TeacherTestListingActivity instance) {
      // Throws NullPointerException for a null activity.
      Preconditions.checkNotNull(instance);
      // New subcomponent per activity, initialized in its constructor.
      return new TeacherTestListingActivitySubcomponentImpl(instance);
    }
  }

  // Factory behind TestReportActivity.class; the subcomponent adds factories for
  // TestReportFragment and ReviewTestFragment, giving a 17-entry dispatcher.
  private final class TestReportActivitySubcomponentFactory implements ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent create(TestReportActivity instance) {
      // A null activity throws NullPointerException here.
      Preconditions.checkNotNull(instance);
      // Builds a fresh report subcomponent whose two fragment providers are set during
      // construction.
      return new TestReportActivitySubcomponentImpl(instance);
    }
  }

  // Wraps the Application given to the Builder. The REST client, session manager and database
  // module factories read it, which is why initialize assigns it before any of them.
  private Provider<Application> applicationProvider;

  // The single shared TestsRepository. It is DoubleCheck-cached, so every view model, fragment and
  // service that takes a repository from it gets the same object for the lifetime of this
  // component.
  private Provider<TestsRepository> bindRepositoryProvider;

  // Provider for the BoardSelectionActivity factory. Every dispatcher map in this file copies it,
  // so any dispatcher can resolve BoardSelectionActivity.
  private Provider<ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent.Factory> boardSelectionActivitySubcomponentFactoryProvider;

  // Unscoped repository factory; each get() would build a new DefaultTestsRepository. In this file
  // it is read only to build bindRepositoryProvider.
  private Provider<DefaultTestsRepository> defaultTestsRepositoryProvider;

  // Provider for the EditTestActivity factory, copied into every dispatcher map under
  // EditTestActivity.class.
  private Provider<ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent.Factory> editTestActivitySubcomponentFactoryProvider;

  // Provider for the EvalActivity factory; that activity's subcomponent injects it with this root
  // component's own dispatcher.
  private Provider<ActivityBindingModule_SplashActivity.EvalActivitySubcomponent.Factory> evalActivitySubcomponentFactoryProvider;

  // Provider for the EvalLoginActivity factory, whose subcomponent adds the EvalLoginFragment key
  // to its 16-entry map.
  private Provider<ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent.Factory> evalLoginActivitySubcomponentFactoryProvider;

  // Provider for the LeaderBoardActivity factory, stored under LeaderBoardActivity.class in every
  // dispatcher map.
  private Provider<ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent.Factory> leaderBoardActivitySubcomponentFactoryProvider;

  // Provider for the root LeaderBoardFragment factory. Activity maps reuse this exact field, so
  // the root-level LeaderBoardFragmentSubcomponentImpl is the one reached from every map in this
  // file.
  private Provider<TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent.Factory> leaderBoardFragmentSubcomponentFactoryProvider;

  // DoubleCheck-cached database built from the Application. The local data source,
  // CreateTestFragment and TimerNotificationService all receive this one instance.
  private Provider<EvalDatabase> provideDataBaseProvider;

  // DoubleCheck-cached REST client; in this file its only consumer is the remote data source
  // factory.
  private Provider<RestClient> provideRestClientProvider;

  // DoubleCheck-cached session manager. Both data sources, the repository and almost every member
  // injector in this file receive this same instance, so session state is shared app-wide.
  private Provider<SessionManager> provideSessionManagerProvider;

  // Cached local data source built from the database and session manager; read here only by the
  // repository factory.
  private Provider<TestsDataSource> provideTestsLocalDataSourceProvider;

  // Cached remote data source built from the REST client and session manager; read here only by
  // the repository factory.
  private Provider<TestsDataSource> provideTestsRemoteDataSourceProvider;

  // Provider for the TeacherTestListingActivity factory, registered in every dispatcher map under
  // that activity's class.
  private Provider<ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent.Factory> teacherTestListingActivitySubcomponentFactoryProvider;

  // Provider for the TestCreationActivity factory; the activity's subcomponent offers the ten
  // creator-fragment factories.
  private Provider<ActivityBindingModule_TestCreationActivity.TestCreationActivitySubcomponent.Factory> testCreationActivitySubcomponentFactoryProvider;

  // Provider for the TestPlayerActivity factory, whose subcomponent adds the player and overview
  // fragments.
  private Provider<ActivityBindingModule_TestPlayerActivity.TestPlayerActivitySubcomponent.Factory> testPlayerActivitySubcomponentFactoryProvider;

  // Provider for the TestReportActivity factory, whose subcomponent adds the report and review
  // fragments.
  private Provider<ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent.Factory> testReportActivitySubcomponentFactoryProvider;

  // Provider for the root TestSubjectFragment factory, shared unchanged by every activity-level
  // map.
  private Provider<TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent.Factory> testSubjectFragmentSubcomponentFactoryProvider;

  // Provider for the TestsActivity factory. Its subcomponent's dispatcher copies only these 15
  // root entries.
  private Provider<ActivityBindingModule_TestsActivity.TestsActivitySubcomponent.Factory> testsActivitySubcomponentFactoryProvider;

  // Provider for the root TestsFragment factory; every dispatcher in this file maps
  // TestsFragment.class to it.
  private Provider<TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent.Factory> testsFragmentSubcomponentFactoryProvider;

  // Provider for the TimerNotificationService factory, the only non-activity, non-fragment key in
  // the maps.
  private Provider<ServiceModule_ContributeMyService.TimerNotificationServiceSubcomponent.Factory> timerNotificationServiceSubcomponentFactoryProvider;

  // Provider for the root TopicSelectionFragment factory, reused by every activity-level map.
  private Provider<TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent.Factory> topicSelectionFragmentSubcomponentFactoryProvider;

  // Private so that instances come only from Builder.build(), which has already rejected a missing
  // Application.
  private DaggerAppComponent(Application applicationParam)  {
    // All wiring happens here, inside the constructor, so no provider field is read while it is
    // still null.
    initialize(applicationParam);

  }

  // Entry point for the application class: chain application(app) and then build(). Skipping
  // application(...) makes build() throw IllegalStateException.
  public static AppComponent.Builder builder() {
    // A new Builder each call, so two callers never share half-filled builder state.
    return new Builder();
  }

  // Collects the 15 class-keyed factories the application-level dispatcher knows: ten activities,
  // four fragments and one service, matching the expected size of 15. A class absent from this map
  // cannot be injected through the root dispatcher. The map is rebuilt on each call, but its
  // values are the shared provider fields set in initialize.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // Each provider is cast to the raw Provider type so factories of different subcomponent types
    // fit the common AndroidInjector.Factory value type.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(15).put(TestsActivity.class, ((Provider) testsActivitySubcomponentFactoryProvider)).put(EvalActivity.class, ((Provider) evalActivitySubcomponentFactoryProvider)).put(EvalLoginActivity.class, ((Provider) evalLoginActivitySubcomponentFactoryProvider)).put(TestPlayerActivity.class, ((Provider) testPlayerActivitySubcomponentFactoryProvider)).put(TestCreationActivity.class, ((Provider) testCreationActivitySubcomponentFactoryProvider)).put(TestReportActivity.class, ((Provider) testReportActivitySubcomponentFactoryProvider)).put(TeacherTestListingActivity.class, ((Provider) teacherTestListingActivitySubcomponentFactoryProvider)).put(BoardSelectionActivity.class, ((Provider) boardSelectionActivitySubcomponentFactoryProvider)).put(LeaderBoardActivity.class, ((Provider) leaderBoardActivitySubcomponentFactoryProvider)).put(EditTestActivity.class, ((Provider) editTestActivitySubcomponentFactoryProvider)).put(TestsFragment.class, ((Provider) testsFragmentSubcomponentFactoryProvider)).put(TestSubjectFragment.class, ((Provider) testSubjectFragmentSubcomponentFactoryProvider)).put(TopicSelectionFragment.class, ((Provider) topicSelectionFragmentSubcomponentFactoryProvider)).put(LeaderBoardFragment.class, ((Provider) leaderBoardFragmentSubcomponentFactoryProvider)).put(TimerNotificationService.class, ((Provider) timerNotificationServiceSubcomponentFactoryProvider)).build();
  }

  // Wraps the root map in a new DispatchingAndroidInjector each time. The empty second map means
  // no factory is keyed by a class-name string. dagger.android looks the injected object's runtime
  // class up in these maps and throws IllegalArgumentException from inject when nothing matches.
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // The raw casts below pass Provider<Application> and Provider<DefaultTestsRepository> where
  // differently typed providers are expected; this suppresses those unchecked warnings.
  @SuppressWarnings("unchecked")
  private void initialize(final Application applicationParam) {
    // Each subcomponent factory provider returns a new factory object on every get(). The
    // factories are field-less inner classes that only read this component's providers.
    this.testsActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_TestsActivity.TestsActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_TestsActivity.TestsActivitySubcomponent.Factory get() {
        // A new TestsActivity factory per lookup; its subcomponent copies only the 15 root entries
        // into its dispatcher.
        return new TestsActivitySubcomponentFactory();
      }
    };
    // Backs the EvalActivity.class key. Its subcomponent injects the activity with the root
    // dispatcher instead of an activity-specific one.
    this.evalActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_SplashActivity.EvalActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_SplashActivity.EvalActivitySubcomponent.Factory get() {
        // New factory per get(); the subcomponent it creates keeps no fields.
        return new EvalActivitySubcomponentFactory();
      }
    };
    // Backs EvalLoginActivity.class. The resulting activity subcomponent adds an EvalLoginFragment
    // factory, giving a 16-entry map (15 + 1).
    this.evalLoginActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent.Factory get() {
        // Fresh factory each time the dispatcher resolves EvalLoginActivity.
        return new EvalLoginActivitySubcomponentFactory();
      }
    };
    // Backs TestPlayerActivity.class. The activity subcomponent adds the TestPlayerFragment and
    // TestOverViewFragment factories, 15 + 2 = 17 entries.
    this.testPlayerActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_TestPlayerActivity.TestPlayerActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_TestPlayerActivity.TestPlayerActivitySubcomponent.Factory get() {
        // Returns a new factory per lookup.
        return new TestPlayerActivitySubcomponentFactory();
      }
    };
    // Backs TestCreationActivity.class. That subcomponent exposes ten creator-fragment factories,
    // 15 + 10 = 25 entries.
    this.testCreationActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_TestCreationActivity.TestCreationActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_TestCreationActivity.TestCreationActivitySubcomponent.Factory get() {
        // A new factory per lookup, so each created activity subcomponent is independent.
        return new TestCreationActivitySubcomponentFactory();
      }
    };
    // Backs TestReportActivity.class; 17 entries once its two fragment factories are added.
    this.testReportActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent.Factory get() {
        // New factory object per get().
        return new TestReportActivitySubcomponentFactory();
      }
    };
    // Backs TeacherTestListingActivity.class; its subcomponent registers the ten creator-fragment
    // keys.
    this.teacherTestListingActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent.Factory get() {
        // New factory per lookup.
        return new TeacherTestListingActivitySubcomponentFactory();
      }
    };
    // Backs BoardSelectionActivity.class; its subcomponent builds a 25-entry map like the other
    // creator activities.
    this.boardSelectionActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent.Factory get() {
        // New factory per lookup.
        return new BoardSelectionActivitySubcomponentFactory();
      }
    };
    // Backs LeaderBoardActivity.class; its subcomponent also builds a 25-entry map.
    this.leaderBoardActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent.Factory get() {
        // New factory per lookup.
        return new LeaderBoardActivitySubcomponentFactory();
      }
    };
    // Backs EditTestActivity.class; a 25-entry activity map once its ten fragment keys are added.
    this.editTestActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent.Factory get() {
        // New factory per lookup.
        return new EditTestActivitySubcomponentFactory();
      }
    };
    // The four root-level fragment factories start here. Each injects its fragment with the root
    // dispatcher, the shared session manager and a view-model factory holding only TestsViewModel.
    this.testsFragmentSubcomponentFactoryProvider = new Provider<TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent.Factory>() {
      @Override
      public TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent.Factory get() {
        // New factory per lookup; TestsFragment resolves here from any dispatcher in this file.
        return new TestsFragmentSubcomponentFactory();
      }
    };
    // TestSubjectFragment's provider, reused by reference in every activity-level map.
    this.testSubjectFragmentSubcomponentFactoryProvider = new Provider<TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent.Factory>() {
      @Override
      public TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent.Factory get() {
        // New factory per lookup.
        return new TestSubjectFragmentSubcomponentFactory();
      }
    };
    // TopicSelectionFragment's provider, reused by reference in every activity-level map.
    this.topicSelectionFragmentSubcomponentFactoryProvider = new Provider<TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent.Factory>() {
      @Override
      public TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent.Factory get() {
        // New factory per lookup.
        return new TopicSelectionFragmentSubcomponentFactory();
      }
    };
    // LeaderBoardFragment's provider, reused by reference in every activity-level map.
    this.leaderBoardFragmentSubcomponentFactoryProvider = new Provider<TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent.Factory>() {
      @Override
      public TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent.Factory get() {
        // New factory per lookup.
        return new LeaderBoardFragmentSubcomponentFactory();
      }
    };
    // The only service key. Its subcomponent injects TimerNotificationService with the session
    // manager, database and repository.
    this.timerNotificationServiceSubcomponentFactoryProvider = new Provider<ServiceModule_ContributeMyService.TimerNotificationServiceSubcomponent.Factory>() {
      @Override
      public ServiceModule_ContributeMyService.TimerNotificationServiceSubcomponent.Factory get() {
        // New factory per lookup; the service subcomponent it creates holds no fields.
        return new TimerNotificationServiceSubcomponentFactory();
      }
    };
    // Wraps the builder's Application, which Builder.build() has already checked for null, so
    // module factories expecting Provider<Application> can read it.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck caches the result: the first get() runs the module method and every later get()
    // returns the same RestClient, so all remote calls in this component share one client.
    this.provideRestClientProvider = DoubleCheck.provider(ApplicationModule_ProvideRestClientFactory.create((Provider) applicationProvider));
    // One SessionManager for the whole component. It is assigned before the data sources because
    // both of their factories take this provider.
    this.provideSessionManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideSessionManagerFactory.create((Provider) applicationProvider));
    // Needs both providers above. Java passes the field values current at this point, so moving
    // this line earlier would give the factory null providers, which would fail on the first
    // get().
    this.provideTestsRemoteDataSourceProvider = DoubleCheck.provider(ApplicationModule_ProvideTestsRemoteDataSourceFactory.create(provideRestClientProvider, provideSessionManagerProvider));
    // Cached database built from the Application; assigned before the local source, which reads
    // it.
    this.provideDataBaseProvider = DoubleCheck.provider(ApplicationModule_ProvideDataBaseFactory.create((Provider) applicationProvider));
    this.provideTestsLocalDataSourceProvider = DoubleCheck.provider(ApplicationModule_ProvideTestsLocalDataSourceFactory.create(provideDataBaseProvider, provideSessionManagerProvider));
    // Not cached on its own: every get() on this provider builds a new DefaultTestsRepository from
    // the three singletons. That is why consumers use bindRepositoryProvider below instead.
    this.defaultTestsRepositoryProvider = DefaultTestsRepository_Factory.create(provideTestsRemoteDataSourceProvider, provideTestsLocalDataSourceProvider, provideSessionManagerProvider);
    // DoubleCheck over the repository factory makes TestsRepository one shared instance. The raw
    // cast adapts Provider<DefaultTestsRepository> to Provider<TestsRepository>; this line must
    // come last because it wraps the field assigned just above.
    this.bindRepositoryProvider = DoubleCheck.provider((Provider) defaultTestsRepositoryProvider);
  }

  // Called with the running application object. It stores the root dispatcher on the application,
  // which then serves activities and the service that ask the application for their injector.
  @Override
  public void inject(RubixTotalApplication application) {
    // Delegates to the member injector, which does the field assignment.
    injectRubixTotalApplication(application);
  }

  // RubixTotalApplication must be a DaggerApplication for the call below to compile; its
  // androidInjector field receives a dispatcher over the 15 root entries. An activity whose class
  // is missing from that map cannot be injected through the application.
  private RubixTotalApplication injectRubixTotalApplication(RubixTotalApplication instance) {
    // The dispatcher is built once here and kept by the application, while activity subcomponents
    // build their own later.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    // Returned for chaining; inject ignores the return value.
    return instance;
  }

  // Factory behind the TimerNotificationService.class key in every dispatcher map; a service is
  // normally injected through the application's dispatcher.
  private final class TimerNotificationServiceSubcomponentFactory implements ServiceModule_ContributeMyService.TimerNotificationServiceSubcomponent.Factory {
    @Override
    public ServiceModule_ContributeMyService.TimerNotificationServiceSubcomponent create(TimerNotificationService instance) {
      // Throws NullPointerException if the service reference is null.
      Preconditions.checkNotNull(instance);
      // Builds a new, field-less subcomponent per service instance.
      return new TimerNotificationServiceSubcomponentImpl(instance);
    }
  }

  // Service subcomponent with no state of its own; everything it injects comes from the root
  // singleton providers.
  private final class TimerNotificationServiceSubcomponentImpl implements ServiceModule_ContributeMyService.TimerNotificationServiceSubcomponent {
    /**
     * The service instance is not stored; injection depends only on root singletons, not on which
     * service object was passed.
     */
    private TimerNotificationServiceSubcomponentImpl(TimerNotificationService instance) {
    }

    @Override
    public void inject(TimerNotificationService who) {
      injectTimerNotificationService(who);
    }

    /**
     * Assigns three members in turn. All three values come from DoubleCheck providers, so the
     * service shares the exact session manager, database and repository used by fragments and data
     * sources.
     */
    private TimerNotificationService injectTimerNotificationService(TimerNotificationService instance) {
      // First get() of this provider anywhere in the app would build the session manager; later
      // calls return the cached one.
      TimerNotificationService_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      TimerNotificationService_MembersInjector.injectEvalDatabase(instance, provideDataBaseProvider.get());
      // bindRepositoryProvider returns the shared repository, not a new DefaultTestsRepository per
      // service.
      TimerNotificationService_MembersInjector.injectTestsRepository(instance, bindRepositoryProvider.get());
      return instance;
    }
  }

  // Holds the only required input, the Application. build() can be called more than once, and each
  // call creates a separate component with its own singletons, so the app should keep and reuse
  // one.
  private static final class Builder implements AppComponent.Builder {
    /**
     * Stays null until application(...) is called; build() checks it.
     */
    private Application application;

    @Override
    public Builder application(Application application) {
      // Rejects null at once with NullPointerException instead of waiting for build(); the builder
      // is returned for chaining.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException naming Application when application(...) was never called, so
      // a component is never created around a null Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // The constructor runs initialize, so the returned component is fully wired.
      return new DaggerAppComponent(application);
    }
  }

  // Root-level LeaderBoardFragment subcomponent. Fragments resolved through any map's
  // LeaderBoardFragment key land here and receive the root dispatcher.
  private final class LeaderBoardFragmentSubcomponentImpl implements TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent {
    /**
     * Unscoped TestsViewModel provider; each get() builds a new view model over the shared
     * repository.
     */
    private Provider<TestsViewModel> testsViewModelProvider;

    /**
     * The fragment argument is only passed to initialize, which does not use it.
     */
    private LeaderBoardFragmentSubcomponentImpl(LeaderBoardFragment fragment) {

      // Runs before inject can be called, so testsViewModelProvider is never null during
      // injection.
      initialize(fragment);

    }

    /**
     * Wires the single view-model provider this fragment can request.
     */
    private void initialize(final LeaderBoardFragment fragment) {
      // TestsViewModel_Factory is unscoped, so caching of the view model, if any, happens through
      // the ViewModelProvider the fragment uses, not here.
      this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
    }

    @Override
    public void inject(LeaderBoardFragment fragment) {
      // Delegates to the member-injection helper below.
      injectLeaderBoardFragment(fragment);
    }

    /**
     * Sets three members: dispatcher, session manager and view-model factory. Each injection
     * builds a new dispatcher and a new EvalViewModelFactory, while the session manager is the
     * shared singleton.
     */
    private LeaderBoardFragment injectLeaderBoardFragment(LeaderBoardFragment instance) {
      // The root dispatcher is passed in, so child fragments hosted by this fragment resolve
      // against the 15 root keys only.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      LeaderBoardFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      // The factory is given only TestsViewModel.class, so no other view-model class is registered
      // for this fragment.
      LeaderBoardFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
      return instance;
    }

    /**
     * A one-entry map, since this fragment needs a single view-model type.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // Collections.singletonMap is immutable; to add a second view model this would need a
      // MapBuilder, as the creator fragments below use.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(TestsViewModel.class, (Provider) testsViewModelProvider);
    }

    /**
     * A new EvalViewModelFactory per call, wrapping the singleton map above.
     */
    private EvalViewModelFactory getEvalViewModelFactory() {
      return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }

  // Root-level TopicSelectionFragment subcomponent; its layout matches the LeaderBoardFragment
  // one, with the same single TestsViewModel registration.
  private final class TopicSelectionFragmentSubcomponentImpl implements TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent {
    /**
     * Fresh TestsViewModel per get(), all sharing the cached repository.
     */
    private Provider<TestsViewModel> testsViewModelProvider;

    private TopicSelectionFragmentSubcomponentImpl(TopicSelectionFragment fragment) {

      // initialize must run before inject; the constructor guarantees it.
      initialize(fragment);

    }

    private void initialize(final TopicSelectionFragment fragment) {
      // The only dependency is the repository provider, which is already cached by the root
      // component.
      this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
    }

    @Override
    public void inject(TopicSelectionFragment fragment) {
      injectTopicSelectionFragment(fragment);
    }

    /**
     * Injects dispatcher, session manager and view-model factory in that order; each is a plain
     * field assignment on the fragment.
     */
    private TopicSelectionFragment injectTopicSelectionFragment(TopicSelectionFragment instance) {
      // Root dispatcher, so children of this fragment see the 15 root keys only.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      TopicSelectionFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      // EvalViewModelFactory here knows TestsViewModel only.
      TopicSelectionFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // Immutable one-entry map keyed by TestsViewModel.class.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(TestsViewModel.class, (Provider) testsViewModelProvider);
    }

    private EvalViewModelFactory getEvalViewModelFactory() {
      // Built per injection, so two TopicSelectionFragments do not share a factory object.
      return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }

  // Root-level TestSubjectFragment subcomponent, wired the same way as the other three root
  // fragments.
  private final class TestSubjectFragmentSubcomponentImpl implements TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent {
    /**
     * Unscoped view-model provider over the shared repository.
     */
    private Provider<TestsViewModel> testsViewModelProvider;

    private TestSubjectFragmentSubcomponentImpl(TestSubjectFragment fragment) {

      // The constructor calls initialize so the provider is set before any injection.
      initialize(fragment);

    }

    private void initialize(final TestSubjectFragment fragment) {
      // A new TestsViewModel per get(); all of them share the one TestsRepository.
      this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
    }

    @Override
    public void inject(TestSubjectFragment fragment) {
      injectTestSubjectFragment(fragment);
    }

    /**
     * Sets the dispatcher first, then the session manager and view-model factory.
     */
    private TestSubjectFragment injectTestSubjectFragment(TestSubjectFragment instance) {
      // Root dispatcher: child fragments resolve against the 15 root entries.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      TestSubjectFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      // The factory carries one mapping, TestsViewModel.class to testsViewModelProvider.
      TestSubjectFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // singletonMap produces an immutable one-entry map.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(TestsViewModel.class, (Provider) testsViewModelProvider);
    }

    private EvalViewModelFactory getEvalViewModelFactory() {
      // A new factory per call.
      return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }

  // Root-level TestsFragment subcomponent; unlike the other three, its member order puts the
  // view-model factory before the session manager.
  private final class TestsFragmentSubcomponentImpl implements TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent {
    /**
     * Unscoped TestsViewModel provider.
     */
    private Provider<TestsViewModel> testsViewModelProvider;

    private TestsFragmentSubcomponentImpl(TestsFragment fragment) {

      // Initialization happens in the constructor, before inject.
      initialize(fragment);

    }

    private void initialize(final TestsFragment fragment) {
      // Reads the cached repository provider from the root component.
      this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
    }

    @Override
    public void inject(TestsFragment fragment) {
      injectTestsFragment(fragment);
    }

    /**
     * Three assignments in the order dispatcher, view-model factory, session manager. They are
     * independent field sets, so the order here does not change the result.
     */
    private TestsFragment injectTestsFragment(TestsFragment instance) {
      // Root dispatcher, 15 keys.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // EvalViewModelFactory limited to TestsViewModel.
      TestsFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
      TestsFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // One-entry immutable map.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(TestsViewModel.class, (Provider) testsViewModelProvider);
    }

    private EvalViewModelFactory getEvalViewModelFactory() {
      // A new factory per injection.
      return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }

  // Activity-level graph for EditTestActivity. It holds ten creator-fragment factory providers and
  // serves them, together with the 15 root entries, through its own dispatcher, so fragments
  // hosted in this activity resolve against 25 keys. Its nested fragment subcomponents inject with
  // this activity's dispatcher, which lets nested creator fragments be resolved too.
  private final class EditTestActivitySubcomponentImpl implements ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent {
    /**
     * Backs CreateTestFragment.class in this activity's 25-entry map.
     */
    private Provider<CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory> createTestFragmentSubcomponentFactoryProvider;

    /**
     * Backs SharedTestListFragment.class in this activity's map.
     */
    private Provider<CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory> sharedTestListFragmentSubcomponentFactoryProvider;

    /**
     * Backs DraftTestListFragment.class in this activity's map.
     */
    private Provider<CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory> draftTestListFragmentSubcomponentFactoryProvider;

    /**
     * Backs ExpiredTestListFragment.class in this activity's map.
     */
    private Provider<CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory> expiredTestListFragmentSubcomponentFactoryProvider;

    /**
     * Backs TestResultListFragment.class in this activity's map.
     */
    private Provider<CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory> testResultListFragmentSubcomponentFactoryProvider;

    /**
     * Backs BoardSelectFragment.class in this activity's map.
     */
    private Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory> boardSelectFragmentSubcomponentFactoryProvider;

    /**
     * Backs ClassSelectionFragment.class in this activity's map.
     */
    private Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory> classSelectionFragmentSubcomponentFactoryProvider;

    /**
     * Backs SubjectSelectionFragment.class in this activity's map.
     */
    private Provider<CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory> subjectSelectionFragmentSubcomponentFactoryProvider;

    /**
     * Backs AddQuestionsFragment.class in this activity's map.
     */
    private Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory> addQuestionsFragmentSubcomponentFactoryProvider;

    /**
     * Backs EditTestFragment.class in this activity's map.
     */
    private Provider<CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory> editTestFragmentSubcomponentFactoryProvider;

    /**
     * The activity reference is only handed to initialize, which does not use it.
     */
    private EditTestActivitySubcomponentImpl(EditTestActivity activity) {

      // Assigns all ten fragment providers before the subcomponent can inject anything.
      initialize(activity);

    }

    /**
     * Fifteen root entries, reached as outer fields, plus the ten fields set in initialize: 15 +
     * 10 = 25, matching the expected size. Because initialize runs in the constructor, all ten own
     * fields are non-null whenever this runs. Any fragment class missing here cannot be injected
     * inside this activity.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Unqualified names that this class does not declare, such as
      // testsActivitySubcomponentFactoryProvider, resolve to the root component's fields; the
      // creator names resolve to this class's own fields.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(25).put(TestsActivity.class, (Provider) testsActivitySubcomponentFactoryProvider).put(EvalActivity.class, (Provider) evalActivitySubcomponentFactoryProvider).put(EvalLoginActivity.class, (Provider) evalLoginActivitySubcomponentFactoryProvider).put(TestPlayerActivity.class, (Provider) testPlayerActivitySubcomponentFactoryProvider).put(TestCreationActivity.class, (Provider) testCreationActivitySubcomponentFactoryProvider).put(TestReportActivity.class, (Provider) testReportActivitySubcomponentFactoryProvider).put(TeacherTestListingActivity.class, (Provider) teacherTestListingActivitySubcomponentFactoryProvider).put(BoardSelectionActivity.class, (Provider) boardSelectionActivitySubcomponentFactoryProvider).put(LeaderBoardActivity.class, (Provider) leaderBoardActivitySubcomponentFactoryProvider).put(EditTestActivity.class, (Provider) editTestActivitySubcomponentFactoryProvider).put(TestsFragment.class, (Provider) testsFragmentSubcomponentFactoryProvider).put(TestSubjectFragment.class, (Provider) testSubjectFragmentSubcomponentFactoryProvider).put(TopicSelectionFragment.class, (Provider) topicSelectionFragmentSubcomponentFactoryProvider).put(LeaderBoardFragment.class, (Provider) leaderBoardFragmentSubcomponentFactoryProvider).put(TimerNotificationService.class, (Provider) timerNotificationServiceSubcomponentFactoryProvider).put(CreateTestFragment.class, (Provider) createTestFragmentSubcomponentFactoryProvider).put(SharedTestListFragment.class, (Provider) sharedTestListFragmentSubcomponentFactoryProvider).put(DraftTestListFragment.class, (Provider) draftTestListFragmentSubcomponentFactoryProvider).put(ExpiredTestListFragment.class, (Provider) expiredTestListFragmentSubcomponentFactoryProvider).put(BoardSelectFragment.class, (Provider) boardSelectFragmentSubcomponentFactoryProvider).put(ClassSelectionFragment.class, (Provider) classSelectionFragmentSubcomponentFactoryProvider).put(SubjectSelectionFragment.class, (Provider) subjectSelectionFragmentSubcomponentFactoryProvider).put(AddQuestionsFragment.class, (Provider) addQuestionsFragmentSubcomponentFactoryProvider).put(TestResultListFragment.class, (Provider) testResultListFragmentSubcomponentFactoryProvider).put(EditTestFragment.class, (Provider) editTestFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * A new dispatcher over the 25-entry map on every call; the empty second map means no
     * string-keyed factories.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      // The same dispatcher shape serves the activity and, through qualified calls, each nested
      // fragment subcomponent.
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Assigns the ten fragment factory providers. Each get() returns a new field-less factory
     * bound to this activity subcomponent, so fragments created here see its dispatcher.
     */
    private void initialize(EditTestActivity activity) {
      // CreateTestFragment factory; its subcomponent also injects the database.
      this.createTestFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory get() {
          return new CreateTestFragmentSubcomponentFactory();
        }
      };
      // SharedTestListFragment factory with both view models.
      this.sharedTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory get() {
          return new SharedTestListFragmentSubcomponentFactory();
        }
      };
      // DraftTestListFragment factory with both view models.
      this.draftTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory get() {
          return new DraftTestListFragmentSubcomponentFactory();
        }
      };
      // ExpiredTestListFragment factory with both view models.
      this.expiredTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory get() {
          return new ExpiredTestListFragmentSubcomponentFactory();
        }
      };
      // BoardSelectFragment factory; that subcomponent injects only the dispatcher and session
      // manager.
      this.boardSelectFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory get() {
          return new BoardSelectFragmentSubcomponentFactory();
        }
      };
      // ClassSelectionFragment factory, same two-member injection as board selection.
      this.classSelectionFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory get() {
          return new ClassSelectionFragmentSubcomponentFactory();
        }
      };
      // SubjectSelectionFragment factory, same two-member injection.
      this.subjectSelectionFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory get() {
          return new SubjectSelectionFragmentSubcomponentFactory();
        }
      };
      // AddQuestionsFragment factory; that subcomponent also injects the repository directly.
      this.addQuestionsFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory get() {
          return new AddQuestionsFragmentSubcomponentFactory();
        }
      };
      // TestResultListFragment factory with both view models.
      this.testResultListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory get() {
          return new TestResultListFragmentSubcomponentFactory();
        }
      };
      // EditTestFragment factory; that subcomponent injects the repository directly as well.
      this.editTestFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory get() {
          return new EditTestFragmentSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(EditTestActivity activity) {
      // Delegates to the helper that sets the activity's two members.
      injectEditTestActivity(activity);
    }

    /**
     * The activity receives this 25-entry dispatcher, so its fragments can look up creator
     * fragments, and the shared session manager through BaseActivity's injector.
     */
    private EditTestActivity injectEditTestActivity(EditTestActivity instance) {
      // The dispatcher given here is what DaggerAppCompatActivity hands to fragments asking their
      // host for an injector.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // Explicitly the root component's cached session manager.
      BaseActivity_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
      return instance;
    }

    /**
     * Factory for TestResultListFragment inside EditTestActivity; referenced only through
     * testResultListFragmentSubcomponentFactoryProvider.
     */
    private final class TestResultListFragmentSubcomponentFactory implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent create(TestResultListFragment fragment) {
        // A null fragment throws NullPointerException here.
        Preconditions.checkNotNull(fragment);
        // A new subcomponent per fragment, with its own view-model providers.
        return new TestResultListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for BoardSelectFragment inside this activity.
     */
    private final class BoardSelectFragmentSubcomponentFactory implements CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent create(BoardSelectFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // Builds a field-less subcomponent.
        return new BoardSelectFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for ClassSelectionFragment inside this activity.
     */
    private final class ClassSelectionFragmentSubcomponentFactory implements CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent create(ClassSelectionFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // Builds a field-less subcomponent.
        return new ClassSelectionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for SubjectSelectionFragment inside this activity.
     */
    private final class SubjectSelectionFragmentSubcomponentFactory implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent create(SubjectSelectionFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // Builds a field-less subcomponent.
        return new SubjectSelectionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for AddQuestionsFragment inside this activity.
     */
    private final class AddQuestionsFragmentSubcomponentFactory implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent create(AddQuestionsFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent with two view-model providers.
        return new AddQuestionsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for EditTestFragment inside this activity.
     */
    private final class EditTestFragmentSubcomponentFactory implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent create(EditTestFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent with two view-model providers.
        return new EditTestFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Board selection needs no view models: only the dispatcher and session manager are injected.
     */
    private final class BoardSelectFragmentSubcomponentImpl implements CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent {
      /**
       * Nothing to set up; the fragment argument is discarded.
       */
      private BoardSelectFragmentSubcomponentImpl(BoardSelectFragment fragment) {
      }

      @Override
      public void inject(BoardSelectFragment fragment) {
        injectBoardSelectFragment(fragment);
      }

      /**
       * Two member assignments, then the instance is returned for chaining.
       */
      private BoardSelectFragment injectBoardSelectFragment(BoardSelectFragment instance) {
        // Qualified with EditTestActivitySubcomponentImpl.this, so the fragment's own dispatcher
        // is the 25-entry activity one and its child fragments can resolve creator keys.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EditTestActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // Root session manager, reached through the outer component.
        BoardSelectFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Class selection subcomponent: dispatcher and session manager only.
     */
    private final class ClassSelectionFragmentSubcomponentImpl implements CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent {
      /**
       * No state; the fragment is not kept.
       */
      private ClassSelectionFragmentSubcomponentImpl(ClassSelectionFragment fragment) {
      }

      @Override
      public void inject(ClassSelectionFragment fragment) {
        injectClassSelectionFragment(fragment);
      }

      /**
       * Same two-member injection as board selection.
       */
      private ClassSelectionFragment injectClassSelectionFragment(ClassSelectionFragment instance) {
        // Activity-level dispatcher, 25 keys.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EditTestActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // Shared session manager from the root component.
        ClassSelectionFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Subject selection subcomponent: dispatcher and session manager only.
     */
    private final class SubjectSelectionFragmentSubcomponentImpl implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent {
      /**
       * No state; the fragment is not kept.
       */
      private SubjectSelectionFragmentSubcomponentImpl(SubjectSelectionFragment fragment) {
      }

      @Override
      public void inject(SubjectSelectionFragment fragment) {
        injectSubjectSelectionFragment(fragment);
      }

      /**
       * Same two-member injection.
       */
      private SubjectSelectionFragment injectSubjectSelectionFragment(SubjectSelectionFragment instance) {
        // Activity-level dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EditTestActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // Shared session manager.
        SubjectSelectionFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * AddQuestionsFragment subcomponent; this fragment gets both a view-model factory and the
     * repository itself.
     */
    private final class AddQuestionsFragmentSubcomponentImpl implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * Unscoped CreateTestViewModel provider; each get() makes a new one over the shared
       * repository.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private AddQuestionsFragmentSubcomponentImpl(AddQuestionsFragment fragment) {
        // Sets both providers before inject can run.
        initialize(fragment);
      }

      /**
       * Both view models are built from the same cached repository provider.
       */
      private void initialize(AddQuestionsFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(AddQuestionsFragment fragment) {
        injectAddQuestionsFragment(fragment);
      }

      /**
       * Two entries, matching the expected size of 2; a view-model class not listed here is not
       * registered for this fragment.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
        // MapBuilder is used because two entries do not fit singletonMap.
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per injection.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Four assignments: dispatcher, repository, session manager, view-model factory.
       */
      private AddQuestionsFragment injectAddQuestionsFragment(AddQuestionsFragment instance) {
        // Activity-level dispatcher with 25 keys.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EditTestActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // The repository instance is the same one inside every view model built by the factory,
        // because bindRepositoryProvider is cached.
        AddQuestionsFragment_MembersInjector.injectTestsRepository(instance, DaggerAppComponent.this.bindRepositoryProvider.get());
        // Shared session manager.
        AddQuestionsFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        // Factory over the two-entry map.
        AddQuestionsFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

    /**
     * EditTestFragment subcomponent; like AddQuestions, it injects the repository alongside the
     * view-model factory.
     */
    private final class EditTestFragmentSubcomponentImpl implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private EditTestFragmentSubcomponentImpl(EditTestFragment fragment) {
        // Runs initialize at construction.
        initialize(fragment);
      }

      /**
       * Both providers share the cached repository provider.
       */
      private void initialize(EditTestFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(EditTestFragment fragment) {
        injectEditTestFragment(fragment);
      }

      /**
       * Two-entry map, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Same four-member pattern as AddQuestionsFragment.
       */
      private EditTestFragment injectEditTestFragment(EditTestFragment instance) {
        // Activity-level dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EditTestActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // Shared repository.
        EditTestFragment_MembersInjector.injectTestsRepository(instance, DaggerAppComponent.this.bindRepositoryProvider.get());
        // Shared session manager.
        EditTestFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        // Two-view-model factory.
        EditTestFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

    /**
     * TestResultListFragment subcomponent: both view models but no direct repository field.
     */
    private final class TestResultListFragmentSubcomponentImpl implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private TestResultListFragmentSubcomponentImpl(TestResultListFragment fragment) {
        // initialize runs in the constructor.
        initialize(fragment);
      }

      /**
       * Both view-model providers read the shared repository provider.
       */
      private void initialize(TestResultListFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(TestResultListFragment fragment) {
        injectTestResultListFragment(fragment);
      }

      /**
       * Two-entry map for the two view-model classes.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Three assignments: dispatcher, session manager, view-model factory.
       */
      private TestResultListFragment injectTestResultListFragment(TestResultListFragment instance) {
        // Activity-level dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EditTestActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        TestResultListFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        // Factory over both view models.
        TestResultListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

    /**
     * ExpiredTestListFragment subcomponent with both view models.
     */
    private final class ExpiredTestListFragmentSubcomponentImpl implements CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent {
      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      private ExpiredTestListFragmentSubcomponentImpl(ExpiredTestListFragment expiredTestListFragmentParam) {

        // initialize assigns both fields before any injection.
        initialize(expiredTestListFragmentParam);

      }

      /**
       * Registers TestsViewModel and CreateTestViewModel; two entries, as sized.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Suppression for the raw types used in the casts elsewhere in this class.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final ExpiredTestListFragment expiredTestListFragmentParam) {
        // A new TestsViewModel per get(), all over the shared repository.
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        // A new CreateTestViewModel per get(), over the same repository.
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(ExpiredTestListFragment fragment) {
        injectExpiredTestListFragment(fragment);
      }

      /**
       * View-model factory set before the session manager; both are plain field assignments.
       */
      private ExpiredTestListFragment injectExpiredTestListFragment(ExpiredTestListFragment instance) {
        // Activity-level dispatcher with 25 keys.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EditTestActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // Two-entry view-model factory.
        ExpiredTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        // Shared session manager.
        ExpiredTestListFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for ExpiredTestListFragment inside EditTestActivity.
     */
    private final class ExpiredTestListFragmentSubcomponentFactory implements CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent create(
          ExpiredTestListFragment instance) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(instance);
        // New subcomponent per fragment.
        return new ExpiredTestListFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * DraftTestListFragment subcomponent with both view models.
     */
    private final class DraftTestListFragmentSubcomponentImpl implements CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent {
      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      private DraftTestListFragmentSubcomponentImpl(DraftTestListFragment draftTestListFragmentParam) {

        // initialize runs in the constructor.
        initialize(draftTestListFragmentParam);

      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final DraftTestListFragment draftTestListFragmentParam) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(DraftTestListFragment fragment) {
        injectDraftTestListFragment(fragment);
      }

      /**
       * Dispatcher, view-model factory, session manager.
       */
      private DraftTestListFragment injectDraftTestListFragment(DraftTestListFragment instance) {
        // Activity-level dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EditTestActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // Two-entry view-model factory.
        DraftTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        // Shared session manager.
        DraftTestListFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for DraftTestListFragment inside this activity.
     */
    private final class DraftTestListFragmentSubcomponentFactory implements CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent create(
          DraftTestListFragment instance) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(instance);
        // New subcomponent per fragment.
        return new DraftTestListFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Factory for SharedTestListFragment inside this activity.
     */
    private final class SharedTestListFragmentSubcomponentFactory implements CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent create(
          SharedTestListFragment instance) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(instance);
        // New subcomponent per fragment.
        return new SharedTestListFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * SharedTestListFragment subcomponent with both view models.
     */
    private final class SharedTestListFragmentSubcomponentImpl implements CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent {
      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      private SharedTestListFragmentSubcomponentImpl(SharedTestListFragment sharedTestListFragmentParam) {

        // Assigns both providers before inject can be called.
        initialize(sharedTestListFragmentParam);

      }

      @SuppressWarnings("unchecked")
      private void initialize(final SharedTestListFragment sharedTestListFragmentParam) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(SharedTestListFragment fragment) {
        injectSharedTestListFragment(fragment);
      }

      /**
       * Dispatcher, view-model factory, session manager.
       */
      private SharedTestListFragment injectSharedTestListFragment(SharedTestListFragment instance) {
        // Activity-level dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EditTestActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // Two-entry view-model factory.
        SharedTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        // Shared session manager.
        SharedTestListFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }
    }

    /**
     * CreateTestFragment subcomponent; the only creator fragment here that also receives the
     * database.
     */
    private final class CreateTestFragmentSubcomponentImpl implements CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent {
      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      private CreateTestFragmentSubcomponentImpl(CreateTestFragment createTestFragmentParam) {

        // initialize runs before inject.
        initialize(createTestFragmentParam);

      }

      /**
       * Two entries: TestsViewModel and CreateTestViewModel.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final CreateTestFragment createTestFragmentParam) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(CreateTestFragment fragment) {
        injectCreateTestFragment(fragment);
      }

      /**
       * Four assignments: dispatcher, database, view-model factory, session manager.
       */
      private CreateTestFragment injectCreateTestFragment(CreateTestFragment instance) {
        // Activity-level dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EditTestActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // The DoubleCheck-cached database, the same instance the local data source uses.
        CreateTestFragment_MembersInjector.injectEvalDatabase(instance, DaggerAppComponent.this.provideDataBaseProvider.get());
        // Two-entry view-model factory.
        CreateTestFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        // Shared session manager.
        CreateTestFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for CreateTestFragment inside EditTestActivity.
     */
    private final class CreateTestFragmentSubcomponentFactory implements CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent create(
          CreateTestFragment instance) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(instance);
        // New subcomponent per fragment.
        return new CreateTestFragmentSubcomponentImpl(instance);
      }
    }
  }

  // Activity-level graph for LeaderBoardActivity with the same ten creator-fragment factories and
  // 25-entry dispatcher as EditTestActivity. Root fields are reached with explicit
  // DaggerAppComponent.this qualifiers in the map.
  private final class LeaderBoardActivitySubcomponentImpl implements ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent {
    /**
     * Backs AddQuestionsFragment.class in this activity's map.
     */
    private Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory> addQuestionsFragmentSubcomponentFactoryProvider;

    /**
     * Backs BoardSelectFragment.class.
     */
    private Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory> boardSelectFragmentSubcomponentFactoryProvider;

    /**
     * Backs SubjectSelectionFragment.class.
     */
    private Provider<CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory> subjectSelectionFragmentSubcomponentFactoryProvider;

    /**
     * Backs ClassSelectionFragment.class.
     */
    private Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory> classSelectionFragmentSubcomponentFactoryProvider;

    /**
     * Backs ExpiredTestListFragment.class.
     */
    private Provider<CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory> expiredTestListFragmentSubcomponentFactoryProvider;

    /**
     * Backs DraftTestListFragment.class.
     */
    private Provider<CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory> draftTestListFragmentSubcomponentFactoryProvider;

    /**
     * Backs EditTestFragment.class.
     */
    private Provider<CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory> editTestFragmentSubcomponentFactoryProvider;

    /**
     * Backs TestResultListFragment.class.
     */
    private Provider<CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory> testResultListFragmentSubcomponentFactoryProvider;

    /**
     * Backs SharedTestListFragment.class.
     */
    private Provider<CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory> sharedTestListFragmentSubcomponentFactoryProvider;

    /**
     * Backs CreateTestFragment.class.
     */
    private Provider<CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory> createTestFragmentSubcomponentFactoryProvider;

    private LeaderBoardActivitySubcomponentImpl(LeaderBoardActivity leaderBoardActivityParam) {

      // Assigns all ten providers at construction.
      initialize(leaderBoardActivityParam);
    }

    /**
     * 15 root entries plus 10 own entries, 25 in total, matching the expected size.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Own fields are unqualified and root fields carry the DaggerAppComponent.this qualifier;
      // both forms read the same objects as in the other activity maps.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(25).put(TestsActivity.class, (Provider) DaggerAppComponent.this.testsActivitySubcomponentFactoryProvider).put(EvalActivity.class, (Provider) DaggerAppComponent.this.evalActivitySubcomponentFactoryProvider).put(EvalLoginActivity.class, (Provider) DaggerAppComponent.this.evalLoginActivitySubcomponentFactoryProvider).put(TestPlayerActivity.class, (Provider) DaggerAppComponent.this.testPlayerActivitySubcomponentFactoryProvider).put(TestCreationActivity.class, (Provider) DaggerAppComponent.this.testCreationActivitySubcomponentFactoryProvider).put(TestReportActivity.class, (Provider) DaggerAppComponent.this.testReportActivitySubcomponentFactoryProvider).put(TeacherTestListingActivity.class, (Provider) DaggerAppComponent.this.teacherTestListingActivitySubcomponentFactoryProvider).put(BoardSelectionActivity.class, (Provider) DaggerAppComponent.this.boardSelectionActivitySubcomponentFactoryProvider).put(LeaderBoardActivity.class, (Provider) DaggerAppComponent.this.leaderBoardActivitySubcomponentFactoryProvider).put(EditTestActivity.class, (Provider) DaggerAppComponent.this.editTestActivitySubcomponentFactoryProvider).put(TestsFragment.class, (Provider) DaggerAppComponent.this.testsFragmentSubcomponentFactoryProvider).put(TestSubjectFragment.class, (Provider) DaggerAppComponent.this.testSubjectFragmentSubcomponentFactoryProvider).put(TopicSelectionFragment.class, (Provider) DaggerAppComponent.this.topicSelectionFragmentSubcomponentFactoryProvider).put(LeaderBoardFragment.class, (Provider) DaggerAppComponent.this.leaderBoardFragmentSubcomponentFactoryProvider).put(TimerNotificationService.class, (Provider) DaggerAppComponent.this.timerNotificationServiceSubcomponentFactoryProvider).put(CreateTestFragment.class, (Provider) createTestFragmentSubcomponentFactoryProvider).put(SharedTestListFragment.class, (Provider) sharedTestListFragmentSubcomponentFactoryProvider).put(DraftTestListFragment.class, (Provider) draftTestListFragmentSubcomponentFactoryProvider).put(ExpiredTestListFragment.class, (Provider) expiredTestListFragmentSubcomponentFactoryProvider).put(BoardSelectFragment.class, (Provider) boardSelectFragmentSubcomponentFactoryProvider).put(ClassSelectionFragment.class, (Provider) classSelectionFragmentSubcomponentFactoryProvider).put(SubjectSelectionFragment.class, (Provider) subjectSelectionFragmentSubcomponentFactoryProvider).put(AddQuestionsFragment.class, (Provider) addQuestionsFragmentSubcomponentFactoryProvider).put(TestResultListFragment.class, (Provider) testResultListFragmentSubcomponentFactoryProvider).put(EditTestFragment.class, (Provider) editTestFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * New dispatcher per call over the 25-entry map, with no string-keyed factories.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Ten providers, each returning a new factory bound to this activity subcomponent on every
     * get().
     */
    private void initialize(final LeaderBoardActivity activity) {
      // CreateTestFragment factory provider.
      this.createTestFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory get() {
          return new CreateTestFragmentSubcomponentFactory();
        }
      }
      ;
      // SharedTestListFragment factory provider.
      this.sharedTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory get() {
          return new SharedTestListFragmentSubcomponentFactory();
        }
      }
      ;
      // DraftTestListFragment factory provider.
      this.draftTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory get() {
          return new DraftTestListFragmentSubcomponentFactory();
        }
      }
      ;
      // ExpiredTestListFragment factory provider.
      this.expiredTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory get() {
          return new ExpiredTestListFragmentSubcomponentFactory();
        }
      }
      ;
      // BoardSelectFragment factory provider.
      this.boardSelectFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory get() {
          return new BoardSelectFragmentSubcomponentFactory();
        }
      }
      ;
      // ClassSelectionFragment factory provider.
      this.classSelectionFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory get() {
          return new ClassSelectionFragmentSubcomponentFactory();
        }
      }
      ;
      // SubjectSelectionFragment factory provider.
      this.subjectSelectionFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory get() {
          return new SubjectSelectionFragmentSubcomponentFactory();
        }
      }
      ;
      // AddQuestionsFragment factory provider.
      this.addQuestionsFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory get() {
          return new AddQuestionsFragmentSubcomponentFactory();
        }
      }
      ;
      // TestResultListFragment factory provider.
      this.testResultListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory get() {
          return new TestResultListFragmentSubcomponentFactory();
        }
      }
      ;
      // EditTestFragment factory provider.
      this.editTestFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory get() {
          return new EditTestFragmentSubcomponentFactory();
        }
      }
      ;
    }

    @Override
    public void inject(LeaderBoardActivity activity) {
      // Delegates to the two-member helper.
      injectLeaderBoardActivity(activity);
    }

    /**
     * Gives the activity its 25-entry dispatcher and the shared session manager.
     */
    private LeaderBoardActivity injectLeaderBoardActivity(LeaderBoardActivity instance) {
      // This dispatcher is what fragments inside LeaderBoardActivity resolve against.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // Root session manager.
      BaseActivity_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
      return instance;
    }

    /**
     * Factory for EditTestFragment inside LeaderBoardActivity.
     */
    private final class EditTestFragmentSubcomponentFactory implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent create(EditTestFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent per fragment.
        return new EditTestFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * EditTestFragment subcomponent for this activity; injects the repository directly plus a
     * two-view-model factory.
     */
    private final class EditTestFragmentSubcomponentImpl implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent {
      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      private EditTestFragmentSubcomponentImpl(EditTestFragment fragment) {
        // initialize runs before inject.
        initialize(fragment);
      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        // New factory per call.
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final EditTestFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(EditTestFragment fragment) {
        injectEditTestFragment(fragment);
      }

      /**
       * Four assignments: dispatcher, repository, session manager, view-model factory.
       */
      private EditTestFragment injectEditTestFragment(EditTestFragment instance) {
        // The unqualified call resolves to the enclosing LeaderBoardActivitySubcomponentImpl
        // method, since this inner class declares none; the fragment gets the 25-entry dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // The cast matches the already typed provider result; the value is the shared repository.
        EditTestFragment_MembersInjector.injectTestsRepository(instance, (TestsRepository) DaggerAppComponent.this.bindRepositoryProvider.get());
        // Shared session manager.
        EditTestFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        // Two-entry view-model factory.
        EditTestFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

    /**
     * TestResultListFragment subcomponent for this activity: both view models, no direct
     * repository.
     */
    private final class TestResultListFragmentSubcomponentImpl implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent {
      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      private TestResultListFragmentSubcomponentImpl(TestResultListFragment fragment) {
        // initialize runs at construction.
        initialize(fragment);
      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        // New factory per call.
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final TestResultListFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(TestResultListFragment fragment) {
        injectTestResultListFragment(fragment);
      }

      /**
       * Dispatcher, session manager, view-model factory.
       */
      private TestResultListFragment injectTestResultListFragment(TestResultListFragment instance) {
        // Resolves to the enclosing activity's dispatcher, 25 keys.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        TestResultListFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        // Two-entry view-model factory.
        TestResultListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

        /**
         * Factory for AddQuestionsFragment inside LeaderBoardActivity.
         */
        private final class AddQuestionsFragmentSubcomponentFactory implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory {
            @Override
            public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent create(AddQuestionsFragment fragment) {
                // NullPointerException on a null fragment.
                Preconditions.checkNotNull(fragment);
                // New subcomponent per fragment.
                return new AddQuestionsFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * AddQuestionsFragment subcomponent for this activity. Its constructor is declared last
         * but, as always in Java, runs initialize before any member is used.
         */
        private final class AddQuestionsFragmentSubcomponentImpl implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent {

            /**
             * Unscoped TestsViewModel provider.
             */
            private Provider<TestsViewModel> testsViewModelProvider;
            /**
             * Unscoped CreateTestViewModel provider.
             */
            private Provider<CreateTestViewModel> createTestViewModelProvider;

            private void initialize(AddQuestionsFragment fragment) {
                // bindRepositoryProvider resolves to the root component's cached repository
                // provider.
                this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
                // Same repository provider for the second view model.
                this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
            }

            @Override
            public void inject(AddQuestionsFragment fragment) {
                injectAddQuestionsFragment(fragment);
            }

            /**
             * Dispatcher, repository, session manager, view-model factory.
             */
            private AddQuestionsFragment injectAddQuestionsFragment(AddQuestionsFragment fragment) {
                // Resolves to the enclosing activity's 25-entry dispatcher.
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, getDispatchingAndroidInjectorOfObject());
                // Shared repository.
                AddQuestionsFragment_MembersInjector.injectTestsRepository(fragment, bindRepositoryProvider.get());
                // Shared session manager.
                AddQuestionsFragment_MembersInjector.injectSessionManager(fragment, provideSessionManagerProvider.get());
                // Two-entry view-model factory.
                AddQuestionsFragment_MembersInjector.injectViewModelFactory(fragment, getEvalViewModelFactory());
                return fragment;
            }

            private EvalViewModelFactory getEvalViewModelFactory() {
                // New factory per call.
                return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
            }

            private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
                // Two entries, expected size 2.
                return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class,
                        (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
            }

            private AddQuestionsFragmentSubcomponentImpl(AddQuestionsFragment fragment) {
                // Sets both providers before inject.
                initialize(fragment);
            }
        }

        /**
         * SubjectSelectionFragment subcomponent for this activity: dispatcher and session manager
         * only.
         */
        private final class SubjectSelectionFragmentSubcomponentImpl implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent {

            /**
             * No state; the fragment is discarded.
             */
            private SubjectSelectionFragmentSubcomponentImpl(SubjectSelectionFragment fragment) {
            }

            @Override
            public void inject(SubjectSelectionFragment fragment) {
                injectSubjectSelectionFragment(fragment);
            }

            /**
             * Two assignments, then the fragment is returned.
             */
            private SubjectSelectionFragment injectSubjectSelectionFragment(SubjectSelectionFragment fragment) {
                // Enclosing activity's dispatcher.
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, getDispatchingAndroidInjectorOfObject());
                // Shared session manager.
                SubjectSelectionFragment_MembersInjector.injectSessionManager(fragment, provideSessionManagerProvider.get());
                return fragment;
            }
        }

        /**
         * Factory for SubjectSelectionFragment inside this activity.
         */
        private final class SubjectSelectionFragmentSubcomponentFactory implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory {
            @Override
            public CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent create(SubjectSelectionFragment fragment) {
                // NullPointerException on a null fragment.
                Preconditions.checkNotNull(fragment);
                // New field-less subcomponent.
                return new SubjectSelectionFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * ClassSelectionFragment subcomponent for this activity: dispatcher and session manager
         * only.
         */
        private final class ClassSelectionFragmentSubcomponentImpl implements CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent {

            /**
             * No state.
             */
            private ClassSelectionFragmentSubcomponentImpl(ClassSelectionFragment fragment) {
            }

            @Override
            public void inject(ClassSelectionFragment fragment) {
                injectClassSelectionFragment(fragment);
            }

            /**
             * Two assignments.
             */
            private ClassSelectionFragment injectClassSelectionFragment(ClassSelectionFragment fragment) {
                // Enclosing activity's dispatcher.
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, getDispatchingAndroidInjectorOfObject());
                // Shared session manager.
                ClassSelectionFragment_MembersInjector.injectSessionManager(fragment, provideSessionManagerProvider.get());
                return fragment;
            }
        }

        /**
         * Factory for ClassSelectionFragment inside this activity.
         */
        private final class ClassSelectionFragmentSubcomponentFactory implements CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory {
            @Override
            public CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent create(ClassSelectionFragment fragment) {
                // NullPointerException on a null fragment.
                Preconditions.checkNotNull(fragment);
                // New field-less subcomponent.
                return new ClassSelectionFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * BoardSelectFragment subcomponent for this activity: dispatcher and session manager only.
         */
        private final class BoardSelectFragmentSubcomponentImpl implements CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent {

            /**
             * No state.
             */
            private BoardSelectFragmentSubcomponentImpl(BoardSelectFragment fragment) {
            }

            @Override
            public void inject(BoardSelectFragment fragment) {
                injectBoardSelectFragment(fragment);
            }

            /**
             * Two assignments.
             */
            private BoardSelectFragment injectBoardSelectFragment(BoardSelectFragment fragment) {
                // Enclosing activity's dispatcher.
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, getDispatchingAndroidInjectorOfObject());
                // Shared session manager.
                BoardSelectFragment_MembersInjector.injectSessionManager(fragment, provideSessionManagerProvider.get());
                return fragment;
            }
        }

        /**
         * Factory for BoardSelectFragment inside this activity.
         */
        private final class BoardSelectFragmentSubcomponentFactory implements CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory {
            @Override
            public CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent create(BoardSelectFragment fragment) {
                // NullPointerException on a null fragment.
                Preconditions.checkNotNull(fragment);
                // New field-less subcomponent.
                return new BoardSelectFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Factory for DraftTestListFragment inside this activity.
         */
        private final class DraftTestListFragmentSubcomponentFactory implements CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory {
            @Override
            public CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent create(DraftTestListFragment fragment) {
                // NullPointerException on a null fragment.
                Preconditions.checkNotNull(fragment);
                // New subcomponent per fragment.
                return new DraftTestListFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * DraftTestListFragment subcomponent for this activity, with both view models.
         */
        private final class DraftTestListFragmentSubcomponentImpl implements CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent {

            /**
             * Unscoped TestsViewModel provider.
             */
            private Provider<TestsViewModel> testsViewModelProvider;
            /**
             * Unscoped CreateTestViewModel provider.
             */
            private Provider<CreateTestViewModel> createTestViewModelProvider;

            private void initialize(DraftTestListFragment fragment) {
                // New TestsViewModel per get().
                this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
                // New CreateTestViewModel per get().
                this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
            }

            @Override
            public void inject(DraftTestListFragment fragment) {
                injectDraftTestListFragment(fragment);
            }

            /**
             * Dispatcher, view-model factory, session manager.
             */
            private DraftTestListFragment injectDraftTestListFragment(DraftTestListFragment fragment) {
                // Enclosing activity's dispatcher.
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, getDispatchingAndroidInjectorOfObject());
                // Two-entry view-model factory.
                DraftTestListFragment_MembersInjector.injectViewModelFactory(fragment, getEvalViewModelFactory());
                // Shared session manager.
                DraftTestListFragment_MembersInjector.injectSessionManager(fragment, provideSessionManagerProvider.get());
                return fragment;
            }

            private EvalViewModelFactory getEvalViewModelFactory() {
                // New factory per call.
                return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
            }

            private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
                // Two entries, expected size 2.
                return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class,
                        (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
            }

            private DraftTestListFragmentSubcomponentImpl(DraftTestListFragment fragment) {
                // initialize at construction.
                initialize(fragment);
            }
        }

        /**
         * Factory for ExpiredTestListFragment inside this activity.
         */
        private final class ExpiredTestListFragmentSubcomponentFactory implements CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory {
            @Override
            public CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent create(ExpiredTestListFragment fragment) {
                // NullPointerException on a null fragment.
                Preconditions.checkNotNull(fragment);
                // New subcomponent per fragment.
                return new ExpiredTestListFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * ExpiredTestListFragment subcomponent for this activity, with both view models.
         */
        private final class ExpiredTestListFragmentSubcomponentImpl implements CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent {

            /**
             * Unscoped TestsViewModel provider.
             */
            private Provider<TestsViewModel> testsViewModelProvider;
            /**
             * Unscoped CreateTestViewModel provider.
             */
            private Provider<CreateTestViewModel> createTestViewModelProvider;

            private void initialize(ExpiredTestListFragment fragment) {
                // New TestsViewModel per get().
                this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
                // New CreateTestViewModel per get().
                this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
            }

            @Override
            public void inject(ExpiredTestListFragment fragment) {
                injectExpiredTestListFragment(fragment);
            }

            /**
             * Dispatcher, view-model factory, session manager.
             */
            private ExpiredTestListFragment injectExpiredTestListFragment(ExpiredTestListFragment fragment) {
                // Enclosing activity's dispatcher.
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, getDispatchingAndroidInjectorOfObject());
                // Two-entry view-model factory.
                ExpiredTestListFragment_MembersInjector.injectViewModelFactory(fragment, getEvalViewModelFactory());
                // Shared session manager.
                ExpiredTestListFragment_MembersInjector.injectSessionManager(fragment, provideSessionManagerProvider.get());
                return fragment;
            }

            private EvalViewModelFactory getEvalViewModelFactory() {
                // New factory per call.
                return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
            }

            private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
                // Two entries, expected size 2.
                return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class,
                        (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
            }

            private ExpiredTestListFragmentSubcomponentImpl(ExpiredTestListFragment fragment) {
                // initialize at construction.
                initialize(fragment);
            }
        }

        /**
         * Factory for SharedTestListFragment inside this activity.
         */
        private final class SharedTestListFragmentSubcomponentFactory implements CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory {
            @Override
            public CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent create(SharedTestListFragment fragment) {
                // NullPointerException on a null fragment.
                Preconditions.checkNotNull(fragment);
                // New subcomponent per fragment.
                return new SharedTestListFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * SharedTestListFragment subcomponent for this activity, with both view models.
         */
        private final class SharedTestListFragmentSubcomponentImpl implements CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent {

            /**
             * Unscoped TestsViewModel provider.
             */
            private Provider<TestsViewModel> testsViewModelProvider;
            /**
             * Unscoped CreateTestViewModel provider.
             */
            private Provider<CreateTestViewModel> createTestViewModelProvider;

            private void initialize(SharedTestListFragment fragment) {
                // New TestsViewModel per get().
                this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
                // New CreateTestViewModel per get().
                this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
            }

            @Override
            public void inject(SharedTestListFragment fragment) {
                injectSharedTestListFragment(fragment);
            }

            /**
             * Dispatcher, view-model factory, session manager.
             */
            private SharedTestListFragment injectSharedTestListFragment(SharedTestListFragment fragment) {
                // Enclosing activity's dispatcher.
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, getDispatchingAndroidInjectorOfObject());
                // Two-entry view-model factory.
                SharedTestListFragment_MembersInjector.injectViewModelFactory(fragment, getEvalViewModelFactory());
                // Shared session manager.
                SharedTestListFragment_MembersInjector.injectSessionManager(fragment, provideSessionManagerProvider.get());
                return fragment;
            }

            private EvalViewModelFactory getEvalViewModelFactory() {
                // New factory per call.
                return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
            }

            private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
                // Two entries, expected size 2.
                return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class,
                        (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
            }

            private SharedTestListFragmentSubcomponentImpl(SharedTestListFragment fragment) {
                // initialize at construction.
                initialize(fragment);
            }
        }

        /**
         * Factory for CreateTestFragment inside this activity.
         */
        private final class CreateTestFragmentSubcomponentFactory implements CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory {
            @Override
            public CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent create(CreateTestFragment fragment) {
                // NullPointerException on a null fragment.
                Preconditions.checkNotNull(fragment);
                // New subcomponent per fragment.
                return new CreateTestFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Factory for TestResultListFragment inside this activity.
         */
        private final class TestResultListFragmentSubcomponentFactory implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory {
            @Override
            public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent create(TestResultListFragment fragment) {
                // NullPointerException on a null fragment.
                Preconditions.checkNotNull(fragment);
                // New subcomponent per fragment.
                return new TestResultListFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * CreateTestFragment subcomponent for this activity; adds the cached database to the usual
         * members.
         */
        private final class CreateTestFragmentSubcomponentImpl implements CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent {

            /**
             * Unscoped TestsViewModel provider.
             */
            private Provider<TestsViewModel> testsViewModelProvider;
            /**
             * Unscoped CreateTestViewModel provider.
             */
            private Provider<CreateTestViewModel> createTestViewModelProvider;

            private void initialize(CreateTestFragment fragment) {
                // New TestsViewModel per get().
                this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
                // New CreateTestViewModel per get().
                this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
            }

            @Override
            public void inject(CreateTestFragment fragment) {
                injectCreateTestFragment(fragment);
            }

            /**
             * Dispatcher, database, view-model factory, session manager.
             */
            private CreateTestFragment injectCreateTestFragment(CreateTestFragment fragment) {
                // Enclosing activity's dispatcher.
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, getDispatchingAndroidInjectorOfObject());
                // Cached database shared with the local data source.
                CreateTestFragment_MembersInjector.injectEvalDatabase(fragment, provideDataBaseProvider.get());
                // Two-entry view-model factory.
                CreateTestFragment_MembersInjector.injectViewModelFactory(fragment, getEvalViewModelFactory());
                // Shared session manager.
                CreateTestFragment_MembersInjector.injectSessionManager(fragment, provideSessionManagerProvider.get());
                return fragment;
            }

            private EvalViewModelFactory getEvalViewModelFactory() {
                // New factory per call.
                return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
            }

            private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
                // Two entries, expected size 2.
                return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class,
                        (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
            }

            private CreateTestFragmentSubcomponentImpl(CreateTestFragment fragment) {
                // initialize at construction.
                initialize(fragment);
            }
        }
  }

    // Activity-level graph for BoardSelectionActivity: ten creator-fragment factory providers, a
    // 25-entry dispatcher, and nested subcomponents that inject with that dispatcher.
    private final class BoardSelectionActivitySubcomponentImpl implements ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent {

        /**
         * Backs AddQuestionsFragment.class in this activity's map.
         */
        private Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory> addQuestionsFragmentSubcomponentFactoryProvider;
        /**
         * Backs BoardSelectFragment.class.
         */
        private Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory> boardSelectFragmentSubcomponentFactoryProvider;
        /**
         * Backs ClassSelectionFragment.class.
         */
        private Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory> classSelectionFragmentSubcomponentFactoryProvider;
        /**
         * Backs CreateTestFragment.class.
         */
        private Provider<CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory> createTestFragmentSubcomponentFactoryProvider;
        /**
         * Backs DraftTestListFragment.class.
         */
        private Provider<CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory> draftTestListFragmentSubcomponentFactoryProvider;

    /**
     * Backs SharedTestListFragment.class.
     */
    private Provider<CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory> sharedTestListFragmentSubcomponentFactoryProvider;

    /**
     * Backs ExpiredTestListFragment.class.
     */
    private Provider<CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory> expiredTestListFragmentSubcomponentFactoryProvider;

    /**
     * Backs SubjectSelectionFragment.class.
     */
    private Provider<CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory> subjectSelectionFragmentSubcomponentFactoryProvider;

    /**
     * Backs TestResultListFragment.class.
     */
    private Provider<CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory> testResultListFragmentSubcomponentFactoryProvider;

    /**
     * Backs EditTestFragment.class.
     */
    private Provider<CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory> editTestFragmentSubcomponentFactoryProvider;

    private BoardSelectionActivitySubcomponentImpl(BoardSelectionActivity activity) {

      // All ten providers are assigned here, before injection.
      initialize(activity);

    }

    /**
     * 15 root entries plus 10 own entries equals 25, matching the expected size.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Root providers are qualified with DaggerAppComponent.this and the creator providers are
      // this class's fields.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(25).put(TestsActivity.class, (Provider) DaggerAppComponent.this.testsActivitySubcomponentFactoryProvider).put(EvalActivity.class, (Provider) DaggerAppComponent.this.evalActivitySubcomponentFactoryProvider).put(EvalLoginActivity.class, (Provider) DaggerAppComponent.this.evalLoginActivitySubcomponentFactoryProvider).put(TestPlayerActivity.class, (Provider) DaggerAppComponent.this.testPlayerActivitySubcomponentFactoryProvider).put(TestCreationActivity.class, (Provider) DaggerAppComponent.this.testCreationActivitySubcomponentFactoryProvider).put(TestReportActivity.class, (Provider) DaggerAppComponent.this.testReportActivitySubcomponentFactoryProvider).put(TeacherTestListingActivity.class, (Provider) DaggerAppComponent.this.teacherTestListingActivitySubcomponentFactoryProvider).put(BoardSelectionActivity.class, (Provider) DaggerAppComponent.this.boardSelectionActivitySubcomponentFactoryProvider).put(LeaderBoardActivity.class, (Provider) DaggerAppComponent.this.leaderBoardActivitySubcomponentFactoryProvider).put(EditTestActivity.class, (Provider) DaggerAppComponent.this.editTestActivitySubcomponentFactoryProvider).put(TestsFragment.class, (Provider) DaggerAppComponent.this.testsFragmentSubcomponentFactoryProvider).put(TestSubjectFragment.class, (Provider) DaggerAppComponent.this.testSubjectFragmentSubcomponentFactoryProvider).put(TopicSelectionFragment.class, (Provider) DaggerAppComponent.this.topicSelectionFragmentSubcomponentFactoryProvider).put(LeaderBoardFragment.class, (Provider) DaggerAppComponent.this.leaderBoardFragmentSubcomponentFactoryProvider).put(TimerNotificationService.class, (Provider) DaggerAppComponent.this.timerNotificationServiceSubcomponentFactoryProvider).put(CreateTestFragment.class, (Provider) createTestFragmentSubcomponentFactoryProvider).put(SharedTestListFragment.class, (Provider) sharedTestListFragmentSubcomponentFactoryProvider).put(DraftTestListFragment.class, (Provider) draftTestListFragmentSubcomponentFactoryProvider).put(ExpiredTestListFragment.class, (Provider) expiredTestListFragmentSubcomponentFactoryProvider).put(BoardSelectFragment.class, (Provider) boardSelectFragmentSubcomponentFactoryProvider).put(ClassSelectionFragment.class, (Provider) classSelectionFragmentSubcomponentFactoryProvider).put(SubjectSelectionFragment.class, (Provider) subjectSelectionFragmentSubcomponentFactoryProvider).put(AddQuestionsFragment.class, (Provider) addQuestionsFragmentSubcomponentFactoryProvider).put(TestResultListFragment.class, (Provider) testResultListFragmentSubcomponentFactoryProvider).put(EditTestFragment.class, (Provider) editTestFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * New dispatcher per call; the typed empty map means no string-keyed factories.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Each provider returns a new factory bound to this activity subcomponent on every get().
     */
    private void initialize(final BoardSelectionActivity activity) {
      // CreateTestFragment factory provider.
      this.createTestFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory get() {
          return new CreateTestFragmentSubcomponentFactory();
        }
      };
      // SharedTestListFragment factory provider.
      this.sharedTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory get() {
          return new SharedTestListFragmentSubcomponentFactory();
        }
      };
      // DraftTestListFragment factory provider.
      this.draftTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory get() {
          return new DraftTestListFragmentSubcomponentFactory();
        }
      };
      // ExpiredTestListFragment factory provider.
      this.expiredTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory get() {
          return new ExpiredTestListFragmentSubcomponentFactory();
        }
      };
      // BoardSelectFragment factory provider.
      this.boardSelectFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory get() {
          return new BoardSelectFragmentSubcomponentFactory();
        }
      };
      // ClassSelectionFragment factory provider.
      this.classSelectionFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory get() {
          return new ClassSelectionFragmentSubcomponentFactory();
        }
      };
      // SubjectSelectionFragment factory provider.
      this.subjectSelectionFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory get() {
          return new SubjectSelectionFragmentSubcomponentFactory();
        }
      };
      // AddQuestionsFragment factory provider.
      this.addQuestionsFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory get() {
          return new AddQuestionsFragmentSubcomponentFactory();
        }
      };
      // TestResultListFragment factory provider.
      this.testResultListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory get() {
          return new TestResultListFragmentSubcomponentFactory();
        }
      };
      // EditTestFragment factory provider.
      this.editTestFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory get() {
          return new EditTestFragmentSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(BoardSelectionActivity activity) {
      // Delegates to the two-member helper.
      injectBoardSelectionActivity(activity);
    }

    /**
     * The activity gets this 25-entry dispatcher and the shared session manager.
     */
    private BoardSelectionActivity injectBoardSelectionActivity(BoardSelectionActivity instance) {
      // Fragments inside BoardSelectionActivity resolve against this dispatcher.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The cast matches the typed provider; the value is the root session manager.
      BaseActivity_MembersInjector.injectSessionManager(instance, (SessionManager) provideSessionManagerProvider.get());
      return instance;
    }

    /**
     * EditTestFragment subcomponent for this activity; injects the repository directly and a
     * two-view-model factory.
     */
    private final class EditTestFragmentSubcomponentImpl implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private EditTestFragmentSubcomponentImpl(EditTestFragment fragment) {

        // initialize at construction.
        initialize(fragment);

      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final EditTestFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(EditTestFragment fragment) {
        injectEditTestFragment(fragment);
      }

      /**
       * Dispatcher, repository, session manager, view-model factory.
       */
      private EditTestFragment injectEditTestFragment(EditTestFragment instance) {
        // Resolves to the enclosing BoardSelectionActivity subcomponent's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // Shared repository.
        EditTestFragment_MembersInjector.injectTestsRepository(instance, (TestsRepository) bindRepositoryProvider.get());
        // Shared session manager.
        EditTestFragment_MembersInjector.injectSessionManager(instance, (SessionManager) provideSessionManagerProvider.get());
        // Two-entry view-model factory.
        EditTestFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

    /**
     * Factory for AddQuestionsFragment inside this activity.
     */
    private final class AddQuestionsFragmentSubcomponentFactory implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent create(AddQuestionsFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent per fragment.
        return new AddQuestionsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for TestResultListFragment inside this activity.
     */
    private final class TestResultListFragmentSubcomponentFactory implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent create(TestResultListFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent per fragment.
        return new TestResultListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for EditTestFragment inside this activity.
     */
    private final class EditTestFragmentSubcomponentFactory implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent create(EditTestFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent per fragment.
        return new EditTestFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for BoardSelectFragment inside this activity.
     */
    private final class BoardSelectFragmentSubcomponentFactory
        implements CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent create(
          BoardSelectFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New field-less subcomponent.
        return new BoardSelectFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for ClassSelectionFragment inside this activity.
     */
    private final class ClassSelectionFragmentSubcomponentFactory
        implements CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent create(
          ClassSelectionFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New field-less subcomponent.
        return new ClassSelectionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for SubjectSelectionFragment inside this activity.
     */
    private final class SubjectSelectionFragmentSubcomponentFactory
        implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent create(
          SubjectSelectionFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New field-less subcomponent.
        return new SubjectSelectionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for DraftTestListFragment inside this activity.
     */
    private final class DraftTestListFragmentSubcomponentFactory
        implements CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent create(
          DraftTestListFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent per fragment.
        return new DraftTestListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for SharedTestListFragment inside this activity.
     */
    private final class SharedTestListFragmentSubcomponentFactory
        implements CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent create(
          SharedTestListFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent per fragment.
        return new SharedTestListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for ExpiredTestListFragment inside this activity.
     */
    private final class ExpiredTestListFragmentSubcomponentFactory
        implements CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent create(
          ExpiredTestListFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent per fragment.
        return new ExpiredTestListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * BoardSelectFragment subcomponent: dispatcher and session manager only.
     */
    private final class BoardSelectFragmentSubcomponentImpl
        implements CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent {
      /**
       * No state.
       */
      private BoardSelectFragmentSubcomponentImpl(BoardSelectFragment fragment) {

      }

      @Override
      public void inject(BoardSelectFragment fragment) {
        injectBoardSelectFragment(fragment);
      }

      /**
       * Two assignments.
       */
      private BoardSelectFragment injectBoardSelectFragment(BoardSelectFragment instance) {
        // Enclosing activity's 25-entry dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // Shared session manager.
        BoardSelectFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * ClassSelectionFragment subcomponent: dispatcher and session manager only.
     */
    private final class ClassSelectionFragmentSubcomponentImpl
        implements CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent {
      /**
       * No state.
       */
      private ClassSelectionFragmentSubcomponentImpl(ClassSelectionFragment fragment) {

      }

      @Override
      public void inject(ClassSelectionFragment fragment) {
        injectClassSelectionFragment(fragment);
      }

      /**
       * Two assignments.
       */
      private ClassSelectionFragment injectClassSelectionFragment(ClassSelectionFragment instance) {
        // Enclosing activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // Shared session manager.
        ClassSelectionFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * SubjectSelectionFragment subcomponent: dispatcher and session manager only.
     */
    private final class SubjectSelectionFragmentSubcomponentImpl
        implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent {
      /**
       * No state.
       */
      private SubjectSelectionFragmentSubcomponentImpl(SubjectSelectionFragment fragment) {

      }

      @Override
      public void inject(SubjectSelectionFragment fragment) {
        injectSubjectSelectionFragment(fragment);
      }

      /**
       * Two assignments.
       */
      private SubjectSelectionFragment injectSubjectSelectionFragment(SubjectSelectionFragment instance) {
        // Enclosing activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // Shared session manager.
        SubjectSelectionFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * DraftTestListFragment subcomponent with both view models.
     */
    private final class DraftTestListFragmentSubcomponentImpl
        implements CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private DraftTestListFragmentSubcomponentImpl(DraftTestListFragment fragment) {
        // initialize at construction.
        initialize(fragment);
      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final DraftTestListFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(DraftTestListFragment fragment) {
        injectDraftTestListFragment(fragment);
      }

      /**
       * Dispatcher, view-model factory, session manager.
       */
      private DraftTestListFragment injectDraftTestListFragment(DraftTestListFragment instance) {
        // Enclosing activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // Two-entry view-model factory.
        DraftTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        // Shared session manager.
        DraftTestListFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * SharedTestListFragment subcomponent with both view models.
     */
    private final class SharedTestListFragmentSubcomponentImpl
        implements CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private SharedTestListFragmentSubcomponentImpl(SharedTestListFragment fragment) {
        // initialize at construction.
        initialize(fragment);
      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final SharedTestListFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(SharedTestListFragment fragment) {
        injectSharedTestListFragment(fragment);
      }

      /**
       * Dispatcher, view-model factory, session manager.
       */
      private SharedTestListFragment injectSharedTestListFragment(SharedTestListFragment instance) {
        // Enclosing activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // Two-entry view-model factory.
        SharedTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        // Shared session manager.
        SharedTestListFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * ExpiredTestListFragment subcomponent with both view models.
     */
    private final class ExpiredTestListFragmentSubcomponentImpl
        implements CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private ExpiredTestListFragmentSubcomponentImpl(ExpiredTestListFragment fragment) {
        // initialize at construction.
        initialize(fragment);
      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final ExpiredTestListFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(ExpiredTestListFragment fragment) {
        injectExpiredTestListFragment(fragment);
      }

      /**
       * Dispatcher, view-model factory, session manager.
       */
      private ExpiredTestListFragment injectExpiredTestListFragment(ExpiredTestListFragment instance) {
        // Enclosing activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // Two-entry view-model factory.
        ExpiredTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        // Shared session manager.
        ExpiredTestListFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * TestResultListFragment subcomponent: both view models, no direct repository.
     */
    private final class TestResultListFragmentSubcomponentImpl
        implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private TestResultListFragmentSubcomponentImpl(TestResultListFragment fragment) {
        // initialize at construction.
        initialize(fragment);
      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final TestResultListFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(TestResultListFragment fragment) {
        injectTestResultListFragment(fragment);
      }

      /**
       * Dispatcher, session manager, view-model factory.
       */
      private TestResultListFragment injectTestResultListFragment(TestResultListFragment instance) {
        // Enclosing activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        TestResultListFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        // Two-entry view-model factory.
        TestResultListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

    /**
     * CreateTestFragment subcomponent; also receives the cached database.
     */
    private final class CreateTestFragmentSubcomponentImpl
        implements CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private CreateTestFragmentSubcomponentImpl(CreateTestFragment fragment) {
        // initialize at construction.
        initialize(fragment);
      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final CreateTestFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(CreateTestFragment fragment) {
        injectCreateTestFragment(fragment);
      }

      /**
       * Dispatcher, database, view-model factory, session manager.
       */
      private CreateTestFragment injectCreateTestFragment(CreateTestFragment instance) {
        // Enclosing activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // Cached database.
        CreateTestFragment_MembersInjector.injectEvalDatabase(instance, provideDataBaseProvider.get());
        // Two-entry view-model factory.
        CreateTestFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        // Shared session manager.
        CreateTestFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * AddQuestionsFragment subcomponent; injects the repository directly plus a two-view-model
     * factory.
     */
    private final class AddQuestionsFragmentSubcomponentImpl
        implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private AddQuestionsFragmentSubcomponentImpl(AddQuestionsFragment fragment) {
        // initialize at construction.
        initialize(fragment);
      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final AddQuestionsFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(AddQuestionsFragment fragment) {
        injectAddQuestionsFragment(fragment);
      }

      /**
       * Dispatcher, repository, session manager, view-model factory.
       */
      private AddQuestionsFragment injectAddQuestionsFragment(AddQuestionsFragment instance) {
        // Enclosing activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // Shared repository.
        AddQuestionsFragment_MembersInjector.injectTestsRepository(instance, bindRepositoryProvider.get());
        // Shared session manager.
        AddQuestionsFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        // Two-entry view-model factory.
        AddQuestionsFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }
    /**
     * Factory for CreateTestFragment inside BoardSelectionActivity.
     */
    private final class CreateTestFragmentSubcomponentFactory implements CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent create(
          CreateTestFragment instance) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(instance);
        // New subcomponent per fragment.
        return new CreateTestFragmentSubcomponentImpl(instance);
      }
    }
    }

  // Activity-level graph for TeacherTestListingActivity. The list, draft, expired and result
  // fragments shown by the listing can be injected here because this dispatcher carries the ten
  // creator keys alongside the 15 root keys.
  private final class TeacherTestListingActivitySubcomponentImpl implements ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent {
    /**
     * Factory for EditTestFragment inside this activity; Java allows it to be declared before the
     * fields it is read through.
     */
    private final class EditTestFragmentSubcomponentFactory implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent create(
          EditTestFragment instance) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(instance);
        // New subcomponent per fragment.
        return new EditTestFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Factory for TestResultListFragment inside this activity.
     */
    private final class TestResultListFragmentSubcomponentFactory implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent create(
          TestResultListFragment instance) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(instance);
        // New subcomponent per fragment.
        return new TestResultListFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Factory for AddQuestionsFragment inside this activity.
     */
    private final class AddQuestionsFragmentSubcomponentFactory implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent create(
          AddQuestionsFragment instance) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(instance);
        // New subcomponent per fragment.
        return new AddQuestionsFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Factory for SubjectSelectionFragment inside this activity.
     */
    private final class SubjectSelectionFragmentSubcomponentFactory implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent create(
          SubjectSelectionFragment instance) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(instance);
        // New field-less subcomponent.
        return new SubjectSelectionFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Backs AddQuestionsFragment.class in this activity's map.
     */
    private Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory>
        addQuestionsFragmentSubcomponentFactoryProvider;

    /**
     * Backs BoardSelectFragment.class.
     */
    private Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory>
        boardSelectFragmentSubcomponentFactoryProvider;

    /**
     * Backs ClassSelectionFragment.class.
     */
    private Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory>
        classSelectionFragmentSubcomponentFactoryProvider;

    /**
     * Backs CreateTestFragment.class.
     */
    private Provider<CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory>
        createTestFragmentSubcomponentFactoryProvider;

    /**
     * Backs DraftTestListFragment.class.
     */
    private Provider<CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory>
        draftTestListFragmentSubcomponentFactoryProvider;

    /**
     * Backs EditTestFragment.class.
     */
    private Provider<CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory>
        editTestFragmentSubcomponentFactoryProvider;

    /**
     * Backs ExpiredTestListFragment.class.
     */
    private Provider<CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory>
        expiredTestListFragmentSubcomponentFactoryProvider;

    /**
     * Backs SharedTestListFragment.class.
     */
    private Provider<CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory>
        sharedTestListFragmentSubcomponentFactoryProvider;

    /**
     * Backs SubjectSelectionFragment.class.
     */
    private Provider<CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory>
        subjectSelectionFragmentSubcomponentFactoryProvider;

    /**
     * Backs TestResultListFragment.class.
     */
    private Provider<CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory>
        testResultListFragmentSubcomponentFactoryProvider;

    private TeacherTestListingActivitySubcomponentImpl(TeacherTestListingActivity activity) {
      // Assigns all ten providers before any injection.
      initialize(activity);
    }

    /**
     * Each provider returns a new factory bound to this activity subcomponent on every get().
     */
    private void initialize(TeacherTestListingActivity activity) {
      // CreateTestFragment factory provider.
      createTestFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory get() {
          return new CreateTestFragmentSubcomponentFactory();
        }
      };
      // SharedTestListFragment factory provider.
      sharedTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory get() {
          return new SharedTestListFragmentSubcomponentFactory();
        }
      };
      // DraftTestListFragment factory provider.
      draftTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory get() {
          return new DraftTestListFragmentSubcomponentFactory();
        }
      };
      // ExpiredTestListFragment factory provider.
      expiredTestListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory get() {
          return new ExpiredTestListFragmentSubcomponentFactory();
        }
      };
      // BoardSelectFragment factory provider.
      boardSelectFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory get() {
          return new BoardSelectFragmentSubcomponentFactory();
        }
      };
      // ClassSelectionFragment factory provider.
      classSelectionFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory get() {
          return new ClassSelectionFragmentSubcomponentFactory();
        }
      };
      // SubjectSelectionFragment factory provider.
      subjectSelectionFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory get() {
          return new SubjectSelectionFragmentSubcomponentFactory();
        }
      };
      // AddQuestionsFragment factory provider.
      addQuestionsFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory get() {
          return new AddQuestionsFragmentSubcomponentFactory();
        }
      };
      // TestResultListFragment factory provider.
      testResultListFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory get() {
          return new TestResultListFragmentSubcomponentFactory();
        }
      };
      // EditTestFragment factory provider.
      editTestFragmentSubcomponentFactoryProvider = new Provider<CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory>() {
        @Override
        public CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory get() {
          return new EditTestFragmentSubcomponentFactory();
        }
      };
    }

    /**
     * The activity gets the 25-entry dispatcher and the shared session manager.
     */
    private TeacherTestListingActivity injectTeacherTestListingActivity(
        TeacherTestListingActivity instance) {
      // Fragments hosted by the listing activity resolve against this dispatcher.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // Root session manager.
      BaseActivity_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(TeacherTestListingActivity activity) {
      // Delegates to the helper above.
      injectTeacherTestListingActivity(activity);
    }

    /**
     * 15 root entries plus 10 own entries equals 25. Unqualified root names resolve to the outer
     * component because this class declares no fields with those names.
     */
    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // javax.inject.Provider written in full is the same type as the imported Provider used
      // elsewhere.
      return MapBuilder.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>newMapBuilder(25).put(TestsActivity.class, (Provider) testsActivitySubcomponentFactoryProvider).put(EvalActivity.class, (Provider) evalActivitySubcomponentFactoryProvider).put(EvalLoginActivity.class, (Provider) evalLoginActivitySubcomponentFactoryProvider).put(TestPlayerActivity.class, (Provider) testPlayerActivitySubcomponentFactoryProvider).put(TestCreationActivity.class, (Provider) testCreationActivitySubcomponentFactoryProvider).put(TestReportActivity.class, (Provider) testReportActivitySubcomponentFactoryProvider).put(TeacherTestListingActivity.class, (Provider) teacherTestListingActivitySubcomponentFactoryProvider).put(BoardSelectionActivity.class, (Provider) boardSelectionActivitySubcomponentFactoryProvider).put(LeaderBoardActivity.class, (Provider) leaderBoardActivitySubcomponentFactoryProvider).put(EditTestActivity.class, (Provider) editTestActivitySubcomponentFactoryProvider).put(TestsFragment.class, (Provider) testsFragmentSubcomponentFactoryProvider).put(TestSubjectFragment.class, (Provider) testSubjectFragmentSubcomponentFactoryProvider).put(TopicSelectionFragment.class, (Provider) topicSelectionFragmentSubcomponentFactoryProvider).put(LeaderBoardFragment.class, (Provider) leaderBoardFragmentSubcomponentFactoryProvider).put(TimerNotificationService.class, (Provider) timerNotificationServiceSubcomponentFactoryProvider).put(CreateTestFragment.class, (Provider) createTestFragmentSubcomponentFactoryProvider).put(SharedTestListFragment.class, (Provider) sharedTestListFragmentSubcomponentFactoryProvider).put(DraftTestListFragment.class, (Provider) draftTestListFragmentSubcomponentFactoryProvider).put(ExpiredTestListFragment.class, (Provider) expiredTestListFragmentSubcomponentFactoryProvider).put(BoardSelectFragment.class, (Provider) boardSelectFragmentSubcomponentFactoryProvider).put(ClassSelectionFragment.class, (Provider) classSelectionFragmentSubcomponentFactoryProvider).put(SubjectSelectionFragment.class, (Provider) subjectSelectionFragmentSubcomponentFactoryProvider).put(AddQuestionsFragment.class, (Provider) addQuestionsFragmentSubcomponentFactoryProvider).put(TestResultListFragment.class, (Provider) testResultListFragmentSubcomponentFactoryProvider).put(EditTestFragment.class, (Provider) editTestFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * New dispatcher per call with no string-keyed factories.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * BoardSelectFragment subcomponent: dispatcher and session manager only.
     */
    private final class BoardSelectFragmentSubcomponentImpl implements CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent {
      /**
       * No state.
       */
      private BoardSelectFragmentSubcomponentImpl(BoardSelectFragment fragment) {
      }

      @Override
      public void inject(BoardSelectFragment fragment) {
        injectBoardSelectFragment(fragment);
      }

      /**
       * Two assignments.
       */
      private BoardSelectFragment injectBoardSelectFragment(BoardSelectFragment instance) {
        // Enclosing activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // Shared session manager.
        BoardSelectFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for BoardSelectFragment inside this activity.
     */
    private final class BoardSelectFragmentSubcomponentFactory implements CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent create(BoardSelectFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New field-less subcomponent.
        return new BoardSelectFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * ExpiredTestListFragment subcomponent with both view models.
     */
    private final class ExpiredTestListFragmentSubcomponentImpl implements CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private ExpiredTestListFragmentSubcomponentImpl(ExpiredTestListFragment fragment) {
        // initialize at construction.
        initialize(fragment);
      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final ExpiredTestListFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(ExpiredTestListFragment fragment) {
        injectExpiredTestListFragment(fragment);
      }

      /**
       * Dispatcher, view-model factory, session manager.
       */
      private ExpiredTestListFragment injectExpiredTestListFragment(ExpiredTestListFragment instance) {
        // Enclosing activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // Two-entry view-model factory.
        ExpiredTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        // Shared session manager.
        ExpiredTestListFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for ExpiredTestListFragment inside this activity.
     */
    private final class ExpiredTestListFragmentSubcomponentFactory implements CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent create(ExpiredTestListFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent per fragment.
        return new ExpiredTestListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * DraftTestListFragment subcomponent with both view models.
     */
    private final class DraftTestListFragmentSubcomponentImpl implements CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private DraftTestListFragmentSubcomponentImpl(DraftTestListFragment fragment) {
        // initialize at construction.
        initialize(fragment);
      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final DraftTestListFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(DraftTestListFragment fragment) {
        injectDraftTestListFragment(fragment);
      }

      /**
       * Dispatcher, view-model factory, session manager.
       */
      private DraftTestListFragment injectDraftTestListFragment(DraftTestListFragment instance) {
        // Enclosing activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // Two-entry view-model factory.
        DraftTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        // Shared session manager.
        DraftTestListFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for DraftTestListFragment inside this activity.
     */
    private final class DraftTestListFragmentSubcomponentFactory implements CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent create(DraftTestListFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent per fragment.
        return new DraftTestListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * SubjectSelectionFragment subcomponent: dispatcher and session manager only.
     */
    private final class SubjectSelectionFragmentSubcomponentImpl implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent {
      /**
       * No state.
       */
      private SubjectSelectionFragmentSubcomponentImpl(SubjectSelectionFragment fragment) {
      }

      @Override
      public void inject(SubjectSelectionFragment fragment) {
        injectSubjectSelectionFragment(fragment);
      }

      /**
       * Two assignments.
       */
      private SubjectSelectionFragment injectSubjectSelectionFragment(
          SubjectSelectionFragment instance) {
        // Enclosing activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // Shared session manager.
        SubjectSelectionFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * ClassSelectionFragment subcomponent: dispatcher and session manager only.
     */
    private final class ClassSelectionFragmentSubcomponentImpl implements CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent {
      /**
       * No state.
       */
      private ClassSelectionFragmentSubcomponentImpl(ClassSelectionFragment fragment) {
      }

      @Override
      public void inject(ClassSelectionFragment fragment) {
        injectClassSelectionFragment(fragment);
      }

      /**
       * Two assignments.
       */
      private ClassSelectionFragment injectClassSelectionFragment(ClassSelectionFragment instance) {
        // Enclosing activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // Shared session manager.
        ClassSelectionFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for ClassSelectionFragment inside this activity.
     */
    private final class ClassSelectionFragmentSubcomponentFactory implements CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent create(ClassSelectionFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New field-less subcomponent.
        return new ClassSelectionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * EditTestFragment subcomponent; injects the repository directly plus a two-view-model
     * factory.
     */
    private final class EditTestFragmentSubcomponentImpl implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private EditTestFragmentSubcomponentImpl(EditTestFragment fragment) {
        // initialize at construction.
        initialize(fragment);
      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final EditTestFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(EditTestFragment fragment) {
        injectEditTestFragment(fragment);
      }

      /**
       * Dispatcher, repository, session manager, view-model factory.
       */
      private EditTestFragment injectEditTestFragment(EditTestFragment instance) {
        // Enclosing activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // Shared repository.
        EditTestFragment_MembersInjector.injectTestsRepository(instance, bindRepositoryProvider.get());
        // Shared session manager.
        EditTestFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        // Two-entry view-model factory.
        EditTestFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

    /**
     * SharedTestListFragment subcomponent with both view models.
     */
    private final class SharedTestListFragmentSubcomponentImpl implements CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private SharedTestListFragmentSubcomponentImpl(SharedTestListFragment fragment) {
        // initialize at construction.
        initialize(fragment);
      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final SharedTestListFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(SharedTestListFragment fragment) {
        injectSharedTestListFragment(fragment);
      }

      /**
       * Dispatcher, view-model factory, session manager.
       */
      private SharedTestListFragment injectSharedTestListFragment(SharedTestListFragment instance) {
        // Enclosing activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // Two-entry view-model factory.
        SharedTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        // Shared session manager.
        SharedTestListFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * TestResultListFragment subcomponent: both view models, no direct repository.
     */
    private final class TestResultListFragmentSubcomponentImpl implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private TestResultListFragmentSubcomponentImpl(TestResultListFragment fragment) {
        // initialize at construction.
        initialize(fragment);
      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final TestResultListFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(TestResultListFragment fragment) {
        injectTestResultListFragment(fragment);
      }

      /**
       * Dispatcher, session manager, view-model factory.
       */
      private TestResultListFragment injectTestResultListFragment(TestResultListFragment instance) {
        // Enclosing activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        TestResultListFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        // Two-entry view-model factory.
        TestResultListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

    /**
     * AddQuestionsFragment subcomponent; injects the repository directly plus a two-view-model
     * factory.
     */
    private final class AddQuestionsFragmentSubcomponentImpl implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private AddQuestionsFragmentSubcomponentImpl(AddQuestionsFragment fragment) {
        // initialize at construction.
        initialize(fragment);
      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final AddQuestionsFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(AddQuestionsFragment fragment) {
        injectAddQuestionsFragment(fragment);
      }

      /**
       * Dispatcher, repository, session manager, view-model factory.
       */
      private AddQuestionsFragment injectAddQuestionsFragment(AddQuestionsFragment instance) {
        // Enclosing activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        // Shared repository.
        AddQuestionsFragment_MembersInjector.injectTestsRepository(instance, bindRepositoryProvider.get());
        // Shared session manager.
        AddQuestionsFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        // Two-entry view-model factory.
        AddQuestionsFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }
    /**
     * Factory for SharedTestListFragment inside this activity.
     */
    private final class SharedTestListFragmentSubcomponentFactory implements CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent create(SharedTestListFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent per fragment.
        return new SharedTestListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * CreateTestFragment subcomponent; also receives the cached database.
     */
    private final class CreateTestFragmentSubcomponentImpl implements CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private CreateTestFragmentSubcomponentImpl(CreateTestFragment fragment) {
        // initialize at construction.
        initialize(fragment);
      }

      /**
       * Both providers built over the shared repository provider.
       */
      private void initialize(CreateTestFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, ((Provider) testsViewModelProvider)).put(CreateTestViewModel.class, ((Provider) createTestViewModelProvider)).build();
      }

      @Override
      public void inject(CreateTestFragment fragment) {
        injectCreateTestFragment(fragment);
      }

      /**
       * Dispatcher, database, view-model factory, session manager.
       */
      private CreateTestFragment injectCreateTestFragment(CreateTestFragment instance) {
        // The explicit qualifier names the listing activity's 25-entry dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TeacherTestListingActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // Cached database.
        CreateTestFragment_MembersInjector.injectEvalDatabase(instance, provideDataBaseProvider.get());
        // Two-entry view-model factory.
        CreateTestFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        // Shared session manager.
        CreateTestFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for CreateTestFragment inside this activity.
     */
    private final class CreateTestFragmentSubcomponentFactory implements CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent create(CreateTestFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent per fragment.
        return new CreateTestFragmentSubcomponentImpl(fragment);
      }
    }
  }

  // Activity-level graph for TestReportActivity. Two fragment factories, for the report and for
  // the review, sit beside the 15 root entries; the report fragment gets TestReportViewModel,
  // while the review fragment receives only a dispatcher.
  private final class TestReportActivitySubcomponentImpl implements ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent {
    /**
     * Backs TestReportFragment.class in this activity's 17-entry map.
     */
    private Provider<TestReportModule_TestReportFragment$evallibrary_release.TestReportFragmentSubcomponent.Factory> testReportFragmentSubcomponentFactoryProvider;

    /**
     * Backs ReviewTestFragment.class in this activity's map.
     */
    private Provider<TestReportModule_TestReviewFragment$evallibrary_release.ReviewTestFragmentSubcomponent.Factory> reviewTestFragmentSubcomponentFactoryProvider;

    private TestReportActivitySubcomponentImpl(TestReportActivity activity) {
      // Both providers are set before injection.
      initialize(activity);
    }

    /**
     * Each provider returns a new factory bound to this activity subcomponent on every get().
     */
    private void initialize(TestReportActivity activity) {
      // Report fragment factory provider.
      this.testReportFragmentSubcomponentFactoryProvider = new Provider<TestReportModule_TestReportFragment$evallibrary_release.TestReportFragmentSubcomponent.Factory>() {
        @Override
        public TestReportModule_TestReportFragment$evallibrary_release.TestReportFragmentSubcomponent.Factory get() {
          return new TestReportFragmentSubcomponentFactory();
        }
      };
      // Review fragment factory provider.
      this.reviewTestFragmentSubcomponentFactoryProvider = new Provider<TestReportModule_TestReviewFragment$evallibrary_release.ReviewTestFragmentSubcomponent.Factory>() {
        @Override
        public TestReportModule_TestReviewFragment$evallibrary_release.ReviewTestFragmentSubcomponent.Factory get() {
          return new ReviewTestFragmentSubcomponentFactory();
        }
      };
    }

    /**
     * New dispatcher per call with no string-keyed factories.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    // App-wide injector factories plus the two fragment factories owned by this activity
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // 15 + 2 = 17 puts, matching the expected size; a fragment class outside these 17 cannot be
      // injected inside this activity.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(17).put(TestsActivity.class, ((Provider) testsActivitySubcomponentFactoryProvider)).put(EvalActivity.class, ((Provider) evalActivitySubcomponentFactoryProvider)).put(EvalLoginActivity.class, ((Provider) evalLoginActivitySubcomponentFactoryProvider)).put(TestPlayerActivity.class, ((Provider) testPlayerActivitySubcomponentFactoryProvider)).put(TestCreationActivity.class, ((Provider) testCreationActivitySubcomponentFactoryProvider)).put(TestReportActivity.class, ((Provider) testReportActivitySubcomponentFactoryProvider)).put(TeacherTestListingActivity.class, ((Provider) teacherTestListingActivitySubcomponentFactoryProvider)).put(BoardSelectionActivity.class, ((Provider) boardSelectionActivitySubcomponentFactoryProvider)).put(LeaderBoardActivity.class, ((Provider) leaderBoardActivitySubcomponentFactoryProvider)).put(EditTestActivity.class, ((Provider) editTestActivitySubcomponentFactoryProvider)).put(TestsFragment.class, ((Provider) testsFragmentSubcomponentFactoryProvider)).put(TestSubjectFragment.class, ((Provider) testSubjectFragmentSubcomponentFactoryProvider)).put(TopicSelectionFragment.class, ((Provider) topicSelectionFragmentSubcomponentFactoryProvider)).put(LeaderBoardFragment.class, ((Provider) leaderBoardFragmentSubcomponentFactoryProvider)).put(TimerNotificationService.class, ((Provider) timerNotificationServiceSubcomponentFactoryProvider)).put(TestReportFragment.class, ((Provider) testReportFragmentSubcomponentFactoryProvider)).put(ReviewTestFragment.class, ((Provider) reviewTestFragmentSubcomponentFactoryProvider)).build();
    }

    @Override
    public void inject(TestReportActivity activity) {
      // Delegates to the two-member helper.
      injectTestReportActivity(activity);
    }

    /**
     * The activity gets the 17-entry dispatcher and the shared session manager.
     */
    private TestReportActivity injectTestReportActivity(TestReportActivity instance) {
      // Fragments in TestReportActivity resolve against this dispatcher.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // Root session manager.
      BaseActivity_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
      return instance;
    }

    /**
     * TestReportFragment subcomponent; its view models are TestsViewModel and TestReportViewModel
     * rather than CreateTestViewModel.
     */
    private final class TestReportFragmentSubcomponentImpl implements TestReportModule_TestReportFragment$evallibrary_release.TestReportFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * Unscoped TestReportViewModel provider over the shared repository.
       */
      private Provider<TestReportViewModel> testReportViewModelProvider;

      private TestReportFragmentSubcomponentImpl(TestReportFragment fragment) {
        // initialize at construction.
        initialize(fragment);
      }

      private void initialize(TestReportFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
        // New TestReportViewModel per get(), sharing the same repository.
        this.testReportViewModelProvider = TestReportViewModel_Factory.create(bindRepositoryProvider);
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        // New factory per call.
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
        // Two entries: TestsViewModel and TestReportViewModel, expected size 2.
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, ((Provider) testsViewModelProvider)).put(TestReportViewModel.class, ((Provider) testReportViewModelProvider)).build();
      }

      @Override
      public void inject(TestReportFragment fragment) {
        injectTestReportFragment(fragment);
      }

      /**
       * Dispatcher, session manager, view-model factory.
       */
      private TestReportFragment injectTestReportFragment(TestReportFragment instance) {
        // Resolves to the enclosing report activity's 17-entry dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        TestReportFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        // Two-entry view-model factory.
        TestReportFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

    /**
     * ReviewTestFragment subcomponent; its only injected member is the dispatcher.
     */
    private final class ReviewTestFragmentSubcomponentImpl implements TestReportModule_TestReviewFragment$evallibrary_release.ReviewTestFragmentSubcomponent {
      /**
       * No state.
       */
      private ReviewTestFragmentSubcomponentImpl(ReviewTestFragment fragment) {
      }

      @Override
      public void inject(ReviewTestFragment fragment) {
        injectReviewTestFragment(fragment);
      }

      /**
       * A single assignment: the report activity's dispatcher.
       */
      private ReviewTestFragment injectReviewTestFragment(ReviewTestFragment instance) {
        // Child fragments of the review screen resolve against the same 17 keys.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    /**
     * Factory for TestReportFragment inside this activity.
     */
    private final class TestReportFragmentSubcomponentFactory implements TestReportModule_TestReportFragment$evallibrary_release.TestReportFragmentSubcomponent.Factory {
      @Override
      public TestReportModule_TestReportFragment$evallibrary_release.TestReportFragmentSubcomponent create(TestReportFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent per fragment.
        return new TestReportFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for ReviewTestFragment inside this activity.
     */
    private final class ReviewTestFragmentSubcomponentFactory implements TestReportModule_TestReviewFragment$evallibrary_release.ReviewTestFragmentSubcomponent.Factory {
      @Override
      public TestReportModule_TestReviewFragment$evallibrary_release.ReviewTestFragmentSubcomponent create(ReviewTestFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New field-less subcomponent.
        return new ReviewTestFragmentSubcomponentImpl(fragment);
      }
    }
  }

  // Activity-level graph for TestCreationActivity. The board, class and subject selection, test
  // creation, question and listing fragments are all registered here, so the whole creation flow
  // can be injected inside this one activity.
  private final class TestCreationActivitySubcomponentImpl implements ActivityBindingModule_TestCreationActivity.TestCreationActivitySubcomponent {
    /**
     * Backs BoardSelectFragment.class in this activity's map.
     */
    private Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory> boardSelectFragmentSubcomponentFactoryProvider;

    /**
     * Backs ClassSelectionFragment.class.
     */
    private Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory> classSelectionFragmentSubcomponentFactoryProvider;

    /**
     * Backs SubjectSelectionFragment.class.
     */
    private Provider<CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory> subjectSelectionFragmentSubcomponentFactoryProvider;

    /**
     * Backs EditTestFragment.class.
     */
    private Provider<CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory> editTestFragmentSubcomponentFactoryProvider;

    /**
     * Backs SharedTestListFragment.class.
     */
    private Provider<CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory> sharedTestListFragmentSubcomponentFactoryProvider;

    /**
     * Backs CreateTestFragment.class.
     */
    private Provider<CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory> createTestFragmentSubcomponentFactoryProvider;

    /**
     * Backs AddQuestionsFragment.class.
     */
    private Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory> addQuestionsFragmentSubcomponentFactoryProvider;

    /**
     * Backs DraftTestListFragment.class.
     */
    private Provider<CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory> draftTestListFragmentSubcomponentFactoryProvider;

    /**
     * Backs ExpiredTestListFragment.class.
     */
    private Provider<CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory> expiredTestListFragmentSubcomponentFactoryProvider;

    /**
     * Backs TestResultListFragment.class.
     */
    private Provider<CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory> testResultListFragmentSubcomponentFactoryProvider;

    private TestCreationActivitySubcomponentImpl(TestCreationActivity activity) {
      // Assigns all ten providers at construction.
      initialize(activity);
    }

    /**
     * Fifteen root entries followed by the ten own entries: 25 puts, matching the expected size.
     * The root names resolve to the outer component because this class declares no fields with
     * those names.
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
     * New dispatcher per call with no string-keyed factories.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Each provider returns a new factory bound to this activity subcomponent on every get().
     */
    private void initialize(TestCreationActivity activity) {
      // CreateTestFragment factory provider.
      this.createTestFragmentSubcomponentFactoryProvider =
          new Provider<CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory>() {
            @Override
            public CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory get() {
              return new CreateTestFragmentSubcomponentFactory();
            }
          };
      // SharedTestListFragment factory provider.
      this.sharedTestListFragmentSubcomponentFactoryProvider =
          new Provider<CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory>() {
            @Override
            public CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory get() {
              return new SharedTestListFragmentSubcomponentFactory();
            }
          };
      // DraftTestListFragment factory provider.
      this.draftTestListFragmentSubcomponentFactoryProvider =
          new Provider<CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory>() {
            @Override
            public CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory get() {
              return new DraftTestListFragmentSubcomponentFactory();
            }
          };
      // ExpiredTestListFragment factory provider.
      this.expiredTestListFragmentSubcomponentFactoryProvider =
          new Provider<CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory>() {
            @Override
            public CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory get() {
              return new ExpiredTestListFragmentSubcomponentFactory();
            }
          };
      // BoardSelectFragment factory provider.
      this.boardSelectFragmentSubcomponentFactoryProvider =
          new Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory>() {
            @Override
            public CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory get() {
              return new BoardSelectFragmentSubcomponentFactory();
            }
          };
      // ClassSelectionFragment factory provider.
      this.classSelectionFragmentSubcomponentFactoryProvider =
          new Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory>() {
            @Override
            public CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory get() {
              return new ClassSelectionFragmentSubcomponentFactory();
            }
          };
      // SubjectSelectionFragment factory provider.
      this.subjectSelectionFragmentSubcomponentFactoryProvider =
          new Provider<CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory>() {
            @Override
            public CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory get() {
              return new SubjectSelectionFragmentSubcomponentFactory();
            }
          };
      // AddQuestionsFragment factory provider.
      this.addQuestionsFragmentSubcomponentFactoryProvider =
          new Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory>() {
            @Override
            public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory get() {
              return new AddQuestionsFragmentSubcomponentFactory();
            }
          };
      // TestResultListFragment factory provider.
      this.testResultListFragmentSubcomponentFactoryProvider =
          new Provider<CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory>() {
            @Override
            public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory get() {
              return new TestResultListFragmentSubcomponentFactory();
            }
          };
      // EditTestFragment factory provider.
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
      // Delegates to the two-member helper.
      injectTestCreationActivity(activity);
    }

    /**
     * The activity gets the 25-entry dispatcher and the shared session manager.
     */
    private TestCreationActivity injectTestCreationActivity(TestCreationActivity instance) {
      // Fragments in the creation flow resolve against this dispatcher.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      // Root session manager.
      BaseActivity_MembersInjector.injectSessionManager(
          instance, provideSessionManagerProvider.get());
      return instance;
    }

    /**
     * Factory for EditTestFragment inside this activity.
     */
    private final class EditTestFragmentSubcomponentFactory
        implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent create(EditTestFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent per fragment.
        return new EditTestFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * EditTestFragment subcomponent; injects the repository directly plus a two-view-model
     * factory.
     */
    private final class EditTestFragmentSubcomponentImpl
        implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;
      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;
      private EditTestFragmentSubcomponentImpl(EditTestFragment fragment) {

        // initialize at construction.
        initialize(fragment);
      }
      /**
       * Two entries, expected size 2.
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
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(EditTestFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider =
            TestsViewModel_Factory.create(bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider =
            CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(EditTestFragment fragment) {
        injectEditTestFragment(fragment);
      }
      /**
       * Dispatcher, repository, session manager, view-model factory.
       */
      private EditTestFragment injectEditTestFragment(EditTestFragment instance) {
        // The qualifier names the creation activity's 25-entry dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(
            instance, TestCreationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // Shared repository.
        EditTestFragment_MembersInjector.injectTestsRepository(
            instance, bindRepositoryProvider.get());
        // Shared session manager.
        EditTestFragment_MembersInjector.injectSessionManager(
            instance, provideSessionManagerProvider.get());
        // Two-entry view-model factory.
        EditTestFragment_MembersInjector.injectViewModelFactory(
            instance, getEvalViewModelFactory());
        return instance;
      }
    }

    /**
     * TestResultListFragment subcomponent: both view models, no direct repository.
     */
    private final class TestResultListFragmentSubcomponentImpl
        implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;
      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;
      private TestResultListFragmentSubcomponentImpl(TestResultListFragment fragment) {

        // initialize at construction.
        initialize(fragment);
      }
      /**
       * Two entries, expected size 2.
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
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(TestResultListFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider =
            TestsViewModel_Factory.create(bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider =
            CreateTestViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(TestResultListFragment fragment) {
        injectTestResultListFragment(fragment);
      }
      /**
       * Dispatcher, session manager, view-model factory.
       */
      private TestResultListFragment injectTestResultListFragment(TestResultListFragment instance) {
        // Creation activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(
            instance, TestCreationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // Shared session manager.
        TestResultListFragment_MembersInjector.injectSessionManager(
            instance, provideSessionManagerProvider.get());
        // Two-entry view-model factory.
        TestResultListFragment_MembersInjector.injectViewModelFactory(
            instance, getEvalViewModelFactory());
        return instance;
      }
    }
    /**
     * Factory for TestResultListFragment inside this activity.
     */
    private final class TestResultListFragmentSubcomponentFactory implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent create(
          TestResultListFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent per fragment.
        return new TestResultListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for SharedTestListFragment inside this activity.
     */
    private final class SharedTestListFragmentSubcomponentFactory implements CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent create(
          SharedTestListFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent per fragment.
        return new SharedTestListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * SharedTestListFragment subcomponent with both view models.
     */
    private final class SharedTestListFragmentSubcomponentImpl implements CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent {
      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      private SharedTestListFragmentSubcomponentImpl(SharedTestListFragment fragment) {
        // initialize at construction.
        initialize(fragment);

      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final SharedTestListFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(SharedTestListFragment fragment) {
        injectSharedTestListFragment(fragment);
      }

      /**
       * Dispatcher, view-model factory, session manager.
       */
      private SharedTestListFragment injectSharedTestListFragment(
          SharedTestListFragment instance) {
        // Creation activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TestCreationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // Two-entry view-model factory.
        SharedTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        // Shared session manager.
        SharedTestListFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for CreateTestFragment inside this activity.
     */
    private final class CreateTestFragmentSubcomponentFactory implements CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent create(
          CreateTestFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent per fragment.
        return new CreateTestFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * CreateTestFragment subcomponent; also receives the cached database.
     */
    private final class CreateTestFragmentSubcomponentImpl implements CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent {
      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      private CreateTestFragmentSubcomponentImpl(CreateTestFragment fragment) {
        // initialize at construction.
        initialize(fragment);

      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final CreateTestFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(CreateTestFragment fragment) {
        injectCreateTestFragment(fragment);
      }

      /**
       * Dispatcher, database, view-model factory, session manager.
       */
      private CreateTestFragment injectCreateTestFragment(CreateTestFragment instance) {
        // Creation activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TestCreationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // Cached database.
        CreateTestFragment_MembersInjector.injectEvalDatabase(instance, DaggerAppComponent.this.provideDataBaseProvider.get());
        // Two-entry view-model factory.
        CreateTestFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        // Shared session manager.
        CreateTestFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for DraftTestListFragment inside this activity.
     */
    private final class DraftTestListFragmentSubcomponentFactory implements CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent create(
          DraftTestListFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent per fragment.
        return new DraftTestListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * DraftTestListFragment subcomponent with both view models.
     */
    private final class DraftTestListFragmentSubcomponentImpl implements CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent {
      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      private DraftTestListFragmentSubcomponentImpl(DraftTestListFragment fragment) {
        // initialize at construction.
        initialize(fragment);
      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final DraftTestListFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(DraftTestListFragment fragment) {
        injectDraftTestListFragment(fragment);
      }

      /**
       * Dispatcher, view-model factory, session manager.
       */
      private DraftTestListFragment injectDraftTestListFragment(
          DraftTestListFragment instance) {
        // Creation activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TestCreationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // Two-entry view-model factory.
        DraftTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        // Shared session manager.
        DraftTestListFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for ExpiredTestListFragment inside this activity.
     */
    private final class ExpiredTestListFragmentSubcomponentFactory implements CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent create(
          ExpiredTestListFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent per fragment.
        return new ExpiredTestListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * ExpiredTestListFragment subcomponent with both view models.
     */
    private final class ExpiredTestListFragmentSubcomponentImpl implements CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent {
      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      private ExpiredTestListFragmentSubcomponentImpl(ExpiredTestListFragment fragment) {
        // initialize at construction.
        initialize(fragment);
      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final ExpiredTestListFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(ExpiredTestListFragment fragment) {
        injectExpiredTestListFragment(fragment);
      }

      /**
       * Dispatcher, view-model factory, session manager.
       */
      private ExpiredTestListFragment injectExpiredTestListFragment(
          ExpiredTestListFragment instance) {
        // Creation activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TestCreationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // Two-entry view-model factory.
        ExpiredTestListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        // Shared session manager.
        ExpiredTestListFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for BoardSelectFragment inside this activity.
     */
    private final class BoardSelectFragmentSubcomponentFactory implements CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent create(
          BoardSelectFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New field-less subcomponent.
        return new BoardSelectFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * BoardSelectFragment subcomponent: dispatcher and session manager only.
     */
    private final class BoardSelectFragmentSubcomponentImpl implements CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent {
      /**
       * No state.
       */
      private BoardSelectFragmentSubcomponentImpl(BoardSelectFragment fragment) {


      }

      @Override
      public void inject(BoardSelectFragment fragment) {
        injectBoardSelectFragment(fragment);
      }

      /**
       * Two assignments.
       */
      private BoardSelectFragment injectBoardSelectFragment(BoardSelectFragment instance) {
        // Creation activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TestCreationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // Shared session manager.
        BoardSelectFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for ClassSelectionFragment inside this activity.
     */
    private final class ClassSelectionFragmentSubcomponentFactory implements CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent create(
          ClassSelectionFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New field-less subcomponent.
        return new ClassSelectionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * ClassSelectionFragment subcomponent: dispatcher and session manager only.
     */
    private final class ClassSelectionFragmentSubcomponentImpl implements CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent {
      /**
       * No state.
       */
      private ClassSelectionFragmentSubcomponentImpl(ClassSelectionFragment fragment) {


      }

      @Override
      public void inject(ClassSelectionFragment fragment) {
        injectClassSelectionFragment(fragment);
      }

      /**
       * Two assignments.
       */
      private ClassSelectionFragment injectClassSelectionFragment(ClassSelectionFragment instance) {
        // Creation activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TestCreationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // Shared session manager.
        ClassSelectionFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for SubjectSelectionFragment inside this activity.
     */
    private final class SubjectSelectionFragmentSubcomponentFactory implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent create(
          SubjectSelectionFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New field-less subcomponent.
        return new SubjectSelectionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * SubjectSelectionFragment subcomponent: dispatcher and session manager only.
     */
    private final class SubjectSelectionFragmentSubcomponentImpl implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent {
      /**
       * No state.
       */
      private SubjectSelectionFragmentSubcomponentImpl(SubjectSelectionFragment fragment) {


      }

      @Override
      public void inject(SubjectSelectionFragment fragment) {
        injectSubjectSelectionFragment(fragment);
      }

      /**
       * Two assignments.
       */
      private SubjectSelectionFragment injectSubjectSelectionFragment(
          SubjectSelectionFragment instance) {
        // Creation activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TestCreationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // Shared session manager.
        SubjectSelectionFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for AddQuestionsFragment inside this activity.
     */
    private final class AddQuestionsFragmentSubcomponentFactory implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent create(
          AddQuestionsFragment fragment) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(fragment);
        // New subcomponent per fragment.
        return new AddQuestionsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * AddQuestionsFragment subcomponent; injects the repository directly plus a two-view-model
     * factory.
     */
    private final class AddQuestionsFragmentSubcomponentImpl implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent {
      /**
       * Unscoped CreateTestViewModel provider.
       */
      private Provider<CreateTestViewModel> createTestViewModelProvider;

      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      private AddQuestionsFragmentSubcomponentImpl(AddQuestionsFragment fragment) {
        // initialize at construction.
        initialize(fragment);

      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
          ) {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final AddQuestionsFragment fragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        // New CreateTestViewModel per get().
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(AddQuestionsFragment fragment) {
        injectAddQuestionsFragment(fragment);
      }

      /**
       * Dispatcher, repository, session manager, view-model factory.
       */
      private AddQuestionsFragment injectAddQuestionsFragment(AddQuestionsFragment instance) {
        // Creation activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TestCreationActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // Shared repository.
        AddQuestionsFragment_MembersInjector.injectTestsRepository(instance, DaggerAppComponent.this.bindRepositoryProvider.get());
        // Shared session manager.
        AddQuestionsFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        // Two-entry view-model factory.
        AddQuestionsFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }
  }

  // Factory behind TestCreationActivity.class in every dispatcher map.
  private final class TestCreationActivitySubcomponentFactory implements ActivityBindingModule_TestCreationActivity.TestCreationActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_TestCreationActivity.TestCreationActivitySubcomponent create(
        TestCreationActivity activity) {
      // NullPointerException on a null activity.
      Preconditions.checkNotNull(activity);
      // Builds a new activity subcomponent, initialized in its constructor.
      return new TestCreationActivitySubcomponentImpl(activity);
    }
  }

  // Factory behind TestPlayerActivity.class in every dispatcher map.
  private final class TestPlayerActivitySubcomponentFactory implements ActivityBindingModule_TestPlayerActivity.TestPlayerActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_TestPlayerActivity.TestPlayerActivitySubcomponent create(
        TestPlayerActivity instance) {
      // NullPointerException on a null activity.
      Preconditions.checkNotNull(instance);
      // Builds a new player subcomponent with its two fragment providers already set.
      return new TestPlayerActivitySubcomponentImpl(instance);
    }
  }

  // Factory behind EvalLoginActivity.class in every dispatcher map.
  private final class EvalLoginActivitySubcomponentFactory implements ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent create(
        EvalLoginActivity instance) {
      // NullPointerException on a null activity.
      Preconditions.checkNotNull(instance);
      // Builds a new login subcomponent with its fragment provider already set.
      return new EvalLoginActivitySubcomponentImpl(instance);
    }
  }

  // Activity-level graph for TestPlayerActivity. It adds the player and overview fragment
  // factories to the 15 root entries; both fragments receive TestsViewModel and
  // TestPlayerViewModel.
  private final class TestPlayerActivitySubcomponentImpl implements ActivityBindingModule_TestPlayerActivity.TestPlayerActivitySubcomponent {
    /**
     * Backs TestPlayerFragment.class in this activity's 17-entry map.
     */
    private Provider<TestPlayerModule_TestPlayerFragment$evallibrary_release.TestPlayerFragmentSubcomponent.Factory> testPlayerFragmentSubcomponentFactoryProvider;

    /**
     * Backs TestOverViewFragment.class in this activity's map.
     */
    private Provider<TestPlayerModule_TestOverviewFragment$evallibrary_release.TestOverViewFragmentSubcomponent.Factory> testOverViewFragmentSubcomponentFactoryProvider;

    private TestPlayerActivitySubcomponentImpl(TestPlayerActivity testPlayerActivity) {

      // Both providers are assigned before injection.
      initialize(testPlayerActivity);
    }

    /**
     * 15 root entries plus 2 own entries equals 17, matching the expected size.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(17).put(TestsActivity.class, (Provider) testsActivitySubcomponentFactoryProvider).put(EvalActivity.class, (Provider) evalActivitySubcomponentFactoryProvider).put(EvalLoginActivity.class, (Provider) evalLoginActivitySubcomponentFactoryProvider).put(TestPlayerActivity.class, (Provider) testPlayerActivitySubcomponentFactoryProvider).put(TestCreationActivity.class, (Provider) testCreationActivitySubcomponentFactoryProvider).put(TestReportActivity.class, (Provider) testReportActivitySubcomponentFactoryProvider).put(TeacherTestListingActivity.class, (Provider) teacherTestListingActivitySubcomponentFactoryProvider).put(BoardSelectionActivity.class, (Provider) boardSelectionActivitySubcomponentFactoryProvider).put(LeaderBoardActivity.class, (Provider) leaderBoardActivitySubcomponentFactoryProvider).put(EditTestActivity.class, (Provider) editTestActivitySubcomponentFactoryProvider).put(TestsFragment.class, (Provider) testsFragmentSubcomponentFactoryProvider).put(TestSubjectFragment.class, (Provider) testSubjectFragmentSubcomponentFactoryProvider).put(TopicSelectionFragment.class, (Provider) topicSelectionFragmentSubcomponentFactoryProvider).put(LeaderBoardFragment.class, (Provider) leaderBoardFragmentSubcomponentFactoryProvider).put(TimerNotificationService.class, (Provider) timerNotificationServiceSubcomponentFactoryProvider).put(TestPlayerFragment.class, (Provider) testPlayerFragmentSubcomponentFactoryProvider).put(TestOverViewFragment.class, (Provider) testOverViewFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * New dispatcher per call with no string-keyed factories.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Each provider returns a new factory bound to this activity subcomponent on every get().
     */
    private void initialize(final TestPlayerActivity testPlayerActivity) {
      // Player fragment factory provider.
      this.testPlayerFragmentSubcomponentFactoryProvider = new Provider<TestPlayerModule_TestPlayerFragment$evallibrary_release.TestPlayerFragmentSubcomponent.Factory>() {
        @Override
        public TestPlayerModule_TestPlayerFragment$evallibrary_release.TestPlayerFragmentSubcomponent.Factory get() {
          return new TestPlayerFragmentSubcomponentFactory();
        }
      };

      // Overview fragment factory provider.
      this.testOverViewFragmentSubcomponentFactoryProvider = new Provider<TestPlayerModule_TestOverviewFragment$evallibrary_release.TestOverViewFragmentSubcomponent.Factory>() {
        @Override
        public TestPlayerModule_TestOverviewFragment$evallibrary_release.TestOverViewFragmentSubcomponent.Factory get() {
          return new TestOverViewFragmentSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(TestPlayerActivity activity) {
      // Delegates to the two-member helper.
      injectTestPlayerActivity(activity);
    }

    /**
     * The activity gets the 17-entry dispatcher and the shared session manager.
     */
    private TestPlayerActivity injectTestPlayerActivity(TestPlayerActivity instance) {
      // The player and overview fragments resolve against this dispatcher.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // Root session manager.
      BaseActivity_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      return instance;
    }

    /**
     * Factory for TestPlayerFragment inside this activity.
     */
    private final class TestPlayerFragmentSubcomponentFactory implements TestPlayerModule_TestPlayerFragment$evallibrary_release.TestPlayerFragmentSubcomponent.Factory {
      @Override
      public TestPlayerModule_TestPlayerFragment$evallibrary_release.TestPlayerFragmentSubcomponent create(
          TestPlayerFragment instance) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(instance);
        // New subcomponent per fragment.
        return new TestPlayerFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Factory for TestOverViewFragment inside this activity.
     */
    private final class TestOverViewFragmentSubcomponentFactory implements TestPlayerModule_TestOverviewFragment$evallibrary_release.TestOverViewFragmentSubcomponent.Factory {
      @Override
      public TestPlayerModule_TestOverviewFragment$evallibrary_release.TestOverViewFragmentSubcomponent create(
          TestOverViewFragment instance) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(instance);
        // New subcomponent per fragment.
        return new TestOverViewFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * TestPlayerFragment subcomponent with TestsViewModel and TestPlayerViewModel.
     */
    private final class TestPlayerFragmentSubcomponentImpl implements TestPlayerModule_TestPlayerFragment$evallibrary_release.TestPlayerFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * Unscoped TestPlayerViewModel provider over the shared repository.
       */
      private Provider<TestPlayerViewModel> testPlayerViewModelProvider;

      private TestPlayerFragmentSubcomponentImpl(TestPlayerFragment testPlayerFragment) {

        // initialize at construction.
        initialize(testPlayerFragment);
      }

      /**
       * Two entries: TestsViewModel and TestPlayerViewModel, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(TestPlayerViewModel.class, (Provider) testPlayerViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final TestPlayerFragment testPlayerFragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);

        // New TestPlayerViewModel per get(); the player and the overview each get their own
        // provider, but both read the same repository.
        this.testPlayerViewModelProvider = TestPlayerViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(TestPlayerFragment fragment) {
        injectTestPlayerFragment(fragment);
      }

      /**
       * Dispatcher, session manager, view-model factory.
       */
      private TestPlayerFragment injectTestPlayerFragment(TestPlayerFragment instance) {
        // The qualifier names the player activity's 17-entry dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TestPlayerActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // Shared session manager.
        TestPlayerFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        // Two-entry view-model factory.
        TestPlayerFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

    /**
     * TestOverViewFragment subcomponent, wired like the player fragment with the same two
     * view-model types.
     */
    private final class TestOverViewFragmentSubcomponentImpl implements TestPlayerModule_TestOverviewFragment$evallibrary_release.TestOverViewFragmentSubcomponent {
      /**
       * Unscoped TestsViewModel provider.
       */
      private Provider<TestsViewModel> testsViewModelProvider;

      /**
       * Unscoped TestPlayerViewModel provider.
       */
      private Provider<TestPlayerViewModel> testPlayerViewModelProvider;

      private TestOverViewFragmentSubcomponentImpl(TestOverViewFragment testOverViewFragment) {

        // initialize at construction.
        initialize(testOverViewFragment);
      }

      /**
       * Two entries, expected size 2.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(TestPlayerViewModel.class, (Provider) testPlayerViewModelProvider).build();
      }

      /**
       * New factory per call.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final TestOverViewFragment testOverViewFragment) {
        // New TestsViewModel per get().
        this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);

        // New TestPlayerViewModel per get().
        this.testPlayerViewModelProvider = TestPlayerViewModel_Factory.create(bindRepositoryProvider);
      }

      @Override
      public void inject(TestOverViewFragment fragment) {
        injectTestOverViewFragment(fragment);
      }

      /**
       * Dispatcher, session manager, view-model factory.
       */
      private TestOverViewFragment injectTestOverViewFragment(TestOverViewFragment instance) {
        // Player activity's dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, TestPlayerActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        // Shared session manager.
        TestOverViewFragment_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
        // Two-entry view-model factory.
        TestOverViewFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }
  }

  // Activity-level graph for EvalLoginActivity. Its only addition is the EvalLoginFragment
  // factory, giving 16 keys; the login fragment receives just a dispatcher.
  private final class EvalLoginActivitySubcomponentImpl implements ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent {
    /**
     * Backs EvalLoginFragment.class in this activity's map.
     */
    private Provider<EvalLoginModule_TasksFragment$evallibrary_release.EvalLoginFragmentSubcomponent.Factory> evalLoginFragmentSubcomponentFactoryProvider;

    private EvalLoginActivitySubcomponentImpl(EvalLoginActivity evalLoginActivity) {

      // Assigns the single fragment provider before injection.
      initialize(evalLoginActivity);
    }

    /**
     * 15 root entries plus the login fragment: 16 puts, matching the expected size.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(16).put(TestsActivity.class, (Provider) testsActivitySubcomponentFactoryProvider).put(EvalActivity.class, (Provider) evalActivitySubcomponentFactoryProvider).put(EvalLoginActivity.class, (Provider) evalLoginActivitySubcomponentFactoryProvider).put(TestPlayerActivity.class, (Provider) testPlayerActivitySubcomponentFactoryProvider).put(TestCreationActivity.class, (Provider) testCreationActivitySubcomponentFactoryProvider).put(TestReportActivity.class, (Provider) testReportActivitySubcomponentFactoryProvider).put(TeacherTestListingActivity.class, (Provider) teacherTestListingActivitySubcomponentFactoryProvider).put(BoardSelectionActivity.class, (Provider) boardSelectionActivitySubcomponentFactoryProvider).put(LeaderBoardActivity.class, (Provider) leaderBoardActivitySubcomponentFactoryProvider).put(EditTestActivity.class, (Provider) editTestActivitySubcomponentFactoryProvider).put(TestsFragment.class, (Provider) testsFragmentSubcomponentFactoryProvider).put(TestSubjectFragment.class, (Provider) testSubjectFragmentSubcomponentFactoryProvider).put(TopicSelectionFragment.class, (Provider) topicSelectionFragmentSubcomponentFactoryProvider).put(LeaderBoardFragment.class, (Provider) leaderBoardFragmentSubcomponentFactoryProvider).put(TimerNotificationService.class, (Provider) timerNotificationServiceSubcomponentFactoryProvider).put(EvalLoginFragment.class, (Provider) evalLoginFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * New dispatcher per call with no string-keyed factories.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * The provider returns a new login fragment factory per get().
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
      // Delegates to the two-member helper.
      injectEvalLoginActivity(activity);
    }

    /**
     * The activity gets the 16-entry dispatcher and the shared session manager.
     */
    private EvalLoginActivity injectEvalLoginActivity(EvalLoginActivity instance) {
      // EvalLoginFragment resolves against this dispatcher.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // Root session manager.
      BaseActivity_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      return instance;
    }

    /**
     * Factory for EvalLoginFragment inside this activity.
     */
    private final class EvalLoginFragmentSubcomponentFactory implements EvalLoginModule_TasksFragment$evallibrary_release.EvalLoginFragmentSubcomponent.Factory {
      @Override
      public EvalLoginModule_TasksFragment$evallibrary_release.EvalLoginFragmentSubcomponent create(
          EvalLoginFragment instance) {
        // NullPointerException on a null fragment.
        Preconditions.checkNotNull(instance);
        // New field-less subcomponent.
        return new EvalLoginFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * EvalLoginFragment subcomponent; the dispatcher is its only injected member.
     */
    private final class EvalLoginFragmentSubcomponentImpl implements EvalLoginModule_TasksFragment$evallibrary_release.EvalLoginFragmentSubcomponent {
      /**
       * No state; the fragment is discarded.
       */
      private EvalLoginFragmentSubcomponentImpl(EvalLoginFragment evalLoginFragment) {

      }

      @Override
      public void inject(EvalLoginFragment fragment) {
        injectEvalLoginFragment(fragment);
      }

      /**
       * A single assignment, then return.
       */
      private EvalLoginFragment injectEvalLoginFragment(EvalLoginFragment instance) {
        // The login activity's 16-entry dispatcher.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EvalLoginActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        return instance;
      }
    }
  }

    // Activity-level graph for TestsActivity. Its dispatcher holds the same 15 entries as the
    // root, all taken from the root component's fields.
    private final class TestsActivitySubcomponentImpl implements ActivityBindingModule_TestsActivity.TestsActivitySubcomponent {
        /**
         * No state; the activity is not kept.
         */
        private TestsActivitySubcomponentImpl(TestsActivity testsActivity) {
        }

        /**
         * Fifteen root entries, matching the expected size of 15. The TestsFragment,
         * TestSubjectFragment, TopicSelectionFragment and LeaderBoardFragment keys point at the
         * root component's providers.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(15).put(TestsActivity.class, (Provider) DaggerAppComponent.this.testsActivitySubcomponentFactoryProvider).put(EvalActivity.class, (Provider) DaggerAppComponent.this.evalActivitySubcomponentFactoryProvider).put(EvalLoginActivity.class, (Provider) DaggerAppComponent.this.evalLoginActivitySubcomponentFactoryProvider).put(TestPlayerActivity.class, (Provider) DaggerAppComponent.this.testPlayerActivitySubcomponentFactoryProvider).put(TestCreationActivity.class, (Provider) DaggerAppComponent.this.testCreationActivitySubcomponentFactoryProvider).put(TestReportActivity.class, (Provider) DaggerAppComponent.this.testReportActivitySubcomponentFactoryProvider).put(TeacherTestListingActivity.class, (Provider) DaggerAppComponent.this.teacherTestListingActivitySubcomponentFactoryProvider).put(BoardSelectionActivity.class, (Provider) DaggerAppComponent.this.boardSelectionActivitySubcomponentFactoryProvider).put(LeaderBoardActivity.class, (Provider) DaggerAppComponent.this.leaderBoardActivitySubcomponentFactoryProvider).put(EditTestActivity.class, (Provider) DaggerAppComponent.this.editTestActivitySubcomponentFactoryProvider).put(TestsFragment.class, (Provider) DaggerAppComponent.this.testsFragmentSubcomponentFactoryProvider).put(TestSubjectFragment.class, (Provider) DaggerAppComponent.this.testSubjectFragmentSubcomponentFactoryProvider).put(TopicSelectionFragment.class, (Provider) DaggerAppComponent.this.topicSelectionFragmentSubcomponentFactoryProvider).put(LeaderBoardFragment.class, (Provider) DaggerAppComponent.this.leaderBoardFragmentSubcomponentFactoryProvider).put(TimerNotificationService.class, (Provider) DaggerAppComponent.this.timerNotificationServiceSubcomponentFactoryProvider).build();
        }

        /**
         * New dispatcher per call with no string-keyed factories.
         */
        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
        }

        @Override
        public void inject(TestsActivity testsActivity) {
            // Delegates to the two-member helper.
            injectTestsActivity(testsActivity);
        }

        /**
         * The activity gets this 15-entry dispatcher and the shared session manager.
         */
        private TestsActivity injectTestsActivity(TestsActivity testsActivity) {
            // Fragments in TestsActivity resolve against this dispatcher.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(testsActivity, getDispatchingAndroidInjectorOfObject());
            // The cast matches the typed provider; the value is the root session manager.
            BaseActivity_MembersInjector.injectSessionManager(testsActivity, (SessionManager) DaggerAppComponent.this.provideSessionManagerProvider.get());
            return testsActivity;
        }

        /**
         * LeaderBoardFragment subcomponent nested in TestsActivity; injects with this activity's
         * dispatcher and a TestsViewModel-only factory.
         */
        private final class LeaderBoardFragmentSubcomponentImpl implements TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent {
            /**
             * Unscoped TestsViewModel provider.
             */
            private Provider<TestsViewModel> testsViewModelProvider;

            private LeaderBoardFragmentSubcomponentImpl(LeaderBoardFragment leaderBoardFragment) {
                // initialize at construction.
                initialize(leaderBoardFragment);
            }

            /**
             * One-entry immutable map.
             */
            private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
                return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(TestsViewModel.class, (Provider) this.testsViewModelProvider);
            }

            /**
             * New factory per call.
             */
            private EvalViewModelFactory getEvalViewModelFactory() {
                return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
            }

            private void initialize(LeaderBoardFragment leaderBoardFragment) {
                // New TestsViewModel per get() over the shared repository.
                this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
            }

            @Override
            public void inject(LeaderBoardFragment leaderBoardFragment) {
                injectLeaderBoardFragment(leaderBoardFragment);
            }

            /**
             * Dispatcher, session manager, view-model factory.
             */
            private LeaderBoardFragment injectLeaderBoardFragment(LeaderBoardFragment leaderBoardFragment) {
                // TestsActivity's 15-entry dispatcher.
                DaggerFragment_MembersInjector.injectAndroidInjector(leaderBoardFragment, TestsActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
                // Shared session manager.
                LeaderBoardFragment_MembersInjector.injectSessionManager(leaderBoardFragment, (SessionManager) DaggerAppComponent.this.provideSessionManagerProvider.get());
                // Factory limited to TestsViewModel.
                LeaderBoardFragment_MembersInjector.injectViewModelFactory(leaderBoardFragment, getEvalViewModelFactory());
                return leaderBoardFragment;
            }
        }

        /**
         * Factory that builds the nested LeaderBoardFragment subcomponent.
         */
        private final class LeaderBoardFragmentSubcomponentFactory implements TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent.Factory {
            @Override
            public TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent create(LeaderBoardFragment leaderBoardFragment) {
                // NullPointerException on a null fragment.
                Preconditions.checkNotNull(leaderBoardFragment);
                // New subcomponent per fragment.
                return new LeaderBoardFragmentSubcomponentImpl(leaderBoardFragment);
            }
        }

        /**
         * TopicSelectionFragment subcomponent nested in TestsActivity, with a TestsViewModel-only
         * factory.
         */
        private final class TopicSelectionFragmentSubcomponentImpl implements TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent {
            /**
             * Unscoped TestsViewModel provider.
             */
            private Provider<TestsViewModel> testsViewModelProvider;

            private TopicSelectionFragmentSubcomponentImpl(TopicSelectionFragment topicSelectionFragment) {
                // initialize at construction.
                initialize(topicSelectionFragment);
            }

            /**
             * One-entry immutable map.
             */
            private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
                return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(TestsViewModel.class, (Provider) this.testsViewModelProvider);
            }

            /**
             * New factory per call.
             */
            private EvalViewModelFactory getEvalViewModelFactory() {
                return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
            }

            private void initialize(TopicSelectionFragment topicSelectionFragment) {
                // New TestsViewModel per get().
                this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
            }

            @Override
            public void inject(TopicSelectionFragment topicSelectionFragment) {
                injectTopicSelectionFragment(topicSelectionFragment);
            }

            /**
             * Dispatcher, session manager, view-model factory.
             */
            private TopicSelectionFragment injectTopicSelectionFragment(TopicSelectionFragment topicSelectionFragment) {
                // TestsActivity's dispatcher.
                DaggerFragment_MembersInjector.injectAndroidInjector(topicSelectionFragment, TestsActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
                // Shared session manager.
                TopicSelectionFragment_MembersInjector.injectSessionManager(topicSelectionFragment, (SessionManager) DaggerAppComponent.this.provideSessionManagerProvider.get());
                // Factory limited to TestsViewModel.
                TopicSelectionFragment_MembersInjector.injectViewModelFactory(topicSelectionFragment, getEvalViewModelFactory());
                return topicSelectionFragment;
            }
        }

        /**
         * Factory for the nested TopicSelectionFragment subcomponent.
         */
        private final class TopicSelectionFragmentSubcomponentFactory implements TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent.Factory {
            @Override
            public TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent create(TopicSelectionFragment topicSelectionFragment) {
                // NullPointerException on a null fragment.
                Preconditions.checkNotNull(topicSelectionFragment);
                // New subcomponent per fragment.
                return new TopicSelectionFragmentSubcomponentImpl(topicSelectionFragment);
            }
        }

        /**
         * TestSubjectFragment subcomponent nested in TestsActivity, with a TestsViewModel-only
         * factory.
         */
        private final class TestSubjectFragmentSubcomponentImpl implements TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent {
            /**
             * Unscoped TestsViewModel provider.
             */
            private Provider<TestsViewModel> testsViewModelProvider;

            private TestSubjectFragmentSubcomponentImpl(TestSubjectFragment testSubjectFragment) {
                // initialize at construction.
                initialize(testSubjectFragment);
            }

            /**
             * One-entry immutable map.
             */
            private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
                return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(TestsViewModel.class, (Provider) this.testsViewModelProvider);
            }

            /**
             * New factory per call.
             */
            private EvalViewModelFactory getEvalViewModelFactory() {
                return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
            }

            private void initialize(TestSubjectFragment testSubjectFragment) {
                // New TestsViewModel per get().
                this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
            }

            @Override
            public void inject(TestSubjectFragment testSubjectFragment) {
                injectTestSubjectFragment(testSubjectFragment);
            }

            /**
             * Dispatcher, session manager, view-model factory.
             */
            private TestSubjectFragment injectTestSubjectFragment(TestSubjectFragment testSubjectFragment) {
                // TestsActivity's dispatcher.
                DaggerFragment_MembersInjector.injectAndroidInjector(testSubjectFragment, TestsActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
                // Shared session manager.
                TestSubjectFragment_MembersInjector.injectSessionManager(testSubjectFragment, (SessionManager) DaggerAppComponent.this.provideSessionManagerProvider.get());
                // Factory limited to TestsViewModel.
                TestSubjectFragment_MembersInjector.injectViewModelFactory(testSubjectFragment, getEvalViewModelFactory());
                return testSubjectFragment;
            }
        }

        /**
         * Factory for the nested TestSubjectFragment subcomponent.
         */
        private final class TestSubjectFragmentSubcomponentFactory implements TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent.Factory {
            @Override
            public TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent create(TestSubjectFragment testSubjectFragment) {
                // NullPointerException on a null fragment.
                Preconditions.checkNotNull(testSubjectFragment);
                // New subcomponent per fragment.
                return new TestSubjectFragmentSubcomponentImpl(testSubjectFragment);
            }
        }

        /**
         * TestsFragment subcomponent nested in TestsActivity, with a TestsViewModel-only factory.
         */
        private final class TestsFragmentSubcomponentImpl implements TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent {
            /**
             * Unscoped TestsViewModel provider.
             */
            private Provider<TestsViewModel> testsViewModelProvider;

            private TestsFragmentSubcomponentImpl(TestsFragment testsFragment) {
                // initialize at construction.
                initialize(testsFragment);
            }

            /**
             * One-entry immutable map.
             */
            private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
                return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(TestsViewModel.class, (Provider) this.testsViewModelProvider);
            }

            /**
             * New factory per call.
             */
            private EvalViewModelFactory getEvalViewModelFactory() {
                return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
            }

            private void initialize(TestsFragment testsFragment) {
                // New TestsViewModel per get().
                this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
            }

            @Override
            public void inject(TestsFragment testsFragment) {
                injectTestsFragment(testsFragment);
            }

            /**
             * Dispatcher, view-model factory, session manager.
             */
            private TestsFragment injectTestsFragment(TestsFragment testsFragment) {
                // TestsActivity's dispatcher.
                DaggerFragment_MembersInjector.injectAndroidInjector(testsFragment, TestsActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
                // Factory limited to TestsViewModel.
                TestsFragment_MembersInjector.injectViewModelFactory(testsFragment, getEvalViewModelFactory());
                // Shared session manager.
                TestsFragment_MembersInjector.injectSessionManager(testsFragment, (SessionManager) DaggerAppComponent.this.provideSessionManagerProvider.get());
                return testsFragment;
            }
        }

        /**
         * Factory for the nested TestsFragment subcomponent.
         */
        private final class TestsFragmentSubcomponentFactory implements TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent.Factory {
            @Override
            public TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent create(TestsFragment testsFragment) {
                // NullPointerException on a null fragment.
                Preconditions.checkNotNull(testsFragment);
                // New subcomponent per fragment.
                return new TestsFragmentSubcomponentImpl(testsFragment);
            }
        }
    }

    // Factory behind TestsActivity.class in every dispatcher map.
    private final class TestsActivitySubcomponentFactory implements ActivityBindingModule_TestsActivity.TestsActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_TestsActivity.TestsActivitySubcomponent create(TestsActivity testsActivity) {
            // NullPointerException on a null activity.
            Preconditions.checkNotNull(testsActivity);
            // New field-less activity subcomponent.
            return new TestsActivitySubcomponentImpl(testsActivity);
        }
    }

    // EvalActivity subcomponent; it holds no fragment factories of its own and keeps no state.
    private final class EvalActivitySubcomponentImpl implements ActivityBindingModule_SplashActivity.EvalActivitySubcomponent {
        /**
         * The activity is not stored.
         */
        private EvalActivitySubcomponentImpl(EvalActivity evalActivity) {
        }

        @Override
        public void inject(EvalActivity evalActivity) {
            // Delegates to the two-member helper.
            injectEvalActivity(evalActivity);
        }

        /**
         * The activity gets the root dispatcher and the shared session manager.
         */
        private EvalActivity injectEvalActivity(EvalActivity evalActivity) {
            // Qualified with DaggerAppComponent.this, so the dispatcher is the root 15-entry one;
            // fragments in EvalActivity resolve only against root keys.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(evalActivity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            // Root session manager.
            BaseActivity_MembersInjector.injectSessionManager(evalActivity, (SessionManager) DaggerAppComponent.this.provideSessionManagerProvider.get());
            return evalActivity;
        }
    }

    // Factory behind EvalActivity.class in every dispatcher map.
    private final class EvalActivitySubcomponentFactory implements ActivityBindingModule_SplashActivity.EvalActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_SplashActivity.EvalActivitySubcomponent create(EvalActivity evalActivity) {
            // NullPointerException on a null activity.
            Preconditions.checkNotNull(evalActivity);
            // New field-less subcomponent per activity.
            return new EvalActivitySubcomponentImpl(evalActivity);
        }
    }
}
