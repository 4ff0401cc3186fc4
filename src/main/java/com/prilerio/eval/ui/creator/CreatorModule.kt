/*
 * Dagger module for the test-creator screens. It binds CreateTestViewModel into a multibound
 * ViewModel map keyed by its class, and it declares one generated subcomponent injector for each
 * creator fragment. Each of those subcomponents installs ViewModelBuilder as its module.
 */
package com.prilerio.eval.ui.creator

import androidx.lifecycle.ViewModel

import com.prilerio.eval.di.ViewModelBuilder
import com.prilerio.eval.di.ViewModelKey
import com.prilerio.eval.ui.creator.listing.DraftTestListFragment
import com.prilerio.eval.ui.creator.listing.ExpiredTestListFragment
import com.prilerio.eval.ui.creator.listing.SharedTestListFragment
import com.prilerio.eval.ui.creator.listing.TestResultListFragment
import com.prilerio.eval.ui.creator.selection.BoardSelectFragment
import com.prilerio.eval.ui.creator.selection.ClassSelectionFragment
import com.prilerio.eval.ui.creator.selection.SubjectSelectionFragment
import com.prilerio.eval.ui.creator.test.AddQuestionsFragment
import com.prilerio.eval.ui.creator.test.CreateTestFragment
import com.prilerio.eval.ui.creator.test.EditTestFragment

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class CreatorModule {

    /**
     * Adds CreateTestViewModel to the map under its class key. Dagger must be able to construct
     * the parameter type, so CreateTestViewModel needs its own binding or an injectable
     * constructor.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CreateTestViewModel::class)
    abstract fun bindViewModel(viewmodel: CreateTestViewModel): ViewModel

    /**
     * ContributesAndroidInjector generates a subcomponent and an injector factory for the returned
     * fragment type. A new creator fragment that is injected without its own method here fails at
     * runtime with no injector factory bound.
     */
    @ContributesAndroidInjector(modules = [(ViewModelBuilder::class)])
    internal abstract fun getClassSelectionFragment(): ClassSelectionFragment

    @ContributesAndroidInjector(modules = [(ViewModelBuilder::class)])
    internal abstract fun getBoardSelectionFragment(): BoardSelectFragment


    /**
     * Dagger reads only the return type of these methods, so the method names have no effect on
     * wiring.
     */
    @ContributesAndroidInjector(modules = [(ViewModelBuilder::class)])
    internal abstract fun getFragmentB(): DraftTestListFragment

    @ContributesAndroidInjector(modules = [(ViewModelBuilder::class)])
    internal abstract fun getFragmentC(): ExpiredTestListFragment


    @ContributesAndroidInjector(modules = [(ViewModelBuilder::class)])
    internal abstract fun createTestFragment(): CreateTestFragment


    @ContributesAndroidInjector(modules = [(ViewModelBuilder::class)])
    internal abstract fun testListFragment(): SharedTestListFragment


    @ContributesAndroidInjector(modules = [(ViewModelBuilder::class)])
    internal abstract fun getAddQuestionsFragment(): AddQuestionsFragment

    @ContributesAndroidInjector(modules = [(ViewModelBuilder::class)])
    internal abstract fun getTestResultListFragment(): TestResultListFragment


    @ContributesAndroidInjector(modules = [(ViewModelBuilder::class)])
    internal abstract fun getSubjectSelectionFragment(): SubjectSelectionFragment

    @ContributesAndroidInjector(modules = [(ViewModelBuilder::class)])
    internal abstract fun getEditTestFragment(): EditTestFragment
}
