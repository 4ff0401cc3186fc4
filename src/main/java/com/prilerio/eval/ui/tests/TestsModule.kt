/*
 * Dagger module that generates Android injectors for four fragments, each in a subcomponent that
 * also installs ViewModelBuilder. It binds TestsViewModel into the ViewModel map under its class
 * key, so a factory reading that map can build it.
 */
package com.prilerio.eval.ui.tests

import androidx.lifecycle.ViewModel
import com.prilerio.eval.di.ViewModelBuilder
import com.prilerio.eval.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class TestsModule {
    @ContributesAndroidInjector(
            modules = [ViewModelBuilder::class]
    )
    internal abstract fun leaderFragment(): LeaderBoardFragment

    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    internal abstract fun testFragment(): TestsFragment

    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    internal abstract fun testSubjectFragment(): TestSubjectFragment

    @ContributesAndroidInjector(modules = [(ViewModelBuilder::class)])
    internal abstract fun topicSelectionFragment(): TopicSelectionFragment

    @Binds
    @IntoMap
    @ViewModelKey(TestsViewModel::class)
    abstract fun bindViewModel(viewmodel: TestsViewModel): ViewModel
}
