/*
 * Injects a ViewModelProvider.Factory into the viewModelFactory field of an ActivityBindingModule
 * instance. The factory is drawn from the held provider each time members are injected.
 */
package com.prilerio.eval.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityBindingModule_MembersInjector implements MembersInjector<ActivityBindingModule> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ActivityBindingModule_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ActivityBindingModule> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ActivityBindingModule_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ActivityBindingModule instance) {
    // Every call to injectMembers asks the provider again. Whether separate instances share one
    // factory depends on how the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ActivityBindingModule instance, ViewModelProvider.Factory viewModelFactory) {
    // The field is written directly, not through a setter. It must therefore be visible from this
    // package, and any value already there is overwritten.
    instance.viewModelFactory = viewModelFactory;
  }
}
