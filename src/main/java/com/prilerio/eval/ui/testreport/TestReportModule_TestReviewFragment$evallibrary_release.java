/*
 * Links ReviewTestFragment to its own subcomponent for Dagger's Android injection. The map entry
 * keyed by ReviewTestFragment.class yields the subcomponent factory. That subcomponent includes
 * ViewModelBuilder and injects the fragment.
 */
package com.prilerio.eval.ui.testreport;

import com.prilerio.eval.di.ViewModelBuilder;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = TestReportModule_TestReviewFragment$evallibrary_release.ReviewTestFragmentSubcomponent.class
)
public abstract class TestReportModule_TestReviewFragment$evallibrary_release {
  private TestReportModule_TestReviewFragment$evallibrary_release() {
  }

  @Binds
  @IntoMap
  @ClassKey(ReviewTestFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ReviewTestFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = ViewModelBuilder.class
  )
  public interface ReviewTestFragmentSubcomponent extends AndroidInjector<ReviewTestFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReviewTestFragment> {
    }
  }
}
