/*
 * Registers TestsActivity with Dagger Android by keying its subcomponent factory on the activity
 * class. The subcomponent installs TestsModule under activity scope.
 */
package com.prilerio.eval.di;

import com.prilerio.eval.ui.tests.TestsActivity;
import com.prilerio.eval.ui.tests.TestsModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_TestsActivity.TestsActivitySubcomponent.class)
public abstract class ActivityBindingModule_TestsActivity {
    private ActivityBindingModule_TestsActivity() {
    }

    /**
     * The wildcard return type lets factories for differently typed activities share one map.
     */
    @Binds
    @IntoMap
    @ClassKey(TestsActivity.class)
    abstract AndroidInjector.Factory<?>
            bindAndroidInjectorFactory(TestsActivitySubcomponent.Factory builder);

    @ActivityScoped
    @Subcomponent(modules = TestsModule.class)
    public interface TestsActivitySubcomponent extends AndroidInjector<TestsActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TestsActivity> {}
    }
}
