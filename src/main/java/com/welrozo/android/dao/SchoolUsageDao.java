/*
 * Room data access for the schoolUsage table: an insert that replaces rows with a matching key, a
 * count, a delete of every row, and an Observable list of all rows.
 */
package com.welrozo.android.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welrozo.android.model.SchoolUsage;

import io.reactivex.Observable;

import java.util.List;

@Dao
public interface SchoolUsageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSchoolUsage(SchoolUsage schoolUsage);

    @Query("SELECT DISTINCT COUNT(*) FROM schoolUsage")
    int getCountSchoolUsage();

    @Query("DELETE FROM  schoolUsage")
    void deleteSchoolUsage();

    @Query("SELECT * FROM schoolUsage")
    Observable<List<SchoolUsage>> getAllSchoolUsages();

}
