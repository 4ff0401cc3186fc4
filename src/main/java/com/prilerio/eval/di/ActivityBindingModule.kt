/*
 * Registers each screen activity with Dagger's Android injector. Each abstract method makes Dagger
 * generate a subcomponent for the returned activity, built from the listed module and scoped with
 * ActivityScoped, so the activity can receive its dependencies through injection. The methods are
 * never called directly; only their return types and annotations matter.
 */
package com.prilerio.eval.di

import androidx.lifecycle.ViewModelProvider
import com.prilerio.eval.ui.creator.CreatorModule
import com.prilerio.eval.ui.creator.EditTestActivity
import com.prilerio.eval.ui.creator.TestCreationActivity
import com.prilerio.eval.ui.creator.listing.LeaderBoardActivity
import com.prilerio.eval.ui.creator.listing.TeacherTestListingActivity
import com.prilerio.eval.ui.creator.selection.BoardSelectionActivity
import com.prilerio.eval.ui.evalactivity.EvalActivity
import com.prilerio.eval.ui.evalactivity.EvalModule
import com.prilerio.eval.ui.login.EvalLoginActivity
import com.prilerio.eval.ui.login.EvalLoginModule
import com.prilerio.eval.ui.testplayer.TestPlayerActivity
import com.prilerio.eval.ui.testplayer.TestPlayerModule
import com.prilerio.eval.ui.testreport.TestReportActivity
import com.prilerio.eval.ui.testreport.TestReportModule
import com.prilerio.eval.ui.tests.TestsActivity
import com.prilerio.eval.ui.tests.TestsModule
import dagger.Module
import dagger.android.ContributesAndroidInjector
import javax.inject.Inject

@Module
abstract class ActivityBindingModule {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * ActivityScoped on the method goes onto the generated subcomponent, so objects bound with
     * that scope in EvalModule live once per EvalActivity instance.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = [EvalModule::class])
    abstract fun splashActivity(): EvalActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [EvalLoginModule::class])
    abstract fun loginActivity(): EvalLoginActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [TestsModule::class])
    abstract fun testsActivity(): TestsActivity


    /**
     * The five creator activities below all use CreatorModule, yet each gets its own subcomponent,
     * so ActivityScoped objects from that module are not shared between these activities.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = [CreatorModule::class])
    abstract fun testCreationActivity(): TestCreationActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [CreatorModule::class])
    abstract fun getBoardSelectionActivity(): BoardSelectionActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [CreatorModule::class])
    abstract fun getTeacherTestListActivity(): TeacherTestListingActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [CreatorModule::class])
    abstract fun getEditTestActivity(): EditTestActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [CreatorModule::class])
    abstract fun getLeaderBoardActivity(): LeaderBoardActivity


    /**
     * A new activity needs one method like these; an activity without one cannot be injected
     * through the Android injector.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = [TestPlayerModule::class])
    abstract fun testPlayerActivity(): TestPlayerActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [TestReportModule::class])
    abstract fun testReportActivity(): TestReportActivity
}
