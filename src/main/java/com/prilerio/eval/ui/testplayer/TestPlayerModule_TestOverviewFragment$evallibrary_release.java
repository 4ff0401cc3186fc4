/*
 * Declares how TestOverViewFragment instances are injected. The abstract binding method places the
 * subcomponent's factory into a map of injector factories keyed by TestOverViewFragment.class.
 * That subcomponent, which also includes the ViewModelBuilder bindings, then performs the
 * injection for each fragment.
 */
package com.prilerio.eval.ui.testplayer;

import com.prilerio.eval.di.ViewModelBuilder;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is a dagger.Module.
 */
@dagger.Module(
  subcomponents = TestPlayerModule_TestOverviewFragment$evallibrary_release.TestOverViewFragmentSubcomponent.class
)
public abstract class TestPlayerModule_TestOverviewFragment$evallibrary_release {
  /**
   * The private constructor keeps this class, which holds only abstract binding declarations, from
   * being instantiated.
   */
  private TestPlayerModule_TestOverviewFragment$evallibrary_release() {}

  @Binds
  @IntoMap
  @ClassKey(TestOverViewFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TestOverViewFragmentSubcomponent.Factory builder);

  @Subcomponent(
    modules = ViewModelBuilder.class
  )
  public interface TestOverViewFragmentSubcomponent extends AndroidInjector<TestOverViewFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TestOverViewFragment> {}
  }
}
