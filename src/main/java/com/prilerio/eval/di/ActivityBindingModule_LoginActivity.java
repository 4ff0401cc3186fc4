/*
 * Registers EvalLoginActivity in Dagger's class-keyed injector map. Unlike the creator screens,
 * its activity-scoped subcomponent takes its bindings from EvalLoginModule.
 */
package com.prilerio.eval.di;

import com.prilerio.eval.ui.login.EvalLoginActivity;
import com.prilerio.eval.ui.login.EvalLoginModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_LoginActivity.EvalLoginActivitySubcomponent.class)
public abstract class ActivityBindingModule_LoginActivity {
    private ActivityBindingModule_LoginActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(EvalLoginActivity.class)
    abstract AndroidInjector.Factory<?>
            bindAndroidInjectorFactory(EvalLoginActivitySubcomponent.Factory builder);

    /**
     * Only EvalLoginModule is installed here. Any dependency that neither this module nor a parent
     * component provides makes the Dagger graph fail to compile.
     */
    @ActivityScoped
    @Subcomponent(modules = EvalLoginModule.class)
    public interface EvalLoginActivitySubcomponent extends AndroidInjector<EvalLoginActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EvalLoginActivity> {}
    }
}
