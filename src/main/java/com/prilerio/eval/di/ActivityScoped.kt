/*
 * Scope marker: a binding with it yields one instance per activity subcomponent.
 */
package com.prilerio.eval.di

import javax.inject.Scope
import kotlin.annotation.MustBeDocumented

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScoped
