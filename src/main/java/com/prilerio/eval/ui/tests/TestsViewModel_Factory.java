/*
 * Creates TestsViewModel objects for Dagger: get() pulls a TestsRepository from the stored
 * provider on each call and passes it to newInstance, so every call constructs a new view model.
 */
package com.prilerio.eval.ui.tests;

import com.prilerio.eval.data.source.TestsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestsViewModel_Factory implements Factory<TestsViewModel> {
  private final Provider<TestsRepository> testsRepositoryProvider;

  public TestsViewModel_Factory(Provider<TestsRepository> testsRepositoryProvider) {
    this.testsRepositoryProvider = testsRepositoryProvider;
  }

  @Override
  public TestsViewModel get() {
    return newInstance(testsRepositoryProvider.get());
  }

  public static TestsViewModel_Factory create(
      Provider<TestsRepository> testsRepositoryProvider) {
    return new TestsViewModel_Factory(testsRepositoryProvider);
  }

  /**
   * Builds the view model straight from a repository already at hand, without going through the
   * provider.
   */
  public static TestsViewModel newInstance(TestsRepository testsRepository) {
    return new TestsViewModel(testsRepository);
  }
}
