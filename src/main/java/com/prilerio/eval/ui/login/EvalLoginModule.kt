/*
 * Dagger module that generates an Android injector for EvalLoginFragment, with ViewModelBuilder's
 * bindings available to that fragment.
 */
package com.prilerio.eval.ui.login

import com.prilerio.eval.di.ViewModelBuilder
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class EvalLoginModule {
    // Injects the EvalLoginFragment
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    internal abstract fun tasksFragment(): EvalLoginFragment
}
