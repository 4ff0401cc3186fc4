package com.prilerio.eval.data.source.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.prilerio.eval.data.Attempt
import com.prilerio.eval.data.RtTest
import com.prilerio.eval.data.Test

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Data Access Object for the tests table.
 */
@Dao
interface TestsDao {

    /**
     * Observes list of tests.
     *
     * @return all tests.
     */
    @Query("SELECT * FROM Tests")
    fun getAllTests(): Observable<List<Test>>

    /**
     * Emits the test with this id; the id is matched exactly.
     */
    @Query("SELECT * FROM Tests WHERE testId = :id")
    fun getTestsById(id: String): Observable<Test>

    /**
     * Returns only the stored sections column as a string, not a parsed object.
     */
    @Query("SELECT testSections FROM Tests WHERE testId = :id")
    fun getSectionById(id: String): Observable<String>

    /**
     * Insert a test in the database. If the test already exists, replace it.
     *
     * @param test the test to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTest(test: Test)

    /**
     * Insert tests in the database. If a test already exists, replace it.
     *
     * @param tests the tests to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTests(tests: List<Test>)

    /**
     * The Single yields the row id Room assigns; an existing attempt with the same key is
     * replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAttempt(attempt: Attempt):Single<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRtTest(test: RtTest):Single<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRtTests(tests: List<RtTest>)

    /**
     * Looks up by testId, not by an attempt id, so it assumes one attempt per test.
     */
    @Query("SELECT * FROM Attempts WHERE testId = :id")
    fun getAttemptById(id: String): Observable<Attempt>

    /**
     * Sync status is compared with the text 'false', so the column must hold that literal value.
     */
    @Query("SELECT * FROM Attempts WHERE attemptSyncStatus = 'false'")
    fun getUnSyncAttempt(): Observable<List<Attempt>>

    @Query("SELECT * FROM realtimeTest")
    fun getAllRtTests(): Observable<List<RtTest>>

    /**
     * Matches the row by the entity's primary key; other field values are ignored.
     */
    @Delete
    fun deleteRtTest(test: RtTest)

}
