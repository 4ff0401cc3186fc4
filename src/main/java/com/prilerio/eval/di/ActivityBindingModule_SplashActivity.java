/*
 * Puts EvalActivity into Dagger's class-keyed injector map. Its activity-scoped subcomponent draws
 * its bindings from EvalModule.
 */
package com.prilerio.eval.di;

import com.prilerio.eval.ui.evalactivity.EvalActivity;
import com.prilerio.eval.ui.evalactivity.EvalModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_SplashActivity.EvalActivitySubcomponent.class)
public abstract class ActivityBindingModule_SplashActivity {
    private ActivityBindingModule_SplashActivity() {
    }

    /**
     * The class key is EvalActivity, so this entry is chosen only when an EvalActivity instance
     * asks to be injected.
     */
    @Binds
    @IntoMap
    @ClassKey(EvalActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EvalActivitySubcomponent.Factory builder);

    @ActivityScoped
    @Subcomponent(modules = EvalModule.class)
    public interface EvalActivitySubcomponent extends AndroidInjector<EvalActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EvalActivity> {}
    }
}
