/*
 * Makes EditTestActivity injectable by putting its subcomponent factory into Dagger's class-keyed
 * injector map. The subcomponent installs CreatorModule and carries the activity scope.
 */
package com.prilerio.eval.di;

import com.prilerio.eval.ui.creator.CreatorModule;
import com.prilerio.eval.ui.creator.EditTestActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_GetEditTestActivity.EditTestActivitySubcomponent.class)
public abstract class ActivityBindingModule_GetEditTestActivity {
    private ActivityBindingModule_GetEditTestActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(EditTestActivity.class)
    abstract AndroidInjector.Factory<?>
            bindAndroidInjectorFactory(EditTestActivitySubcomponent.Factory builder);

    @ActivityScoped
    @Subcomponent(modules = CreatorModule.class)
    public interface EditTestActivitySubcomponent extends AndroidInjector<EditTestActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EditTestActivity> {}
    }
}
