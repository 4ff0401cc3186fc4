/*
 * Room database for the Test, Attempt and RtTest tables, all reached through the single TestsDao,
 * with EvalTypeConverters applied to every entity and DAO in it.
 */
package com.prilerio.eval.data.source.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.prilerio.eval.data.Attempt
import com.prilerio.eval.data.RtTest
import com.prilerio.eval.data.Test
import com.prilerio.eval.util.AttemptArrayListMoshiAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The Room Database that contains the tests, attempts and realtime tests tables.
 */
@Database(entities = [Test::class, Attempt::class, RtTest::class], version = 1, exportSchema = false)
@TypeConverters(EvalTypeConverters::class)
abstract class EvalDatabase : RoomDatabase() {

    abstract fun testsDao(): TestsDao

    companion object {
        /**
         * Moshi consults adapters in the order they were added, so AttemptArrayListMoshiAdapter
         * wins over KotlinJsonAdapterFactory for the types it handles.
         */
        var moshi = Moshi.Builder().add(AttemptArrayListMoshiAdapter()).add(KotlinJsonAdapterFactory()).build()
    }
}
