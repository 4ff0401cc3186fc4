/*
 * Lets Dagger inject LeaderBoardFragment: the binding places the nested subcomponent's factory
 * into the class-keyed map of injector factories, so a DispatchingAndroidInjector given a
 * LeaderBoardFragment finds this factory and builds a subcomponent to inject it.
 */
package com.prilerio.eval.ui.tests;

import com.prilerio.eval.di.ViewModelBuilder;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = TestsModule_LeaderFragment$evallibrary_release.LeaderBoardFragmentSubcomponent.class)
public abstract class TestsModule_LeaderFragment$evallibrary_release {
  private TestsModule_LeaderFragment$evallibrary_release() {}

  @Binds
  @IntoMap
  @ClassKey(LeaderBoardFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LeaderBoardFragmentSubcomponent.Factory builder);

  /**
   * Includes ViewModelBuilder's bindings for the fragment's injection.
   */
  @Subcomponent(modules = ViewModelBuilder.class)
  public interface LeaderBoardFragmentSubcomponent extends AndroidInjector<LeaderBoardFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LeaderBoardFragment> {}
  }
}
