package com.prilerio.eval.di

import javax.inject.Scope
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

/**
 * A scoping annotation to permit objects whose lifetime should
 * conform to the life of the Fragment to be memorized in the
 * correct component.
 */
@Scope
@MustBeDocumented
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FILE,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
/**
 * Needed at runtime only for reflection; Dagger reads the scope at compile time.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScoped
