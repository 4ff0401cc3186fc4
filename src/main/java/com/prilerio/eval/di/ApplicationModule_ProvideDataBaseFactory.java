/*
 * Supplies an EvalDatabase to Dagger. It takes a Context from contextProvider and passes it to
 * ApplicationModule.provideDataBase, rejecting a null result.
 */
package com.prilerio.eval.di;

import android.content.Context;

import com.prilerio.eval.data.source.local.EvalDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDataBaseFactory implements Factory<EvalDatabase> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideDataBaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EvalDatabase get() {
    // Unless this factory is wrapped in a caching provider, each get() calls
    // ApplicationModule.provideDataBase again with the current Context.
    return provideDataBase(contextProvider.get());
  }

  public static ApplicationModule_ProvideDataBaseFactory create(Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideDataBaseFactory(contextProvider);
  }

  public static EvalDatabase provideDataBase(Context context) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    // A missing database then fails at injection, not at first use.
    return Preconditions.checkNotNull(ApplicationModule.provideDataBase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
