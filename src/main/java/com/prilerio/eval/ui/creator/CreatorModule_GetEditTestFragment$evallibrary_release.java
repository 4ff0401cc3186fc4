/*
 * Registers how EditTestFragment is injected. The abstract binding puts this subcomponent's
 * factory into Dagger's multibound map under the EditTestFragment class key. A
 * DispatchingAndroidInjector looks the fragment's class up there, and each injected fragment gets
 * its own subcomponent that installs ViewModelBuilder.
 */
package com.prilerio.eval.ui.creator;

import com.prilerio.eval.di.ViewModelBuilder;
import com.prilerio.eval.ui.creator.test.EditTestFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CreatorModule_GetEditTestFragment$evallibrary_release.EditTestFragmentSubcomponent.class)
public abstract class CreatorModule_GetEditTestFragment$evallibrary_release {
  /**
   * Never instantiated; Dagger only reads the annotations.
   */
  private CreatorModule_GetEditTestFragment$evallibrary_release() {}

  @Binds
  @IntoMap
  @ClassKey(EditTestFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditTestFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ViewModelBuilder.class)
  public interface EditTestFragmentSubcomponent extends AndroidInjector<EditTestFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditTestFragment> {}
  }
}
