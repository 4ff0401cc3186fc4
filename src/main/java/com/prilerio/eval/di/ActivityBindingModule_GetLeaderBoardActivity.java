/*
 * Adds LeaderBoardActivity to Dagger's class-keyed map of injector factories. Its subcomponent
 * resolves the activity's members from CreatorModule within activity scope.
 */
package com.prilerio.eval.di;

import com.prilerio.eval.ui.creator.CreatorModule;
import com.prilerio.eval.ui.creator.listing.LeaderBoardActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_GetLeaderBoardActivity.LeaderBoardActivitySubcomponent.class)
public abstract class ActivityBindingModule_GetLeaderBoardActivity {
    private ActivityBindingModule_GetLeaderBoardActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(LeaderBoardActivity.class)
    abstract AndroidInjector.Factory<?>
            bindAndroidInjectorFactory(LeaderBoardActivitySubcomponent.Factory builder);

    @ActivityScoped
    @Subcomponent(modules = CreatorModule.class)
    public interface LeaderBoardActivitySubcomponent extends AndroidInjector<LeaderBoardActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LeaderBoardActivity> {}
    }
}
