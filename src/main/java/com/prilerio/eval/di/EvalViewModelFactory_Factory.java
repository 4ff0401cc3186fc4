/*
 * Builds an EvalViewModelFactory from a map that pairs ViewModel classes with providers. The map
 * is fetched from creatorsProvider on each get(), and a new factory object is made every time.
 */
package com.prilerio.eval.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class EvalViewModelFactory_Factory implements Factory<EvalViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public EvalViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public EvalViewModelFactory get() {
    // Since newInstance always calls the constructor, sharing one EvalViewModelFactory requires
    // scoping outside this class.
    return newInstance(creatorsProvider.get());
  }

  public static EvalViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new EvalViewModelFactory_Factory(creatorsProvider);
  }

  public static EvalViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    // The constructor gets providers, not finished view models. A ViewModel is therefore built
    // only when its provider is asked for one.
    return new EvalViewModelFactory(creators);
  }
}
