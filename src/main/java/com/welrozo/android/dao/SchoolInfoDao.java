/*
 * Room data access for SchoolInfoModel rows: an insert that replaces on conflict, a row count, a
 * full delete, an observable list of all rows, a search on four keys and a caller-built raw query.
 */
package com.welrozo.android.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.welrozo.android.model.SchoolInfoModel;

import io.reactivex.Observable;

import java.util.List;

@Dao
public interface SchoolInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSchoolInfoModel(SchoolInfoModel schoolInfoModel);

    /**
     * DISTINCT acts on the single count row, so this returns the same number as a plain COUNT(*).
     */
    @Query("SELECT DISTINCT COUNT(*) FROM SchoolInfoModel")
    int getCountSchool();

    @Query("DELETE FROM  SchoolInfoModel")
    void deleteSchoolInfoModel();

    @Query("SELECT * FROM SchoolInfoModel")
    Observable<List<SchoolInfoModel>> getAllSchoolList();

    @Query("SELECT * FROM SchoolInfoModel where schlId=:schId and  accYear=:accYr and classId=:clsId" +
            " and divId=:divId")
    Observable<List<SchoolInfoModel>> searchSchool(String schId, String accYr, String clsId, String divId);


    @RawQuery
    List<SchoolInfoModel> getSchools(SupportSQLiteQuery query);
}
