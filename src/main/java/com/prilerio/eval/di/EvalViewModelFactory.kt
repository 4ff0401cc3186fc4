package com.prilerio.eval.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
/**
 * View Model Providers: The Map<Class<? extends ViewModel>,
 * Provider<ViewModel>> map is constructor-injected in this factory.
 * This map will contain every @Binds and @IntoMap ViewModel entry.
 */
class EvalViewModelFactory @Inject constructor(private val creators: Map<Class<out ViewModel>, Provider<ViewModel>>) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact key match is tried first; the loop is only a fallback.
        var creator: Provider<out ViewModel>? = creators[modelClass]
        if (creator == null) {
            for ((key, value) in creators) {
                // Picks the first key that is a subclass of the request, so with several
                // subclasses the choice follows map order.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        // Reached when no entry was bound with @ViewModelKey for this class or a subclass.
        if (creator == null) {
            throw IllegalArgumentException("Unknown model class: $modelClass")
        }
        try {
            // The cast is unchecked; a wrong provider fails at the caller, not here.
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
