package com.welrozo.android.di;

import android.app.Application;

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
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * App-wide component. It holds one provider per subcomponent factory plus the shared repository
 * and session-manager providers. Each activity, fragment or service type reaches its injector
 * through these fields. A component is created only through Builder, which requires an
 * Application.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Shared by every TestsViewModel factory created in the fragment subcomponents below.
     */
    private Provider<TestsRepository> bindRepositoryProvider;
    private Provider<ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent.Factory> boardSelectionActivitySubcomponentFactoryProvider;
    private Provider<ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent.Factory> editTestActivitySubcomponentFactoryProvider;
    private Provider<ActivityBindingModule_SplashActivity.EvalActivitySubcomponent.Factory> evalActivitySubcomponentFactoryProvider;
    private Provider<ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent.Factory> evalLoginActivitySubcomponentFactoryProvider;
    private Provider<ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent.Factory> leaderBoardActivitySubcomponentFactoryProvider;
    private Provider<TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent.Factory> leaderBoardFragmentSubcomponentFactoryProvider;
    /**
     * Read at each inject call, so whatever this provider returns is what activities and fragments
     * receive.
     */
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
     * Subcomponent for TestsActivity. It also hosts the factories and implementations for the
     * fragments shown inside it, so those fragments can reach this scope's dispatching injector.
     */
    private final class TestsActivitySubcomponentImpl implements ActivityBindingModule_TestsActivity.TestsActivitySubcomponent {
        /**
         * The activity argument is not stored. Injection uses the instance passed to inject
         * instead.
         */
        private TestsActivitySubcomponentImpl(TestsActivity testsActivity) {
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            // Keys are the concrete classes the dispatching injector looks up. Each maps to the
            // provider of that type's subcomponent factory. The size hint of 15 matches the number
            // of put calls below, so keep them in step when adding or removing a type. A new map
            // is built on every call, so nothing is cached between injections.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(15).put(TestsActivity.class, DaggerAppComponent.this.testsActivitySubcomponentFactoryProvider).put(EvalActivity.class, DaggerAppComponent.this.evalActivitySubcomponentFactoryProvider).put(EvalLoginActivity.class, DaggerAppComponent.this.evalLoginActivitySubcomponentFactoryProvider).put(TestPlayerActivity.class, DaggerAppComponent.this.testPlayerActivitySubcomponentFactoryProvider).put(TestCreationActivity.class, DaggerAppComponent.this.testCreationActivitySubcomponentFactoryProvider).put(TestReportActivity.class, DaggerAppComponent.this.testReportActivitySubcomponentFactoryProvider).put(TeacherTestListingActivity.class, DaggerAppComponent.this.teacherTestListingActivitySubcomponentFactoryProvider).put(BoardSelectionActivity.class, DaggerAppComponent.this.boardSelectionActivitySubcomponentFactoryProvider).put(LeaderBoardActivity.class, DaggerAppComponent.this.leaderBoardActivitySubcomponentFactoryProvider).put(EditTestActivity.class, DaggerAppComponent.this.editTestActivitySubcomponentFactoryProvider).put(TestsFragment.class, DaggerAppComponent.this.testsFragmentSubcomponentFactoryProvider).put(TestSubjectFragment.class, DaggerAppComponent.this.testSubjectFragmentSubcomponentFactoryProvider).put(TopicSelectionFragment.class, DaggerAppComponent.this.topicSelectionFragmentSubcomponentFactoryProvider).put(LeaderBoardFragment.class, DaggerAppComponent.this.leaderBoardFragmentSubcomponentFactoryProvider).put(TimerNotificationService.class, DaggerAppComponent.this.timerNotificationServiceSubcomponentFactoryProvider).build();
        }

        /**
         * Builds a fresh dispatching injector each time it is called. Each injected activity or
         * fragment therefore holds its own instance over the same providers.
         */
        private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
            // The second map is empty, so injector lookup goes by class only; no string-keyed
            // factories are registered.
            return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
        }

        @Override
        public void inject(TestsActivity testsActivity) {
            injectTestsActivity(testsActivity);
        }

        /**
         * The Android injector is set before the session manager. Both fields are filled before
         * the method returns the same instance it was given.
         */
        private TestsActivity injectTestsActivity(TestsActivity testsActivity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(testsActivity, getDispatchingAndroidInjectorOfObject());
            BaseActivity_MembersInjector.injectSessionManager(testsActivity, (SessionManager) DaggerAppComponent.this.provideSessionManagerProvider.get());
            return testsActivity;
        }

        /**
         * Per-fragment subcomponent. It owns a TestsViewModel provider backed by the shared
         * repository.
         */
        private final class LeaderBoardFragmentSubcomponentImpl implements TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent {
            private Provider<TestsViewModel> testsViewModelProvider;

            private LeaderBoardFragmentSubcomponentImpl(LeaderBoardFragment leaderBoardFragment) {
                // The provider must be assigned here, before any inject call. Otherwise
                // getMapOfClassOfAndProviderOfViewModel would put a null provider in the map.
                initialize(leaderBoardFragment);
            }

            private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
                // A singleton map, so the factory built from it has a provider only for
                // TestsViewModel.
                return Collections.singletonMap(TestsViewModel.class, this.testsViewModelProvider);
            }

            private EvalViewModelFactory getEvalViewModelFactory() {
                // A new factory is built on every call. The fragment receives one wrapping this
                // subcomponent's provider.
                return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
            }

            private void initialize(LeaderBoardFragment leaderBoardFragment) {
                // Each subcomponent wraps the shared repository provider in its own TestsViewModel
                // provider.
                this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
            }

            @Override
            public void inject(LeaderBoardFragment leaderBoardFragment) {
                injectLeaderBoardFragment(leaderBoardFragment);
            }

            private LeaderBoardFragment injectLeaderBoardFragment(LeaderBoardFragment leaderBoardFragment) {
                // Fragments get the enclosing activity subcomponent's dispatching injector, not
                // the app-level one. Their own child injection therefore resolves through the same
                // 15-entry class map built above.
                DaggerFragment_MembersInjector.injectAndroidInjector(leaderBoardFragment, TestsActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
                LeaderBoardFragment_MembersInjector.injectSessionManager(leaderBoardFragment, (SessionManager) DaggerAppComponent.this.provideSessionManagerProvider.get());
                LeaderBoardFragment_MembersInjector.injectViewModelFactory(leaderBoardFragment, getEvalViewModelFactory());
                return leaderBoardFragment;
            }
        }

        private final class LeaderBoardFragmentSubcomponentFactory implements TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent.Factory {
            @Override
            public TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent create(LeaderBoardFragment leaderBoardFragment) {
                // A null fragment is rejected here with an exception, before any subcomponent is
                // built.
                Preconditions.checkNotNull(leaderBoardFragment);
                return new LeaderBoardFragmentSubcomponentImpl(leaderBoardFragment);
            }
        }

        /**
         * Same structure as the leader board fragment subcomponent, but for
         * TopicSelectionFragment.
         */
        private final class TopicSelectionFragmentSubcomponentImpl implements TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent {
            private Provider<TestsViewModel> testsViewModelProvider;

            private TopicSelectionFragmentSubcomponentImpl(TopicSelectionFragment topicSelectionFragment) {
                initialize(topicSelectionFragment);
            }

            private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
                return Collections.singletonMap(TestsViewModel.class, this.testsViewModelProvider);
            }

            private EvalViewModelFactory getEvalViewModelFactory() {
                return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
            }

            /**
             * Must run from the constructor so the provider exists before injection.
             */
            private void initialize(TopicSelectionFragment topicSelectionFragment) {
                this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
            }

            @Override
            public void inject(TopicSelectionFragment topicSelectionFragment) {
                injectTopicSelectionFragment(topicSelectionFragment);
            }

            private TopicSelectionFragment injectTopicSelectionFragment(TopicSelectionFragment topicSelectionFragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(topicSelectionFragment, TestsActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
                TopicSelectionFragment_MembersInjector.injectSessionManager(topicSelectionFragment, (SessionManager) DaggerAppComponent.this.provideSessionManagerProvider.get());
                TopicSelectionFragment_MembersInjector.injectViewModelFactory(topicSelectionFragment, getEvalViewModelFactory());
                return topicSelectionFragment;
            }
        }

        private final class TopicSelectionFragmentSubcomponentFactory implements TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent.Factory {
            @Override
            public TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent create(TopicSelectionFragment topicSelectionFragment) {
                // A null fragment is rejected here before construction.
                Preconditions.checkNotNull(topicSelectionFragment);
                return new TopicSelectionFragmentSubcomponentImpl(topicSelectionFragment);
            }
        }

        /**
         * Same structure as the other fragment subcomponents, but for TestSubjectFragment.
         */
        private final class TestSubjectFragmentSubcomponentImpl implements TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent {
            private Provider<TestsViewModel> testsViewModelProvider;

            private TestSubjectFragmentSubcomponentImpl(TestSubjectFragment testSubjectFragment) {
                initialize(testSubjectFragment);
            }

            private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
                return Collections.singletonMap(TestsViewModel.class, this.testsViewModelProvider);
            }

            private EvalViewModelFactory getEvalViewModelFactory() {
                return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
            }

            /**
             * Must run from the constructor so the provider exists before injection.
             */
            private void initialize(TestSubjectFragment testSubjectFragment) {
                this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
            }

            @Override
            public void inject(TestSubjectFragment testSubjectFragment) {
                injectTestSubjectFragment(testSubjectFragment);
            }

            private TestSubjectFragment injectTestSubjectFragment(TestSubjectFragment testSubjectFragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(testSubjectFragment, TestsActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
                TestSubjectFragment_MembersInjector.injectSessionManager(testSubjectFragment, (SessionManager) DaggerAppComponent.this.provideSessionManagerProvider.get());
                TestSubjectFragment_MembersInjector.injectViewModelFactory(testSubjectFragment, getEvalViewModelFactory());
                return testSubjectFragment;
            }
        }

        private final class TestSubjectFragmentSubcomponentFactory implements TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent.Factory {
            @Override
            public TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent create(TestSubjectFragment testSubjectFragment) {
                // A null fragment is rejected here before construction.
                Preconditions.checkNotNull(testSubjectFragment);
                return new TestSubjectFragmentSubcomponentImpl(testSubjectFragment);
            }
        }

        /**
         * Same structure as the other fragment subcomponents, but for TestsFragment.
         */
        private final class TestsFragmentSubcomponentImpl implements TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent {
            private Provider<TestsViewModel> testsViewModelProvider;

            private TestsFragmentSubcomponentImpl(TestsFragment testsFragment) {
                initialize(testsFragment);
            }

            private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
                return Collections.singletonMap(TestsViewModel.class, this.testsViewModelProvider);
            }

            private EvalViewModelFactory getEvalViewModelFactory() {
                return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
            }

            /**
             * Must run from the constructor so the provider exists before injection.
             */
            private void initialize(TestsFragment testsFragment) {
                this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
            }

            @Override
            public void inject(TestsFragment testsFragment) {
                injectTestsFragment(testsFragment);
            }

            private TestsFragment injectTestsFragment(TestsFragment testsFragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(testsFragment, TestsActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
                // Here the view-model factory is set before the session manager, the reverse of
                // the sibling fragments. Each call sets a separate field, so the order has no
                // effect on the result.
                TestsFragment_MembersInjector.injectViewModelFactory(testsFragment, getEvalViewModelFactory());
                TestsFragment_MembersInjector.injectSessionManager(testsFragment, (SessionManager) DaggerAppComponent.this.provideSessionManagerProvider.get());
                return testsFragment;
            }
        }

        private final class TestsFragmentSubcomponentFactory implements TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent.Factory {
            @Override
            public TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent create(TestsFragment testsFragment) {
                // A null fragment is rejected here before construction.
                Preconditions.checkNotNull(testsFragment);
                return new TestsFragmentSubcomponentImpl(testsFragment);
            }
        }
    }

    private final class TestsActivitySubcomponentFactory implements ActivityBindingModule_TestsActivity.TestsActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_TestsActivity.TestsActivitySubcomponent create(TestsActivity testsActivity) {
            // A null activity is rejected before its subcomponent is created.
            Preconditions.checkNotNull(testsActivity);
            return new TestsActivitySubcomponentImpl(testsActivity);
        }
    }

    private final class EvalActivitySubcomponentImpl implements ActivityBindingModule_SplashActivity.EvalActivitySubcomponent {
        /**
         * The activity argument is not kept. Only the instance passed to inject is populated.
         */
        private EvalActivitySubcomponentImpl(EvalActivity evalActivity) {
        }

        @Override
        public void inject(EvalActivity evalActivity) {
            injectEvalActivity(evalActivity);
        }

        private EvalActivity injectEvalActivity(EvalActivity evalActivity) {
            // This activity takes the component-level dispatching injector rather than one built
            // in its own subcomponent. Its children resolve through whatever map
            // DaggerAppComponent provides.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(evalActivity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            BaseActivity_MembersInjector.injectSessionManager(evalActivity, (SessionManager) DaggerAppComponent.this.provideSessionManagerProvider.get());
            return evalActivity;
        }
    }

    private final class EvalActivitySubcomponentFactory implements ActivityBindingModule_SplashActivity.EvalActivitySubcomponent.Factory {
        @Override
        public ActivityBindingModule_SplashActivity.EvalActivitySubcomponent create(EvalActivity evalActivity) {
            // A null activity is rejected before its subcomponent is created.
            Preconditions.checkNotNull(evalActivity);
            return new EvalActivitySubcomponentImpl(evalActivity);
        }
    }

    /**
     * The only way to obtain a component. The application must be supplied before build.
     */
    private static final class Builder implements AppComponent.Builder {
        private Application application;

        @Override
        public Builder application(Application application) {
            // Null is rejected at the setter, so a non-null application is all that can ever be
            // stored.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponent build() {
            // Fails if application was never called. This stops a component from being built
            // without its required Application.
            Preconditions.checkBuilderRequirement(this.application, Application.class);
            return new DaggerAppComponent(this.application);
        }
    }

    /**
     * Top-level counterpart of the nested leader board fragment factory. It rejects a null
     * fragment the same way.
     */
    private final class LeaderBoardFragmentSubcomponentFactory implements TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent.Factory {
        @Override
        public TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent create(LeaderBoardFragment leaderBoardFragment) {
            Preconditions.checkNotNull(leaderBoardFragment);
            return new LeaderBoardFragmentSubcomponentImpl(leaderBoardFragment);
        }
    }

    /**
     * Top-level counterpart of the nested topic selection factory. It rejects a null fragment the
     * same way.
     */
    private final class TopicSelectionFragmentSubcomponentFactory implements TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent.Factory {
        @Override
        public TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent create(TopicSelectionFragment topicSelectionFragment) {
            Preconditions.checkNotNull(topicSelectionFragment);
            return new TopicSelectionFragmentSubcomponentImpl(topicSelectionFragment);
        }
    }

    /**
     * Top-level counterpart of the nested test subject factory. It rejects a null fragment the
     * same way.
     */
    private final class TestSubjectFragmentSubcomponentFactory implements TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent.Factory {
        @Override
        public TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent create(TestSubjectFragment testSubjectFragment) {
            Preconditions.checkNotNull(testSubjectFragment);
            return new TestSubjectFragmentSubcomponentImpl(testSubjectFragment);
        }
    }

    /**
     * Top-level counterpart of the nested tests fragment factory. It rejects a null fragment the
     * same way.
     */
    private final class TestsFragmentSubcomponentFactory implements TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent.Factory {
        @Override
        public TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent create(TestsFragment testsFragment) {
            Preconditions.checkNotNull(testsFragment);
            return new TestsFragmentSubcomponentImpl(testsFragment);
        }
    }
}
