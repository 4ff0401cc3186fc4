/*
 * Registers TestCreationActivity with Dagger Android. Its subcomponent factory is keyed by the
 * activity class, and the subcomponent installs CreatorModule with activity scope.
 */
package com.prilerio.eval.di;

import com.prilerio.eval.ui.creator.CreatorModule;
import com.prilerio.eval.ui.creator.TestCreationActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_TestCreationActivity.TestCreationActivitySubcomponent.class)
public abstract class ActivityBindingModule_TestCreationActivity {
    /**
     * A private constructor blocks instantiation. Dagger reads only the abstract binding and the
     * annotations on this class, so no instance is ever needed.
     */
    private ActivityBindingModule_TestCreationActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(TestCreationActivity.class)
    abstract AndroidInjector.Factory<?>
            bindAndroidInjectorFactory(TestCreationActivitySubcomponent.Factory builder);

    @ActivityScoped
    @Subcomponent(modules = CreatorModule.class)
    public interface TestCreationActivitySubcomponent extends AndroidInjector<TestCreationActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TestCreationActivity> {}
    }
}
