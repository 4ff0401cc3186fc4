/*
 * Registers how ClassSelectionFragment is injected. The abstract binding puts this subcomponent's
 * factory into Dagger's multibound map under the ClassSelectionFragment class key. A
 * DispatchingAndroidInjector looks the fragment's class up there, and each injected fragment gets
 * its own subcomponent that installs ViewModelBuilder.
 */
package com.prilerio.eval.ui.creator;

import com.prilerio.eval.di.ViewModelBuilder;
import com.prilerio.eval.ui.creator.selection.ClassSelectionFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CreatorModule_GetClassSelectionFragment$evallibrary_release.ClassSelectionFragmentSubcomponent.class)
public abstract class CreatorModule_GetClassSelectionFragment$evallibrary_release {
  /**
   * Never instantiated; Dagger only reads the annotations.
   */
  private CreatorModule_GetClassSelectionFragment$evallibrary_release() {}

  @Binds
  @IntoMap
  @ClassKey(ClassSelectionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ClassSelectionFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ViewModelBuilder.class)
  public interface ClassSelectionFragmentSubcomponent extends AndroidInjector<ClassSelectionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ClassSelectionFragment> {}
  }
}
