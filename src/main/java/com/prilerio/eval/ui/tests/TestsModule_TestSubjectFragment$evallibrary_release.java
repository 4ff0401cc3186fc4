/*
 * Makes TestSubjectFragment injectable: the abstract method binds the nested subcomponent's
 * factory into the injector map under TestSubjectFragment.class, and DispatchingAndroidInjector
 * uses that entry to create the subcomponent that fills the fragment's fields.
 */
package com.prilerio.eval.ui.tests;

import com.prilerio.eval.di.ViewModelBuilder;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = TestsModule_TestSubjectFragment$evallibrary_release.TestSubjectFragmentSubcomponent.class)
public abstract class TestsModule_TestSubjectFragment$evallibrary_release {
  private TestsModule_TestSubjectFragment$evallibrary_release() {}

  /**
   * Dagger rejects duplicate keys in this map when it checks the graph, so each fragment class can
   * be registered only once.
   */
  @Binds
  @IntoMap
  @ClassKey(TestSubjectFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TestSubjectFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ViewModelBuilder.class)
  public interface TestSubjectFragmentSubcomponent extends AndroidInjector<TestSubjectFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TestSubjectFragment> {}
  }
}
