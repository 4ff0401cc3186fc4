/*
 * Dagger module for the report screen. It creates injectors for both report fragments, each with
 * ViewModelBuilder, and binds TestReportViewModel into the ViewModel map under its class key.
 */
package com.prilerio.eval.ui.testreport

import androidx.lifecycle.ViewModel
import com.prilerio.eval.di.ViewModelBuilder
import com.prilerio.eval.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class TestReportModule {

    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    internal abstract fun testReportFragment(): TestReportFragment

    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    internal abstract fun testReviewFragment(): ReviewTestFragment

    @Binds
    @IntoMap
    @ViewModelKey(TestReportViewModel::class)
    internal abstract fun bindViewModel(viewmodel: TestReportViewModel): ViewModel
}
