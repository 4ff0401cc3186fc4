/*
 * Dagger members injector that fills in the Android injector of a RubixTotalApplication instance.
 * It holds a provider for the DispatchingAndroidInjector and, in injectMembers, fetches a value
 * from it and hands it to DaggerApplication_MembersInjector to set on the instance.
 */
package com.welrozo.android;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RubixTotalApplication_MembersInjector implements MembersInjector<RubixTotalApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public RubixTotalApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<RubixTotalApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new RubixTotalApplication_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(RubixTotalApplication instance) {
    // get() is called on each injection, so the provider decides whether the same injector is
    // reused.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
