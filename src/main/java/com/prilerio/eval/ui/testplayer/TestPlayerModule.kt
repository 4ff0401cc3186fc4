/*
 * Dagger module that generates Android injectors for TestPlayerFragment and TestOverViewFragment,
 * each with ViewModelBuilder's bindings. It also adds TestPlayerViewModel to the ViewModel map
 * under its class key, so a map-based factory can create it.
 */
package com.prilerio.eval.ui.testplayer

import androidx.lifecycle.ViewModel
import com.prilerio.eval.di.ViewModelBuilder
import com.prilerio.eval.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class TestPlayerModule {

    @ContributesAndroidInjector(modules = [(ViewModelBuilder::class)])
    internal abstract fun testPlayerFragment(): TestPlayerFragment
    // Convenient function for binding the ViewModel class.
    @Binds
    @IntoMap
    @ViewModelKey(TestPlayerViewModel::class)
    abstract fun bindViewModel(viewmodel: TestPlayerViewModel): ViewModel

    @ContributesAndroidInjector(modules = [(ViewModelBuilder::class)])
    internal abstract fun testOverviewFragment(): TestOverViewFragment

}
