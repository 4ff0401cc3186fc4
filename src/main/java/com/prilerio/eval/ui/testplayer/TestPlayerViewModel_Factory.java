/*
 * Creates TestPlayerViewModel objects by passing a TestsRepository, taken from the stored
 * provider, to the view model's constructor. Each get call resolves the repository again and
 * returns a new view model. newInstance lets a caller pass in the repository directly.
 */
package com.prilerio.eval.ui.testplayer;

import com.prilerio.eval.data.source.TestsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestPlayerViewModel_Factory implements Factory<TestPlayerViewModel> {
  private final Provider<TestsRepository> testsRepositoryProvider;

  public TestPlayerViewModel_Factory(Provider<TestsRepository> testsRepositoryProvider) {
    this.testsRepositoryProvider = testsRepositoryProvider;
  }

  @Override
  public TestPlayerViewModel get() {
    return newInstance(testsRepositoryProvider.get());
  }

  public static TestPlayerViewModel_Factory create(
      Provider<TestsRepository> testsRepositoryProvider) {
    return new TestPlayerViewModel_Factory(testsRepositoryProvider);
  }

  public static TestPlayerViewModel newInstance(TestsRepository testsRepository) {
    return new TestPlayerViewModel(testsRepository);
  }
}
