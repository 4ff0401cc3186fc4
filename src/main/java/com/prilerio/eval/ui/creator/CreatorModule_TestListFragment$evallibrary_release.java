/*
 * Registers how SharedTestListFragment is injected. The abstract binding puts this subcomponent's
 * factory into Dagger's multibound map under the SharedTestListFragment class key. A
 * DispatchingAndroidInjector looks the fragment's class up there, and each injected fragment gets
 * its own subcomponent that installs ViewModelBuilder.
 */
package com.prilerio.eval.ui.creator;

import com.prilerio.eval.di.ViewModelBuilder;
import com.prilerio.eval.ui.creator.listing.SharedTestListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CreatorModule_TestListFragment$evallibrary_release.SharedTestListFragmentSubcomponent.class)
public abstract class CreatorModule_TestListFragment$evallibrary_release {
  /**
   * Never instantiated; Dagger only reads the annotations.
   */
  private CreatorModule_TestListFragment$evallibrary_release() {}

  @Binds
  @IntoMap
  @ClassKey(SharedTestListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SharedTestListFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ViewModelBuilder.class)
  public interface SharedTestListFragmentSubcomponent extends AndroidInjector<SharedTestListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SharedTestListFragment> {}
  }
}
