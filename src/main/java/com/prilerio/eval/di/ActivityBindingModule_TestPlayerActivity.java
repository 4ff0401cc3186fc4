/*
 * Registers TestPlayerActivity in Dagger's class-keyed injector map. The activity is injected by
 * an activity-scoped subcomponent built from TestPlayerModule.
 */
package com.prilerio.eval.di;

import com.prilerio.eval.ui.testplayer.TestPlayerActivity;
import com.prilerio.eval.ui.testplayer.TestPlayerModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_TestPlayerActivity.TestPlayerActivitySubcomponent.class)
public abstract class ActivityBindingModule_TestPlayerActivity {
    private ActivityBindingModule_TestPlayerActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(TestPlayerActivity.class)
    abstract AndroidInjector.Factory<?>
            bindAndroidInjectorFactory(TestPlayerActivitySubcomponent.Factory builder);

    @ActivityScoped
    @Subcomponent(modules = TestPlayerModule.class)
    public interface TestPlayerActivitySubcomponent extends AndroidInjector<TestPlayerActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TestPlayerActivity> {}
    }
}
