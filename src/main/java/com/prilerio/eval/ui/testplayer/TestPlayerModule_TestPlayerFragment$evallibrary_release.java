/*
 * Declares how TestPlayerFragment instances are injected. The abstract binding method places the
 * subcomponent's factory into a map of injector factories keyed by TestPlayerFragment.class. That
 * subcomponent, which also includes the ViewModelBuilder bindings, then performs the injection for
 * each fragment.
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
  subcomponents = TestPlayerModule_TestPlayerFragment$evallibrary_release.TestPlayerFragmentSubcomponent.class
)
public abstract class TestPlayerModule_TestPlayerFragment$evallibrary_release {
  /**
   * The private constructor keeps this class, which holds only abstract binding declarations, from
   * being instantiated.
   */
  private TestPlayerModule_TestPlayerFragment$evallibrary_release() {}

  @Binds
  @IntoMap
  @ClassKey(TestPlayerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TestPlayerFragmentSubcomponent.Factory builder);

  @Subcomponent(
    modules = ViewModelBuilder.class
  )
  public interface TestPlayerFragmentSubcomponent extends AndroidInjector<TestPlayerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TestPlayerFragment> {}
  }
}
