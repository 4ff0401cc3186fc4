/*
 * Registers how TestResultListFragment is injected. The abstract binding puts this subcomponent's
 * factory into Dagger's multibound map under the TestResultListFragment class key. A
 * DispatchingAndroidInjector looks the fragment's class up there, and each injected fragment gets
 * its own subcomponent that installs ViewModelBuilder.
 */
package com.prilerio.eval.ui.creator;

import com.prilerio.eval.di.ViewModelBuilder;
import com.prilerio.eval.ui.creator.listing.TestResultListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CreatorModule_GetTestResultListFragment$evallibrary_release.TestResultListFragmentSubcomponent.class)
public abstract class CreatorModule_GetTestResultListFragment$evallibrary_release {
  /**
   * Never instantiated; Dagger only reads the annotations.
   */
  private CreatorModule_GetTestResultListFragment$evallibrary_release() {}

  @Binds
  @IntoMap
  @ClassKey(TestResultListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TestResultListFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = ViewModelBuilder.class)
  public interface TestResultListFragmentSubcomponent extends AndroidInjector<TestResultListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TestResultListFragment> {}
  }
}
