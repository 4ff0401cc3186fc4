/*
 * Injects one member, the fragment's Android injector, into an EvalLoginFragment that already
 * exists. The provider is held from construction and queried once on each injectMembers call.
 */
package com.prilerio.eval.ui.login;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class EvalLoginFragment_MembersInjector implements MembersInjector<EvalLoginFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public EvalLoginFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<EvalLoginFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new EvalLoginFragment_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(EvalLoginFragment instance) {
    // The value is read from the provider when this runs, not when the injector is created.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
