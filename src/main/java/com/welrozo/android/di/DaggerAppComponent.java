package com.welrozo.android.di;

import android.app.Application;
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
import com.prilerio.eval.ui.creator.EditTestActivity;
import com.prilerio.eval.ui.creator.TestCreationActivity;
import com.prilerio.eval.ui.creator.listing.LeaderBoardActivity;
import com.prilerio.eval.ui.creator.listing.TeacherTestListingActivity;
import com.prilerio.eval.ui.creator.selection.BoardSelectionActivity;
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
import com.prilerio.eval.util.TimerNotificationService_MembersInjector;
import com.welrozo.android.RubixTotalApplication;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {

  private final class LeaderBoardFragmentSubcomponentFactory implements TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent.Factory {
    @Override
    public TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent create(LeaderBoardFragment instance) {
      // A null fragment fails here with a NullPointerException rather than later inside injection.
      Preconditions.checkNotNull(instance);
      return new LeaderBoardFragmentSubcomponentImpl(instance);
    }
  }

  private final class TopicSelectionFragmentSubcomponentFactory implements TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent.Factory {
    @Override
    public TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent create(TopicSelectionFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TopicSelectionFragmentSubcomponentImpl(instance);
    }
  }

  private final class TestSubjectFragmentSubcomponentFactory implements TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent.Factory {
    @Override
    public TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent create(TestSubjectFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TestSubjectFragmentSubcomponentImpl(instance);
    }
  }

  private final class TestsFragmentSubcomponentFactory implements TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent.Factory {
    @Override
    public TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent create(TestsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TestsFragmentSubcomponentImpl(instance);
    }
  }

  private final class EditTestActivitySubcomponentFactory implements ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent create(EditTestActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EditTestActivitySubcomponentImpl(instance);
    }
  }

  private final class LeaderBoardActivitySubcomponentFactory implements ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent create(LeaderBoardActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LeaderBoardActivitySubcomponentImpl(instance);
    }
  }

  private final class BoardSelectionActivitySubcomponentFactory implements ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent create(BoardSelectionActivity instance) {
      Preconditions.checkNotNull(instance);
      return new BoardSelectionActivitySubcomponentImpl(instance);
    }
  }

  private final class TeacherTestListingActivitySubcomponentFactory implements ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent create(TeacherTestListingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TeacherTestListingActivitySubcomponentImpl(instance);
    }
  }

  private final class TestReportActivitySubcomponentFactory implements ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent.Factory {
    @Override
    public ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent create(TestReportActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TestReportActivitySubcomponentImpl(instance);
    }
  }

  private Provider<Application> applicationProvider;

  private Provider<TestsRepository> bindRepositoryProvider;

  private Provider<ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent.Factory> boardSelectionActivitySubcomponentFactoryProvider;

  private Provider<DefaultTestsRepository> defaultTestsRepositoryProvider;

  private Provider<ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent.Factory> editTestActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_SplashActivity.EvalActivitySubcomponent.Factory> evalActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent.Factory> evalLoginActivitySubcomponentFactoryProvider;

  private Provider<ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent.Factory> leaderBoardActivitySubcomponentFactoryProvider;

  private Provider<TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent.Factory> leaderBoardFragmentSubcomponentFactoryProvider;

  private Provider<EvalDatabase> provideDataBaseProvider;

  private Provider<RestClient> provideRestClientProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<TestsDataSource> provideTestsLocalDataSourceProvider;

  private Provider<TestsDataSource> provideTestsRemoteDataSourceProvider;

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
   * The constructor is private; instances come only through builder(), which makes sure the
   * Application is set first.
   */
  private DaggerAppComponent(Application applicationParam)  {
    initialize(applicationParam);

  }

  /**
   * Each call returns a new Builder, so separate builds give separate components with their own
   * cached singletons.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // Maps each injectable Android class to the provider of its subcomponent factory. The size
    // hint of 15 matches the fifteen put calls below, so adding or removing a binding means
    // changing that hint too. The raw Provider casts let differently typed factory providers share
    // one map value type.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(15).put(TestsActivity.class, ((Provider) testsActivitySubcomponentFactoryProvider)).put(EvalActivity.class, ((Provider) evalActivitySubcomponentFactoryProvider)).put(EvalLoginActivity.class, ((Provider) evalLoginActivitySubcomponentFactoryProvider)).put(TestPlayerActivity.class, ((Provider) testPlayerActivitySubcomponentFactoryProvider)).put(TestCreationActivity.class, ((Provider) testCreationActivitySubcomponentFactoryProvider)).put(TestReportActivity.class, ((Provider) testReportActivitySubcomponentFactoryProvider)).put(TeacherTestListingActivity.class, ((Provider) teacherTestListingActivitySubcomponentFactoryProvider)).put(BoardSelectionActivity.class, ((Provider) boardSelectionActivitySubcomponentFactoryProvider)).put(LeaderBoardActivity.class, ((Provider) leaderBoardActivitySubcomponentFactoryProvider)).put(EditTestActivity.class, ((Provider) editTestActivitySubcomponentFactoryProvider)).put(TestsFragment.class, ((Provider) testsFragmentSubcomponentFactoryProvider)).put(TestSubjectFragment.class, ((Provider) testSubjectFragmentSubcomponentFactoryProvider)).put(TopicSelectionFragment.class, ((Provider) topicSelectionFragmentSubcomponentFactoryProvider)).put(LeaderBoardFragment.class, ((Provider) leaderBoardFragmentSubcomponentFactoryProvider)).put(TimerNotificationService.class, ((Provider) timerNotificationServiceSubcomponentFactoryProvider)).build();
  }

  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    // Builds a fresh dispatching injector on every call. Lookup is by class only; the string-keyed
    // map is always empty here.
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Application applicationParam) {
    // Each subcomponent factory provider builds a new, stateless factory on every get(); the
    // factories are inner classes that read the outer component's providers when they inject.
    this.testsActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_TestsActivity.TestsActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_TestsActivity.TestsActivitySubcomponent.Factory get() {
        return new TestsActivitySubcomponentFactory();
      }
    };
    this.evalActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_SplashActivity.EvalActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_SplashActivity.EvalActivitySubcomponent.Factory get() {
        return new EvalActivitySubcomponentFactory();
      }
    };
    this.evalLoginActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent.Factory get() {
        return new EvalLoginActivitySubcomponentFactory();
      }
    };
    this.testPlayerActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_TestPlayerActivity.TestPlayerActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_TestPlayerActivity.TestPlayerActivitySubcomponent.Factory get() {
        return new TestPlayerActivitySubcomponentFactory();
      }
    };
    this.testCreationActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_TestCreationActivity.TestCreationActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_TestCreationActivity.TestCreationActivitySubcomponent.Factory get() {
        return new TestCreationActivitySubcomponentFactory();
      }
    };
    this.testReportActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent.Factory get() {
        return new TestReportActivitySubcomponentFactory();
      }
    };
    this.teacherTestListingActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent.Factory get() {
        return new TeacherTestListingActivitySubcomponentFactory();
      }
    };
    this.boardSelectionActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent.Factory get() {
        return new BoardSelectionActivitySubcomponentFactory();
      }
    };
    this.leaderBoardActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent.Factory get() {
        return new LeaderBoardActivitySubcomponentFactory();
      }
    };
    this.editTestActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent.Factory>() {
      @Override
      public ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent.Factory get() {
        return new EditTestActivitySubcomponentFactory();
      }
    };
    this.testsFragmentSubcomponentFactoryProvider = new Provider<TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent.Factory>() {
      @Override
      public TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent.Factory get() {
        return new TestsFragmentSubcomponentFactory();
      }
    };
    this.testSubjectFragmentSubcomponentFactoryProvider = new Provider<TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent.Factory>() {
      @Override
      public TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent.Factory get() {
        return new TestSubjectFragmentSubcomponentFactory();
      }
    };
    this.topicSelectionFragmentSubcomponentFactoryProvider = new Provider<TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent.Factory>() {
      @Override
      public TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent.Factory get() {
        return new TopicSelectionFragmentSubcomponentFactory();
      }
    };
    this.leaderBoardFragmentSubcomponentFactoryProvider = new Provider<TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent.Factory>() {
      @Override
      public TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent.Factory get() {
        return new LeaderBoardFragmentSubcomponentFactory();
      }
    };
    this.timerNotificationServiceSubcomponentFactoryProvider = new Provider<ServiceModule_ContributeMyService.TimerNotificationServiceSubcomponent.Factory>() {
      @Override
      public ServiceModule_ContributeMyService.TimerNotificationServiceSubcomponent.Factory get() {
        return new TimerNotificationServiceSubcomponentFactory();
      }
    };
    // The steps below run in dependency order: each provider takes the ones made before it, so a
    // provider must be assigned before any factory that receives it. InstanceFactory hands back
    // the same Application object on every get().
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck caches the first value, so the component holds one RestClient for its whole
    // life, made lazily on first request.
    this.provideRestClientProvider = DoubleCheck.provider(ApplicationModule_ProvideRestClientFactory.create());
    this.provideSessionManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideSessionManagerFactory.create(applicationProvider));
    // The remote data source takes the RestClient and SessionManager providers, so both must be
    // assigned above this line.
    this.provideTestsRemoteDataSourceProvider = DoubleCheck.provider(ApplicationModule_ProvideTestsRemoteDataSourceFactory.create(provideRestClientProvider, provideSessionManagerProvider));
    this.provideDataBaseProvider = DoubleCheck.provider(ApplicationModule_ProvideDataBaseFactory.create(applicationProvider));
    // The local and remote data sources share one SessionManager instance because both read the
    // same cached provider.
    this.provideTestsLocalDataSourceProvider = DoubleCheck.provider(ApplicationModule_ProvideTestsLocalDataSourceFactory.create(provideDataBaseProvider, provideSessionManagerProvider));
    // This provider is not cached; each get() builds a fresh DefaultTestsRepository over the
    // shared data sources.
    this.defaultTestsRepositoryProvider = DefaultTestsRepository_Factory.create(provideTestsRemoteDataSourceProvider, provideTestsLocalDataSourceProvider, provideSessionManagerProvider);
    // The cast drops the generic type so the DefaultTestsRepository provider can serve the
    // TestsRepository binding. Wrapping it in DoubleCheck makes one repository per component,
    // while defaultTestsRepositoryProvider itself builds a new instance on every get().
    this.bindRepositoryProvider = DoubleCheck.provider((Provider) defaultTestsRepositoryProvider);
  }

  @Override
  public void inject(RubixTotalApplication application) {
    injectRubixTotalApplication(application);
  }

  /**
   * Called once the application exists, this fills its injector so activities, fragments and the
   * service can later ask it for their own subcomponent.
   */
  private RubixTotalApplication injectRubixTotalApplication(RubixTotalApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  private final class TimerNotificationServiceSubcomponentFactory implements ServiceModule_ContributeMyService.TimerNotificationServiceSubcomponent.Factory {
    @Override
    public ServiceModule_ContributeMyService.TimerNotificationServiceSubcomponent create(TimerNotificationService instance) {
      // A null service fails fast here, before a subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new TimerNotificationServiceSubcomponentImpl(instance);
    }
  }

  private final class TimerNotificationServiceSubcomponentImpl implements ServiceModule_ContributeMyService.TimerNotificationServiceSubcomponent {
    /**
     * The service instance is checked for null by the factory but never kept; injection works on
     * the object passed to inject().
     */
    private TimerNotificationServiceSubcomponentImpl(TimerNotificationService instance) {
    }

    @Override
    public void inject(TimerNotificationService who) {
      injectTimerNotificationService(who);
    }

    private TimerNotificationService injectTimerNotificationService(TimerNotificationService instance) {
      // The service receives the same SessionManager, database and repository instances as the
      // rest of the component, since all three providers are DoubleCheck-cached.
      TimerNotificationService_MembersInjector.injectSessionManager(instance, provideSessionManagerProvider.get());
      TimerNotificationService_MembersInjector.injectEvalDatabase(instance, provideDataBaseProvider.get());
      TimerNotificationService_MembersInjector.injectTestsRepository(instance, bindRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Holds the one required input for the component until build() is called.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Null is rejected right away, so a null application fails at this call rather than at
      // build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when application() was never called, so no component exists
      // without an Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(application);
    }
  }
}
