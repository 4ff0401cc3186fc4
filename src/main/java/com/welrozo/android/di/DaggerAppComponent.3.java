package com.welrozo.android.di;

import androidx.lifecycle.ViewModel;

import com.prilerio.eval.base.BaseActivity_MembersInjector;
import com.prilerio.eval.data.source.local.SessionManager;
import com.prilerio.eval.di.ActivityBindingModule_GetEditTestActivity;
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
import com.prilerio.eval.ui.creator.listing.TestResultListFragment;
import com.prilerio.eval.ui.creator.listing.TestResultListFragment_MembersInjector;
import com.prilerio.eval.ui.creator.selection.BoardSelectFragment;
import com.prilerio.eval.ui.creator.selection.BoardSelectFragment_MembersInjector;
import com.prilerio.eval.ui.creator.selection.ClassSelectionFragment;
import com.prilerio.eval.ui.creator.selection.ClassSelectionFragment_MembersInjector;
import com.prilerio.eval.ui.creator.selection.SubjectSelectionFragment;
import com.prilerio.eval.ui.creator.selection.SubjectSelectionFragment_MembersInjector;
import com.prilerio.eval.ui.creator.test.AddQuestionsFragment;
import com.prilerio.eval.ui.creator.test.AddQuestionsFragment_MembersInjector;
import com.prilerio.eval.ui.creator.test.EditTestFragment;
import com.prilerio.eval.ui.creator.test.EditTestFragment_MembersInjector;
import com.prilerio.eval.ui.tests.TestsViewModel;
import com.prilerio.eval.ui.tests.TestsViewModel_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<SessionManager> provideSessionManagerProvider;

  private final class EditTestActivitySubcomponentImpl implements ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent {
    /**
     * Each provider builds a new factory on every get(); the factories keep no state, so nothing
     * is reused or cached between calls.
     */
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

    /**
     * Every factory provider is created here and not in the field declarations, so all of them
     * exist before any fragment asks for its injector. The activity parameter is accepted but none
     * of these providers reads it.
     */
    private void initialize(EditTestActivity activity) {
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
    public void inject(EditTestActivity activity) {
      injectEditTestActivity(activity);
    }

    /**
     * The AndroidInjector must be set before the session manager. Fragments hosted by this
     * activity resolve their own injectors through it, so a fragment attached before the activity
     * is injected cannot be injected.
     */
    private EditTestActivity injectEditTestActivity(EditTestActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The session manager is read from the outer component's provider on every injection.
      // Whether each call gets the same instance depends on that provider's scope, not on this
      // class.
      BaseActivity_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
      return instance;
    }

    /**
     * The factories below reject a null fragment with Preconditions.checkNotNull before building a
     * subcomponent, so a null argument fails here and not later inside inject().
     */
    private final class TestResultListFragmentSubcomponentFactory implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent create(TestResultListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new TestResultListFragmentSubcomponentImpl(fragment);
      }
    }

    private final class BoardSelectFragmentSubcomponentFactory implements CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent create(BoardSelectFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new BoardSelectFragmentSubcomponentImpl(fragment);
      }
    }

    private final class ClassSelectionFragmentSubcomponentFactory implements CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent create(ClassSelectionFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ClassSelectionFragmentSubcomponentImpl(fragment);
      }
    }

    private final class SubjectSelectionFragmentSubcomponentFactory implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent create(SubjectSelectionFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SubjectSelectionFragmentSubcomponentImpl(fragment);
      }
    }

    private final class AddQuestionsFragmentSubcomponentFactory implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent create(AddQuestionsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new AddQuestionsFragmentSubcomponentImpl(fragment);
      }
    }

    private final class EditTestFragmentSubcomponentFactory implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.Factory {
      @Override
      public CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent create(EditTestFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new EditTestFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * The three selection subcomponents take the fragment in their constructors and discard it.
     * They hold no providers of their own, so each injection only sets the injector and the
     * session manager.
     */
    private final class BoardSelectFragmentSubcomponentImpl implements CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent {
      private BoardSelectFragmentSubcomponentImpl(BoardSelectFragment fragment) {
      }

      @Override
      public void inject(BoardSelectFragment fragment) {
        injectBoardSelectFragment(fragment);
      }

      private BoardSelectFragment injectBoardSelectFragment(BoardSelectFragment instance) {
        // The fragment gets the activity subcomponent's dispatching injector, which makes any
        // child fragment resolve through the same activity-level factory map.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EditTestActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        BoardSelectFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class ClassSelectionFragmentSubcomponentImpl implements CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent {
      private ClassSelectionFragmentSubcomponentImpl(ClassSelectionFragment fragment) {
      }

      @Override
      public void inject(ClassSelectionFragment fragment) {
        injectClassSelectionFragment(fragment);
      }

      private ClassSelectionFragment injectClassSelectionFragment(ClassSelectionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EditTestActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        ClassSelectionFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    private final class SubjectSelectionFragmentSubcomponentImpl implements CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent {
      private SubjectSelectionFragmentSubcomponentImpl(SubjectSelectionFragment fragment) {
      }

      @Override
      public void inject(SubjectSelectionFragment fragment) {
        injectSubjectSelectionFragment(fragment);
      }

      private SubjectSelectionFragment injectSubjectSelectionFragment(SubjectSelectionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EditTestActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        SubjectSelectionFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        return instance;
      }
    }

    /**
     * This subcomponent and the EditTest and TestResultList ones below wire the same two view
     * models from the same repository provider. A view model added to one map that should also be
     * available in the others has to be added to every copy.
     */
    private final class AddQuestionsFragmentSubcomponentImpl implements CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;

      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private AddQuestionsFragmentSubcomponentImpl(AddQuestionsFragment fragment) {
        initialize(fragment);
      }

      /**
       * Both view model providers are built once per subcomponent, so every fragment injected
       * through this instance shares them. TestsViewModel_Factory and CreateTestViewModel_Factory
       * return providers that call into bindRepositoryProvider each time a view model is created,
       * not once here.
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
       * The map is rebuilt on each call, with an initial capacity of 2 for its two entries. The
       * raw Provider casts are needed because Provider<TestsViewModel> is not a subtype of
       * Provider<ViewModel> in Java generics. A second put with an already used class key would
       * make the MapBuilder replace the earlier entry, not add a new one.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      /**
       * A new factory is built for every injection. It holds providers, not view model instances,
       * so creating several of them does not duplicate any view model.
       */
      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * The repository is injected directly and also reached through the view model factory. Both
       * come from bindRepositoryProvider, so they are the same object only if that binding is
       * scoped.
       */
      private AddQuestionsFragment injectAddQuestionsFragment(AddQuestionsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EditTestActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        AddQuestionsFragment_MembersInjector.injectTestsRepository(instance, DaggerAppComponent.this.bindRepositoryProvider.get());
        AddQuestionsFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        AddQuestionsFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

    private final class EditTestFragmentSubcomponentImpl implements CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;

      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private EditTestFragmentSubcomponentImpl(EditTestFragment fragment) {
        initialize(fragment);
      }

      /**
       * This is the same wiring as AddQuestionsFragmentSubcomponentImpl: two providers built per
       * subcomponent, both backed by the outer repository binding.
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
       * The keys match the AddQuestions map exactly, so EvalViewModelFactory resolves the same two
       * view model classes for both fragments. A class not in this map cannot be created through
       * this factory.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * The order matches the AddQuestions injector: the android injector first, then the
       * repository, the session manager, and finally the view model factory.
       */
      private EditTestFragment injectEditTestFragment(EditTestFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EditTestActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        EditTestFragment_MembersInjector.injectTestsRepository(instance, DaggerAppComponent.this.bindRepositoryProvider.get());
        EditTestFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        EditTestFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }

    /**
     * TestResultListFragment receives the view model factory but no repository field. The
     * repository still reaches its view models through the two providers built in initialize.
     */
    private final class TestResultListFragmentSubcomponentImpl implements CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent {
      private Provider<TestsViewModel> testsViewModelProvider;

      private Provider<CreateTestViewModel> createTestViewModelProvider;

      private TestResultListFragmentSubcomponentImpl(TestResultListFragment fragment) {
        initialize(fragment);
      }

      private void initialize(TestResultListFragment fragment) {
        this.testsViewModelProvider = TestsViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
        this.createTestViewModelProvider = CreateTestViewModel_Factory.create(DaggerAppComponent.this.bindRepositoryProvider);
      }

      @Override
      public void inject(TestResultListFragment fragment) {
        injectTestResultListFragment(fragment);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(TestsViewModel.class, (Provider) testsViewModelProvider).put(CreateTestViewModel.class, (Provider) createTestViewModelProvider).build();
      }

      private EvalViewModelFactory getEvalViewModelFactory() {
        return new EvalViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Only the session manager and the view model factory are set here, after the android
       * injector. Any repository the fragment uses must come through a view model.
       */
      private TestResultListFragment injectTestResultListFragment(TestResultListFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, EditTestActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        TestResultListFragment_MembersInjector.injectSessionManager(instance, DaggerAppComponent.this.provideSessionManagerProvider.get());
        TestResultListFragment_MembersInjector.injectViewModelFactory(instance, getEvalViewModelFactory());
        return instance;
      }
    }
  }
}
