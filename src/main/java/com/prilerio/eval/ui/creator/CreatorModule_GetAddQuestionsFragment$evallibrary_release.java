/*
 * Registers how AddQuestionsFragment is injected. The abstract binding puts this subcomponent's
 * factory into Dagger's multibound map under the AddQuestionsFragment class key. A
 * DispatchingAndroidInjector looks the fragment's class up there, and each injected fragment gets
 * its own subcomponent that installs ViewModelBuilder.
 */
package com.prilerio.eval.ui.creator;

import com.prilerio.eval.di.ViewModelBuilder;
import com.prilerio.eval.ui.creator.test.AddQuestionsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CreatorModule_GetAddQuestionsFragment$evallibrary_release.AddQuestionsFragmentSubcomponent.class)
public abstract class CreatorModule_GetAddQuestionsFragment$evallibrary_release {
  /**
   * Never instantiated; Dagger only reads the annotations.
   */
  private CreatorModule_GetAddQuestionsFragment$evallibrary_release() {}

  @Binds
  @IntoMap
  @ClassKey(AddQuestionsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AddQuestionsFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ViewModelBuilder.class)
  public interface AddQuestionsFragmentSubcomponent extends AndroidInjector<AddQuestionsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddQuestionsFragment> {}
  }
}
