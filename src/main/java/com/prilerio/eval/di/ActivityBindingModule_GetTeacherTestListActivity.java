/*
 * Registers TeacherTestListingActivity in Dagger's class-keyed injector map. The activity is
 * injected by an activity-scoped subcomponent that installs CreatorModule.
 */
package com.prilerio.eval.di;

import com.prilerio.eval.ui.creator.CreatorModule;
import com.prilerio.eval.ui.creator.listing.TeacherTestListingActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_GetTeacherTestListActivity.TeacherTestListingActivitySubcomponent.class)
public abstract class ActivityBindingModule_GetTeacherTestListActivity {
    private ActivityBindingModule_GetTeacherTestListActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(TeacherTestListingActivity.class)
    abstract AndroidInjector.Factory<?>
            bindAndroidInjectorFactory(TeacherTestListingActivitySubcomponent.Factory builder);

    @ActivityScoped
    @Subcomponent(modules = CreatorModule.class)
    public interface TeacherTestListingActivitySubcomponent extends AndroidInjector<TeacherTestListingActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TeacherTestListingActivity> {}
    }
}
