package com.prilerio.eval.di

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module

/**
 * This is a Dagger module. We use this to bind our EvalViewModelFactory class as the ViewModelProvider.Factory.
 */
@Module
internal abstract class ViewModelBuilder {
    /**
     * Every ViewModelProvider.Factory request in a component including this module gets
     * EvalViewModelFactory.
     */
    @Binds
    internal abstract fun bindViewModelFactory(factory: EvalViewModelFactory): ViewModelProvider.Factory
}
