/*
 * Registers how ExpiredTestListFragment is injected. The abstract binding puts this subcomponent's
 * factory into Dagger's multibound map under the ExpiredTestListFragment class key. A
 * DispatchingAndroidInjector looks the fragment's class up there, and each injected fragment gets
 * its own subcomponent that installs ViewModelBuilder.
 */
package com.prilerio.eval.ui.creator;

import com.prilerio.eval.di.ViewModelBuilder;
import com.prilerio.eval.ui.creator.listing.ExpiredTestListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CreatorModule_GetFragmentC$evallibrary_release.ExpiredTestListFragmentSubcomponent.class)
public abstract class CreatorModule_GetFragmentC$evallibrary_release {
  /**
   * Never instantiated; Dagger only reads the annotations.
   */
  private CreatorModule_GetFragmentC$evallibrary_release() {}

  @Binds
  @IntoMap
  @ClassKey(ExpiredTestListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ExpiredTestListFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ViewModelBuilder.class)
  public interface ExpiredTestListFragmentSubcomponent extends AndroidInjector<ExpiredTestListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ExpiredTestListFragment> {}
  }
}
