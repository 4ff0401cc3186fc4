/*
 * A Dagger module that generates an Android injector for TimerNotificationService.
 */
package com.prilerio.eval.util

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ServiceModule {
    @ContributesAndroidInjector
    abstract fun contributeMyService(): TimerNotificationService
}
