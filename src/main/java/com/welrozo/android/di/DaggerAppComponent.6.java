package com.welrozo.android.di;

import androidx.lifecycle.ViewModel;
import com.prilerio.eval.data.source.TestsRepository;
import com.prilerio.eval.data.source.local.EvalDatabase;
import com.prilerio.eval.data.source.local.SessionManager;
import com.prilerio.eval.di.ActivityBindingModule_GetBoardSelectionActivity;
import com.prilerio.eval.di.ActivityBindingModule_GetLeaderBoardActivity;
import com.prilerio.eval.di.EvalViewModelFactory;
import com.prilerio.eval.ui.creator.CreateTestViewModel;
import com.prilerio.eval.ui.creator.CreateTestViewModel_Factory;
import com.prilerio.eval.ui.creator.CreatorModule_CreateTestFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetAddQuestionsFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetBoardSelectionFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetClassSelectionFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetFragmentB$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetFragmentC$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetSubjectSelectionFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_GetTestResultListFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.CreatorModule_TestListFragment$evallibrary_release;
import com.prilerio.eval.ui.creator.listing.DraftTestListFragment;
import com.prilerio.eval.ui.creator.listing.DraftTestListFragment_MembersInjector;
import com.prilerio.eval.ui.creator.listing.ExpiredTestListFragment;
import com.prilerio.eval.ui.creator.listing.ExpiredTestListFragment_MembersInjector;
import com.prilerio.eval.ui.creator.listing.LeaderBoardActivity;
import com.prilerio.eval.ui.creator.listing.SharedTestListFragment;
import com.prilerio.eval.ui.creator.listing.SharedTestListFragment_MembersInjector;
import com.prilerio.eval.ui.creator.listing.TestResultListFragment;
import com.prilerio.eval.ui.creator.selection.BoardSelectFragment;
import com.prilerio.eval.ui.creator.selection.BoardSelectFragment_MembersInjector;
import com.prilerio.eval.ui.creator.selection.ClassSelectionFragment;
import com.prilerio.eval.ui.creator.selection.ClassSelectionFragment_MembersInjector;
import com.prilerio.eval.ui.creator.selection.SubjectSelectionFragment;
import com.prilerio.eval.ui.creator.selection.SubjectSelectionFragment_MembersInjector;
import com.prilerio.eval.ui.creator.test.AddQuestionsFragment;
import com.prilerio.eval.ui.creator.test.AddQuestionsFragment_MembersInjector;
import com.prilerio.eval.ui.creator.test.CreateTestFragment;
import com.prilerio.eval.ui.creator.test.CreateTestFragment_MembersInjector;
import com.prilerio.eval.ui.tests.TestsViewModel;
import com.prilerio.eval.ui.tests.TestsViewModel_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {

    /**
     * These three outer providers are shared by every nested subcomponent. They must be assigned
     * before any subcomponent is created or injected, or the reads below will fail.
     */
    private Provider<TestsRepository> bindRepositoryProvider;
    private Provider<EvalDatabase> provideDataBaseProvider;
    private Provider<SessionManager> provideSessionManagerProvider;

    private final class LeaderBoardActivitySubcomponentFactory implements ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent.Factory {

        @Override
        public ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent create(LeaderBoardActivity activity) {
            // Null is rejected here with a NullPointerException, before any subcomponent is built.
            Preconditions.checkNotNull(activity);
            // A new subcomponent is created for every activity instance, and nothing is cached
            // between calls.
            return new LeaderBoardActivitySubcomponentImpl(activity);
        }
    }

    /**
     * This holds one factory and implementation pair per fragment type. The factories null-check
     * the fragment; the implementations wire that fragment's members from the outer component's
     * providers.
     */
    private final class LeaderBoardActivitySubcomponentImpl implements ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent {

        private final class AddQuestionsFragmentSubcomponentFactory implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory {
            @Override
            public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent create(AddQuestionsFragment fragment) {
                // A null fragment fails here rather than later inside inject.
                Preconditions.checkNotNull(fragment);
                return new AddQuestionsFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * This wires AddQuestionsFragment. It is the only fragment here that receives the
         * repository directly, as well as through its view models.
         */
        private final class AddQuestionsFragmentSubcomponentImpl implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent {

            private Provider<TestsViewModel> testsViewModelProvider;
            private Provider<CreateTestViewModel> createTestViewModelProvider;

            /**
             * This must run from the constructor, before inject, so that both provider fields are
             * set when getMapOfClassOfAndProviderOfViewModel reads them. Otherwise the map would
             * hold null providers. The fragment argument is not used.
             */
            private void initialize(AddQuestionsFragment fragment) {
                // Both view model factories wrap the outer bindRepositoryProvider rather than a
                // repository instance, so the repository is obtained when a view model is built,
                // not here.
                this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
                this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
            }

            @Override
            public void inject(AddQuestionsFragment fragment) {
                injectAddQuestionsFragment(fragment);
            }

            private AddQuestionsFragment injectAddQuestionsFragment(AddQuestionsFragment fragment) {
                // The Android injector is set first, before the other members, so it is in place
                // however the later injections behave. Each get() below is made once per inject
                // call.
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, getDispatchingAndroidInjectorOfObject());
                // The repository is taken from the same outer provider that the view model
                // factories wrap. Whether this is the same instance the view models receive
                // depends on how that provider is scoped.
                AddQuestionsFragment_MembersInjector.injectTestsRepository(fragment, bindRepositoryProvider.get());
                AddQuestionsFragment_MembersInjector.injectSessionManager(fragment, provideSessionManagerProvider.get());
                AddQuestionsFragment_MembersInjector.injectViewModelFactory(fragment, getEvalViewModelFactory());
                return fragment;
            }

            /**
             * Each call builds a fresh factory over a fresh map. Two injections of the same
             * fragment therefore get different EvalViewModelFactory instances that share the same
             * two providers.
             */
            private EvalViewModelFactory getEvalViewModelFactory() {
                return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
            }

            /**
             * Only TestsViewModel and CreateTestViewModel are registered for this fragment, so a
             * view model class not listed here has no provider in this map.
             */
            private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
                // The raw (Provider) casts are needed because Java generics are invariant, so a
                // Provider<TestsViewModel> is not a Provider<ViewModel>. The map keys are what
                // EvalViewModelFactory looks up by class, and each key must stay paired with the
                // provider for that same class. A new two-entry map is built on every call.
                return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class,
                        (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
            }

            /**
             * The fragment passed at creation only feeds initialize. The fragment actually
             * populated is the one given to inject.
             */
            private AddQuestionsFragmentSubcomponentImpl(AddQuestionsFragment fragment) {
                initialize(fragment);
            }
        }

        /**
         * This subcomponent holds no state. Its constructor ignores the fragment, and inject only
         * sets the Android injector and the session manager.
         */
        private final class SubjectSelectionFragmentSubcomponentImpl implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent {

            /**
             * The fragment argument is unused, because nothing in this subcomponent depends on it
             * at construction.
             */
            private SubjectSelectionFragmentSubcomponentImpl(SubjectSelectionFragment fragment) {
            }

            @Override
            public void inject(SubjectSelectionFragment fragment) {
                injectSubjectSelectionFragment(fragment);
            }

            /**
             * The Android injector is set before the session manager, as in every other fragment
             * here.
             */
            private SubjectSelectionFragment injectSubjectSelectionFragment(SubjectSelectionFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, getDispatchingAndroidInjectorOfObject());
                SubjectSelectionFragment_MembersInjector.injectSessionManager(fragment, provideSessionManagerProvider.get());
                return fragment;
            }
        }

        private final class SubjectSelectionFragmentSubcomponentFactory implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory {
            @Override
            public CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent create(SubjectSelectionFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SubjectSelectionFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * This subcomponent holds no state and injects only the Android injector and the session
         * manager.
         */
        private final class ClassSelectionFragmentSubcomponentImpl implements CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent {

            private ClassSelectionFragmentSubcomponentImpl(ClassSelectionFragment fragment) {
            }

            @Override
            public void inject(ClassSelectionFragment fragment) {
                injectClassSelectionFragment(fragment);
            }

            /**
             * The session manager is read from the outer provider on each inject call.
             */
            private ClassSelectionFragment injectClassSelectionFragment(ClassSelectionFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, getDispatchingAndroidInjectorOfObject());
                ClassSelectionFragment_MembersInjector.injectSessionManager(fragment, provideSessionManagerProvider.get());
                return fragment;
            }
        }

        private final class ClassSelectionFragmentSubcomponentFactory implements CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory {
            @Override
            public CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent create(ClassSelectionFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ClassSelectionFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * This is the same pattern as the other selection fragments: no fields, and two members
         * injected.
         */
        private final class BoardSelectFragmentSubcomponentImpl implements CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent {

            private BoardSelectFragmentSubcomponentImpl(BoardSelectFragment fragment) {
            }

            @Override
            public void inject(BoardSelectFragment fragment) {
                injectBoardSelectFragment(fragment);
            }

            private BoardSelectFragment injectBoardSelectFragment(BoardSelectFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, getDispatchingAndroidInjectorOfObject());
                BoardSelectFragment_MembersInjector.injectSessionManager(fragment, provideSessionManagerProvider.get());
                return fragment;
            }
        }

        private final class BoardSelectFragmentSubcomponentFactory implements CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory {
            @Override
            public CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent create(BoardSelectFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new BoardSelectFragmentSubcomponentImpl(fragment);
            }
        }

        private final class DraftTestListFragmentSubcomponentFactory implements CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory {
            @Override
            public CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent create(DraftTestListFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new DraftTestListFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * The three list fragments below share this layout: two view model providers are built
         * once per subcomponent, and a new EvalViewModelFactory is built on each inject.
         */
        private final class DraftTestListFragmentSubcomponentImpl implements CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent {

            private Provider<TestsViewModel> testsViewModelProvider;
            private Provider<CreateTestViewModel> createTestViewModelProvider;

            private void initialize(DraftTestListFragment fragment) {
                this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
                this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
            }

            @Override
            public void inject(DraftTestListFragment fragment) {
                injectDraftTestListFragment(fragment);
            }

            /**
             * Here the view model factory is injected before the session manager. The order of
             * these two member calls differs between fragments, and the two do not depend on each
             * other.
             */
            private DraftTestListFragment injectDraftTestListFragment(DraftTestListFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, getDispatchingAndroidInjectorOfObject());
                DraftTestListFragment_MembersInjector.injectViewModelFactory(fragment, getEvalViewModelFactory());
                DraftTestListFragment_MembersInjector.injectSessionManager(fragment, provideSessionManagerProvider.get());
                return fragment;
            }

            private EvalViewModelFactory getEvalViewModelFactory() {
                return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
            }

            /**
             * This has the same two entries as the other list and test fragments. Keep the class
             * keys consistent with the view models these fragments request.
             */
            private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
                return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class,
                        (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
            }

            private DraftTestListFragmentSubcomponentImpl(DraftTestListFragment fragment) {
                initialize(fragment);
            }
        }

        private final class ExpiredTestListFragmentSubcomponentFactory implements CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.Factory {
            @Override
            public CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent create(ExpiredTestListFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ExpiredTestListFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * This mirrors DraftTestListFragmentSubcomponentImpl and differs only in the fragment type
         * it injects.
         */
        private final class ExpiredTestListFragmentSubcomponentImpl implements CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent {

            private Provider<TestsViewModel> testsViewModelProvider;
            private Provider<CreateTestViewModel> createTestViewModelProvider;

            private void initialize(ExpiredTestListFragment fragment) {
                this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
                this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
            }

            @Override
            public void inject(ExpiredTestListFragment fragment) {
                injectExpiredTestListFragment(fragment);
            }

            private ExpiredTestListFragment injectExpiredTestListFragment(ExpiredTestListFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, getDispatchingAndroidInjectorOfObject());
                ExpiredTestListFragment_MembersInjector.injectViewModelFactory(fragment, getEvalViewModelFactory());
                ExpiredTestListFragment_MembersInjector.injectSessionManager(fragment, provideSessionManagerProvider.get());
                return fragment;
            }

            private EvalViewModelFactory getEvalViewModelFactory() {
                return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
            }

            private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
                return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class,
                        (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
            }

            private ExpiredTestListFragmentSubcomponentImpl(ExpiredTestListFragment fragment) {
                initialize(fragment);
            }
        }

        private final class SharedTestListFragmentSubcomponentFactory implements CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.Factory {
            @Override
            public CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent create(SharedTestListFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SharedTestListFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * This mirrors DraftTestListFragmentSubcomponentImpl. The factory creating it is bound
         * under CreatorModule_TestListFragment$evallibrary_release.
         */
        private final class SharedTestListFragmentSubcomponentImpl implements CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent {

            private Provider<TestsViewModel> testsViewModelProvider;
            private Provider<CreateTestViewModel> createTestViewModelProvider;

            private void initialize(SharedTestListFragment fragment) {
                this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
                this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
            }

            @Override
            public void inject(SharedTestListFragment fragment) {
                injectSharedTestListFragment(fragment);
            }

            private SharedTestListFragment injectSharedTestListFragment(SharedTestListFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, getDispatchingAndroidInjectorOfObject());
                SharedTestListFragment_MembersInjector.injectViewModelFactory(fragment, getEvalViewModelFactory());
                SharedTestListFragment_MembersInjector.injectSessionManager(fragment, provideSessionManagerProvider.get());
                return fragment;
            }

            private EvalViewModelFactory getEvalViewModelFactory() {
                return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
            }

            private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
                return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class,
                        (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
            }

            private SharedTestListFragmentSubcomponentImpl(SharedTestListFragment fragment) {
                initialize(fragment);
            }
        }

        private final class CreateTestFragmentSubcomponentFactory implements CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory {
            @Override
            public CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent create(CreateTestFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new CreateTestFragmentSubcomponentImpl(fragment);
            }
        }

        private final class TestResultListFragmentSubcomponentFactory implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory {
            @Override
            public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent create(TestResultListFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new TestResultListFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * CreateTestFragment is the only fragment here that receives the EvalDatabase.
         */
        private final class CreateTestFragmentSubcomponentImpl implements CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent {

            private Provider<TestsViewModel> testsViewModelProvider;
            private Provider<CreateTestViewModel> createTestViewModelProvider;

            /**
             * This must complete in the constructor, before inject builds the view model map.
             */
            private void initialize(CreateTestFragment fragment) {
                this.testsViewModelProvider = TestsViewModel_Factory.create(bindRepositoryProvider);
                this.createTestViewModelProvider = CreateTestViewModel_Factory.create(bindRepositoryProvider);
            }

            @Override
            public void inject(CreateTestFragment fragment) {
                injectCreateTestFragment(fragment);
            }

            private CreateTestFragment injectCreateTestFragment(CreateTestFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, getDispatchingAndroidInjectorOfObject());
                // The database comes from the outer provideDataBaseProvider, so it is whatever
                // instance that provider yields per get().
                CreateTestFragment_MembersInjector.injectEvalDatabase(fragment, provideDataBaseProvider.get());
                CreateTestFragment_MembersInjector.injectViewModelFactory(fragment, getEvalViewModelFactory());
                CreateTestFragment_MembersInjector.injectSessionManager(fragment, provideSessionManagerProvider.get());
                return fragment;
            }

            private EvalViewModelFactory getEvalViewModelFactory() {
                return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
            }

            private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
                return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class,
                        (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
            }

            private CreateTestFragmentSubcomponentImpl(CreateTestFragment fragment) {
                initialize(fragment);
            }
        }

    }

    /**
     * This keeps one provider per fragment subcomponent factory. A factory is obtained only when a
     * fragment of that type is injected.
     */
    private final class BoardSelectionActivitySubcomponentImpl implements ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent {

        private Provider<CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory> addQuestionsFragmentSubcomponentFactoryProvider;
        private Provider<CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory> boardSelectFragmentSubcomponentFactoryProvider;
        private Provider<CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory> classSelectionFragmentSubcomponentFactoryProvider;
        private Provider<CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.Factory> createTestFragmentSubcomponentFactoryProvider;
        private Provider<CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.Factory> draftTestListFragmentSubcomponentFactoryProvider;
    }

}
