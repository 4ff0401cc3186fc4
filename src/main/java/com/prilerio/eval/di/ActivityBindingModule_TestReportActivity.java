/*
 * Adds TestReportActivity to Dagger's class-keyed map of injector factories. Its subcomponent
 * installs TestReportModule and is activity scoped.
 */
package com.prilerio.eval.di;

import com.prilerio.eval.ui.testreport.TestReportActivity;
import com.prilerio.eval.ui.testreport.TestReportModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_TestReportActivity.TestReportActivitySubcomponent.class)
public abstract class ActivityBindingModule_TestReportActivity {
    private ActivityBindingModule_TestReportActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(TestReportActivity.class)
    abstract AndroidInjector.Factory<?>
            bindAndroidInjectorFactory(TestReportActivitySubcomponent.Factory builder);

    @ActivityScoped
    @Subcomponent(modules = TestReportModule.class)
    public interface TestReportActivitySubcomponent extends AndroidInjector<TestReportActivity> {

        /**
         * Dagger generates this factory's implementation. Calling its create method with a
         * TestReportActivity returns the injector that fills that activity's fields.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TestReportActivity> {}
    }
}
