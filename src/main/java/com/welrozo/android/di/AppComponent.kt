/*
 * Declares the application-wide singleton Dagger component that injects RubixTotalApplication,
 * assembling its graph from the activity binding, application, Android support injection, tests
 * and service modules. The builder must be given the Application through application() before
 * build(), which binds it as an injectable instance.
 */
package com.welrozo.android.di

import android.app.Application

import com.prilerio.eval.di.ActivityBindingModule
import com.prilerio.eval.di.ApplicationModule
import com.prilerio.eval.ui.tests.TestsModule
import com.prilerio.eval.util.ServiceModule
import com.welrozo.android.RubixTotalApplication

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        ActivityBindingModule::class,
        ApplicationModule::class,
        AndroidSupportInjectionModule::class,
        TestsModule::class,
        ServiceModule::class
    ]
)
interface AppComponent : AndroidInjector<RubixTotalApplication> {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }
}
