/*
 * Registers how SubjectSelectionFragment is injected. The abstract binding puts this
 * subcomponent's factory into Dagger's multibound map under the SubjectSelectionFragment class
 * key. A DispatchingAndroidInjector looks the fragment's class up there, and each injected
 * fragment gets its own subcomponent that installs ViewModelBuilder.
 */
package com.prilerio.eval.ui.creator;

import com.prilerio.eval.di.ViewModelBuilder;
import com.prilerio.eval.ui.creator.selection.SubjectSelectionFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CreatorModule_GetSubjectSelectionFragment$evallibrary_release.SubjectSelectionFragmentSubcomponent.class)
public abstract class CreatorModule_GetSubjectSelectionFragment$evallibrary_release {
  /**
   * Never instantiated; Dagger only reads the annotations.
   */
  private CreatorModule_GetSubjectSelectionFragment$evallibrary_release() {}

  @Binds
  @IntoMap
  @ClassKey(SubjectSelectionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SubjectSelectionFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ViewModelBuilder.class)
  public interface SubjectSelectionFragmentSubcomponent extends AndroidInjector<SubjectSelectionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubjectSelectionFragment> {}
  }
}
