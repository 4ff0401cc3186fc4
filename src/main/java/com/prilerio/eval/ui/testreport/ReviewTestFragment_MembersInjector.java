/*
 * Fills the members of a ReviewTestFragment that has already been constructed, for Dagger. Its one
 * provider supplies the dispatching Android injector, which is passed to the setter of the
 * DaggerFragment base class on each injectMembers call.
 */
package com.prilerio.eval.ui.testreport;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ReviewTestFragment_MembersInjector implements MembersInjector<ReviewTestFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public ReviewTestFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<ReviewTestFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new ReviewTestFragment_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(ReviewTestFragment instance) {
    // The provider is read again on every call, so each injection receives whatever instance that
    // provider's scope yields.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
