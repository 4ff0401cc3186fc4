/*
 * Room data access for StaffInformationModel rows: an insert that replaces any row with the same
 * key, a delete of every row, an Observable list of all rows, and a synchronous row count.
 */
package com.welrozo.android.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welrozo.android.model.StaffInformationModel;

import io.reactivex.Observable;

import java.util.List;

@Dao
public interface StaffInfoDetailDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertStaffInfoDetail(StaffInformationModel staffInformationModel);

    @Query("DELETE FROM StaffInformationModel")
    void deleteAllStaffInfo();

    @Query("select * from StaffInformationModel")
    Observable<List<StaffInformationModel>> getAllStaffInfo();

    @Query("SELECT DISTINCT COUNT(*) FROM StaffInformationModel")
    int getDownloadCount();

}
