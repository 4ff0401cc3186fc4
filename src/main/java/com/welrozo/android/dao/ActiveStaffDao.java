/*
 * Room access for the stored active-staff records: add or replace one, clear all, or read them all
 * back.
 */
package com.welrozo.android.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welrozo.android.entity.ActiveTeacherInfoModel;

import java.util.List;

@Dao
public interface ActiveStaffDao {
    /**
     * A record whose primary key already exists overwrites the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertActiveStaff(ActiveTeacherInfoModel activeTeacherInfoModel);

    /**
     * Removes every row; there is no filter.
     */
    @Query("DELETE FROM ActiveTeacherInfoModel")
    void deleteActiveTeacherInfoModel();

    @Query("SELECT * FROM ActiveTeacherInfoModel")
    List<ActiveTeacherInfoModel> getActiveStaff();
}
