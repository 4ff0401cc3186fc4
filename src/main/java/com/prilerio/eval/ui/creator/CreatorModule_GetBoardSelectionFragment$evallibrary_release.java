/*
 * Registers how BoardSelectFragment is injected. The abstract binding puts this subcomponent's
 * factory into Dagger's multibound map under the BoardSelectFragment class key. A
 * DispatchingAndroidInjector looks the fragment's class up there, and each injected fragment gets
 * its own subcomponent that installs ViewModelBuilder.
 */
package com.prilerio.eval.ui.creator;

import com.prilerio.eval.di.ViewModelBuilder;
import com.prilerio.eval.ui.creator.selection.BoardSelectFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CreatorModule_GetBoardSelectionFragment$evallibrary_release.BoardSelectFragmentSubcomponent.class)
public abstract class CreatorModule_GetBoardSelectionFragment$evallibrary_release {
  /**
   * Never instantiated; Dagger only reads the annotations.
   */
  private CreatorModule_GetBoardSelectionFragment$evallibrary_release() {}

  @Binds
  @IntoMap
  @ClassKey(BoardSelectFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BoardSelectFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ViewModelBuilder.class)
  public interface BoardSelectFragmentSubcomponent extends AndroidInjector<BoardSelectFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BoardSelectFragment> {}
  }
}
