/*
 * Wires TopicSelectionFragment into Dagger's Android injection: its subcomponent factory is bound
 * into the class-keyed injector map, and DispatchingAndroidInjector picks it by the fragment's
 * class to build the subcomponent that sets the fragment's dependencies.
 */
package com.prilerio.eval.ui.tests;

import com.prilerio.eval.di.ViewModelBuilder;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = TestsModule_TopicSelectionFragment$evallibrary_release.TopicSelectionFragmentSubcomponent.class)
public abstract class TestsModule_TopicSelectionFragment$evallibrary_release {
  private TestsModule_TopicSelectionFragment$evallibrary_release() {}

  @Binds
  @IntoMap
  @ClassKey(TopicSelectionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TopicSelectionFragmentSubcomponent.Factory builder);

  /**
   * Installs ViewModelBuilder so its bindings can satisfy the fragment's dependencies.
   */
  @Subcomponent(modules = ViewModelBuilder.class)
  public interface TopicSelectionFragmentSubcomponent extends AndroidInjector<TopicSelectionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TopicSelectionFragment> {}
  }
}
