/*
 * Room data access for SpocSchool rows. Inserts return Completable and reads return Single, so
 * their work runs on subscription, while the delete runs at once on the calling thread.
 */
package com.welrozo.android.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.welrozo.android.model.SpocSchool;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface SpocSchoolDao {

    @RxLogObservable
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertSpocSchools(List<SpocSchool> spocSchools);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertSpocSchool(SpocSchool spocSchool);

    @Query("DELETE FROM  SpocSchool")
    void deleteSpocSchool();

    /**
     * The Single fails with EmptyResultSetException when no row has this schoolId.
     */
    @Query("SELECT * FROM SpocSchool where schoolId=:schId")
    Single<SpocSchool> getSpocSchool(int schId);

    @Query("SELECT DISTINCT COUNT(*) FROM SpocSchool")
    Single<Integer> getCountSpocSchool();

    @Query("SELECT * FROM SpocSchool")
    Single<List<SpocSchool>> getAllSpocSchools();
}
