/*
 * Registers how CreateTestFragment is injected. The abstract binding puts this subcomponent's
 * factory into Dagger's multibound map under the CreateTestFragment class key. A
 * DispatchingAndroidInjector looks the fragment's class up there, and each injected fragment gets
 * its own subcomponent that installs ViewModelBuilder.
 */
package com.prilerio.eval.ui.creator;

import com.prilerio.eval.di.ViewModelBuilder;
import com.prilerio.eval.ui.creator.test.CreateTestFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CreatorModule_CreateTestFragment$evallibrary_release.CreateTestFragmentSubcomponent.class)
public abstract class CreatorModule_CreateTestFragment$evallibrary_release {
  /**
   * Never instantiated; Dagger only reads the annotations.
   */
  private CreatorModule_CreateTestFragment$evallibrary_release() {}

  @Binds
  @IntoMap
  @ClassKey(CreateTestFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CreateTestFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ViewModelBuilder.class)
  public interface CreateTestFragmentSubcomponent extends AndroidInjector<CreateTestFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreateTestFragment> {}
  }
}
