/*
 * Declares how EvalLoginFragment instances are injected. The abstract binding method places the
 * subcomponent's factory into a map of injector factories keyed by EvalLoginFragment.class. That
 * subcomponent, which also includes the ViewModelBuilder bindings, then performs the injection for
 * the fragment.
 */
package com.prilerio.eval.ui.login;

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
  subcomponents = EvalLoginModule_TasksFragment$evallibrary_release.EvalLoginFragmentSubcomponent.class
)
public abstract class EvalLoginModule_TasksFragment$evallibrary_release {
  /**
   * The private constructor stops anyone from instantiating this class, which holds only abstract
   * binding declarations.
   */
  private EvalLoginModule_TasksFragment$evallibrary_release() {}

  @Binds
  @IntoMap
  @ClassKey(EvalLoginFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EvalLoginFragmentSubcomponent.Factory builder);

  @Subcomponent(
    modules = ViewModelBuilder.class
  )
  public interface EvalLoginFragmentSubcomponent extends AndroidInjector<EvalLoginFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EvalLoginFragment> {}
  }
}
