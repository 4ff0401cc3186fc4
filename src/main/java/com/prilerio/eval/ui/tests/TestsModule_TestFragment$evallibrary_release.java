/*
 * Registers TestsFragment with Dagger's Android injection: the nested subcomponent's factory is
 * bound into the map keyed by TestsFragment.class, where DispatchingAndroidInjector looks it up to
 * build a subcomponent and inject the fragment.
 */
package com.prilerio.eval.ui.tests;

import com.prilerio.eval.di.ViewModelBuilder;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = TestsModule_TestFragment$evallibrary_release.TestsFragmentSubcomponent.class)
public abstract class TestsModule_TestFragment$evallibrary_release {
  private TestsModule_TestFragment$evallibrary_release() {}

  @Binds
  @IntoMap
  @ClassKey(TestsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TestsFragmentSubcomponent.Factory builder);

  /**
   * ViewModelBuilder's bindings are visible while this fragment is injected.
   */
  @Subcomponent(modules = ViewModelBuilder.class)
  public interface TestsFragmentSubcomponent extends AndroidInjector<TestsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TestsFragment> {}
  }
}
