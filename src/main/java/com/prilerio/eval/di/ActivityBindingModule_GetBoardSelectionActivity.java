/*
 * Registers BoardSelectionActivity for Dagger Android injection. Its subcomponent factory goes
 * into a multibound map keyed by the activity class, and the subcomponent it builds installs
 * CreatorModule under activity scope.
 */
package com.prilerio.eval.di;

import com.prilerio.eval.ui.creator.CreatorModule;
import com.prilerio.eval.ui.creator.selection.BoardSelectionActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBindingModule_GetBoardSelectionActivity.BoardSelectionActivitySubcomponent.class)
public abstract class ActivityBindingModule_GetBoardSelectionActivity {
    private ActivityBindingModule_GetBoardSelectionActivity() {
    }

    /**
     * Dagger rejects a second entry under the same class key in this map, so
     * BoardSelectionActivity may be bound only once across all modules that contribute to it.
     */
    @Binds
    @IntoMap
    @ClassKey(BoardSelectionActivity.class)
    abstract AndroidInjector.Factory<?>
            bindAndroidInjectorFactory(BoardSelectionActivitySubcomponent.Factory builder);

    @ActivityScoped
    @Subcomponent(modules = CreatorModule.class)
    public interface BoardSelectionActivitySubcomponent extends AndroidInjector<BoardSelectionActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BoardSelectionActivity> {}
    }
}
