/*
 * Binds interfaces to implementations, so requests for Context get the Application and requests
 * for TestsRepository get DefaultTestsRepository.
 */
package com.prilerio.eval.di

import android.app.Application
import android.content.Context
import com.prilerio.eval.data.source.DefaultTestsRepository
import com.prilerio.eval.data.source.TestsRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class ApplicationModuleBinds {

    @Binds
    abstract fun bindContext(application: Application): Context

    /**
     * Singleton here keeps one repository for the whole graph.
     */
    @Singleton
    @Binds
    abstract fun bindRepository(repo: DefaultTestsRepository): TestsRepository
}
