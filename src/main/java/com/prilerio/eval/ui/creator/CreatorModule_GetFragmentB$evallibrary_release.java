/*
 * Registers how DraftTestListFragment is injected. The abstract binding puts this subcomponent's
 * factory into Dagger's multibound map under the DraftTestListFragment class key. A
 * DispatchingAndroidInjector looks the fragment's class up there, and each injected fragment gets
 * its own subcomponent that installs ViewModelBuilder.
 */
package com.prilerio.eval.ui.creator;

import com.prilerio.eval.di.ViewModelBuilder;
import com.prilerio.eval.ui.creator.listing.DraftTestListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CreatorModule_GetFragmentB$evallibrary_release.DraftTestListFragmentSubcomponent.class)
public abstract class CreatorModule_GetFragmentB$evallibrary_release {
  /**
   * Never instantiated; Dagger only reads the annotations.
   */
  private CreatorModule_GetFragmentB$evallibrary_release() {}

  @Binds
  @IntoMap
  @ClassKey(DraftTestListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DraftTestListFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ViewModelBuilder.class)
  public interface DraftTestListFragmentSubcomponent extends AndroidInjector<DraftTestListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DraftTestListFragment> {}
  }
}
