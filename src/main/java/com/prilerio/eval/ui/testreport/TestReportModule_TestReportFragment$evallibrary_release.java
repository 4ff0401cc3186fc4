/*
 * Registers how Dagger's Android support injects TestReportFragment. The binding puts the
 * subcomponent's factory into the class-keyed injector map under TestReportFragment.class. The
 * subcomponent, which includes ViewModelBuilder, then performs the injection.
 */
package com.prilerio.eval.ui.testreport;

import com.prilerio.eval.di.ViewModelBuilder;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = TestReportModule_TestReportFragment$evallibrary_release.TestReportFragmentSubcomponent.class
)
public abstract class TestReportModule_TestReportFragment$evallibrary_release {
  /**
   * The private constructor and the abstract class mean the module only carries binding
   * declarations and is never instantiated.
   */
  private TestReportModule_TestReportFragment$evallibrary_release() {
  }

  @Binds
  @IntoMap
  @ClassKey(TestReportFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TestReportFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = ViewModelBuilder.class
  )
  public interface TestReportFragmentSubcomponent extends AndroidInjector<TestReportFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TestReportFragment> {
    }
  }
}
