/*
 * Creates TestReportViewModel objects for Dagger by passing a TestsRepository from its provider
 * into the constructor. Nothing is cached, so each get call yields a new view model.
 */
package com.prilerio.eval.ui.testreport;

import com.prilerio.eval.data.source.TestsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestReportViewModel_Factory implements Factory<TestReportViewModel> {
  private final Provider<TestsRepository> testsRepositoryProvider;

  public TestReportViewModel_Factory(Provider<TestsRepository> testsRepositoryProvider) {
    this.testsRepositoryProvider = testsRepositoryProvider;
  }

  @Override
  public TestReportViewModel get() {
    return newInstance(testsRepositoryProvider.get());
  }

  public static TestReportViewModel_Factory create(
      Provider<TestsRepository> testsRepositoryProvider) {
    return new TestReportViewModel_Factory(testsRepositoryProvider);
  }

  /**
   * Static form that skips providers, for callers that already hold a repository.
   */
  public static TestReportViewModel newInstance(TestsRepository testsRepository) {
    return new TestReportViewModel(testsRepository);
  }
}
