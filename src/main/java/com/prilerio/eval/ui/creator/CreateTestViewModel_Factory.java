/*
 * Builds CreateTestViewModel objects for Dagger. get pulls a TestsRepository from the stored
 * provider on every call and passes it to newInstance, which calls the view model's constructor.
 * create is a static way to wrap a provider in a new factory.
 */
package com.prilerio.eval.ui.creator;

import com.prilerio.eval.data.source.TestsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates the ViewModel with the repository taken from the provider passed in the constructor.
 */
public final class CreateTestViewModel_Factory implements Factory<CreateTestViewModel> {
  /**
   * Read on each get call, so whether view models share one repository depends on how this
   * provider is scoped.
   */
  private final Provider<TestsRepository> testsRepositoryProvider;

  public CreateTestViewModel_Factory(Provider<TestsRepository> testsRepositoryProvider) {
    this.testsRepositoryProvider = testsRepositoryProvider;
  }

  @Override
  public CreateTestViewModel get() {
    return newInstance(testsRepositoryProvider.get());
  }

  public static CreateTestViewModel_Factory create(
      Provider<TestsRepository> testsRepositoryProvider) {
    return new CreateTestViewModel_Factory(testsRepositoryProvider);
  }

  public static CreateTestViewModel newInstance(TestsRepository testsRepository) {
    return new CreateTestViewModel(testsRepository);
  }
}
