package com.prilerio.eval.di

import android.content.Context
import androidx.room.Room
import com.prilerio.eval.R
import com.prilerio.eval.data.source.TestsDataSource
import com.prilerio.eval.data.source.local.EvalDatabase
import com.prilerio.eval.data.source.local.SessionManager
import com.prilerio.eval.data.source.remote.RestClient
import dagger.Module
import dagger.Provides
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.jvm.JvmStatic

/**
 * This is a Dagger module providing the data sources, database, session manager and REST client.
 * The Application is exposed as Context through the included ApplicationModuleBinds.
 */
@Module(includes = [ApplicationModuleBinds::class])
object ApplicationModule {

    /**
     * Use ApplicationContext because database is a singleton.
     */
    @Singleton
    @Provides
    @JvmStatic
    fun provideDataBase(context: Context): EvalDatabase {
        // Room builds lazily; the database file opens on first query, not here.
        return Room.databaseBuilder(
            context.applicationContext,
            EvalDatabase::class.java, "Eval.db"
        ).build()
    }

    /**
     * SessionManager gets whatever Context is bound, which is the Application via
     * ApplicationModuleBinds.
     */
    @Singleton
    @Provides
    @JvmStatic
    fun provideSessionManager(context: Context): SessionManager {
        return SessionManager(context)
    }

    /**
     * Singleton, so every data source shares one client instance. The server address is the
     * eval_url setting.
     */
    @Singleton
    @Provides
    @JvmStatic
    fun provideRestClient(context: Context): RestClient {
        return RestClient(context.getString(R.string.eval_url), true)
    }

    /**
     * The qualifier separates this from the local TestsDataSource; an unqualified request for
     * TestsDataSource would have no binding.
     */
    @Singleton
    @TestsRemoteDataSource
    @Provides
    @JvmStatic
    fun provideTestsRemoteDataSource(
        restClient: RestClient,
        sessionManager: SessionManager
    ): TestsDataSource {
        return com.prilerio.eval.data.source.remote.TestsRemoteDataSource(restClient, sessionManager)
    }

    /**
     * Both data sources receive the same singleton SessionManager.
     */
    @Singleton
    @TestsLocalDataSource
    @Provides
    @JvmStatic
    fun provideTestsLocalDataSource(
        database: EvalDatabase,
        sessionManager: SessionManager
    ): TestsDataSource {
        return com.prilerio.eval.data.source.local.TestsLocalDataSource(database.testsDao(), sessionManager)
    }

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class TestsRemoteDataSource

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class TestsLocalDataSource

    /**
     * Declared here but not used by the providers in this module.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class DefaultTestsRepository

}
