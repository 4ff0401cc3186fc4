/*
 * Room turns each abstract method into SQL on the ParentDownloadClassDetail table: one insert, a
 * clear, a full read, a single-row lookup, and counts filtered by board and, in some methods, by
 * class and division. The counts compare the min_last_sync or createdDate columns with date
 * parameters. Those columns hold String fields and the parameters are bound as strings, so the <=
 * and BETWEEN tests are text comparisons. They order correctly only when the stored and passed
 * values use the same format, one whose string order matches date order.
 */
package com.welrozo.android.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welrozo.android.entity.ParentDownloadClassDetail;

import java.util.List;

/**
 * Per-student download rows of the in-memory database, counted by board, class and division.
 */
@Dao
public interface ParentDownloadClassDetailDao {

    /**
     * With autoGenerate, an id of 0 is treated as unset and SQLite assigns a new key; REPLACE
     * overwrites a row only when the given id already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertParentDownloadClassDetail(ParentDownloadClassDetail parentDownloadDetail);

    @Query("DELETE FROM ParentDownloadClassDetail ")
    void deleteParentDownloadClassDetail();

    @Query("SELECT COUNT(*) FROM ParentDownloadClassDetail   WHERE    ParentDownloadClassDetail.min_last_sync  <=  :maxDate    AND ParentDownloadClassDetail.boardId=:boardId    ")
    int getDownloadCount(String maxDate, int boardId);

    /**
     * BETWEEN includes both ends, so a range from the first to the last day of a month counts
     * syncs on either boundary day, as long as the string formats compare as noted above.
     */
    @Query("SELECT COUNT(*) FROM ParentDownloadClassDetail   WHERE    ParentDownloadClassDetail.min_last_sync  BETWEEN :dateFrom AND :dateTo   AND ParentDownloadClassDetail.boardId=:boardId    ")
    int getDownloadCountMonthWise(String dateFrom, String dateTo, int boardId);

    @Query("SELECT COUNT(*) FROM ParentDownloadClassDetail   WHERE ParentDownloadClassDetail.createdDate <= :lastSubmitDate   AND ParentDownloadClassDetail.boardId=:boardId    ")
    int getStrengthCountDetail(String lastSubmitDate, int boardId);

    @Query("SELECT * FROM ParentDownloadClassDetail")
    List<ParentDownloadClassDetail> getParentDownloadClassDetail();

    /**
     * DISTINCT applies to the single result row, so this counts every matching row, the same as a
     * plain COUNT(*).
     */
    @Query("SELECT DISTINCT COUNT(*) FROM ParentDownloadClassDetail   WHERE ParentDownloadClassDetail.createdDate <= :lastSubmitDate  AND ParentDownloadClassDetail.classId= :classId  AND  ParentDownloadClassDetail.divisionId = :divisionId  AND ParentDownloadClassDetail.boardId=:boardId   ")
    int getStrengthCountClassWiseDetail(String lastSubmitDate, int classId, int divisionId, int boardId);

    @Query("SELECT DISTINCT COUNT(*) FROM ParentDownloadClassDetail   WHERE    ParentDownloadClassDetail.min_last_sync  <=  :lastSubmitDate   AND ParentDownloadClassDetail.classId= :classId  AND  ParentDownloadClassDetail.divisionId = :divisionId   AND ParentDownloadClassDetail.boardId=:boardId    ")
    int getDownloadClassCount(String lastSubmitDate, int classId, int divisionId, int boardId);

    @Query("SELECT  DISTINCT COUNT(*) FROM ParentDownloadClassDetail   WHERE    ParentDownloadClassDetail.min_last_sync  BETWEEN :dateFrom AND :dateTo  AND ParentDownloadClassDetail.classId= :classId  AND  ParentDownloadClassDetail.divisionId = :divisionId   AND ParentDownloadClassDetail.boardId=:boardId    ")
    int getDownloadCountMonthClassWise(String dateFrom, String dateTo, int classId, int divisionId, int boardId);

    /**
     * Room returns the first matching row, or null when no row matches the class, division and
     * board.
     */
    @Query("SELECT  *   FROM ParentDownloadClassDetail   WHERE    ParentDownloadClassDetail.classId= :classId  AND  ParentDownloadClassDetail.divisionId = :divisionId   AND ParentDownloadClassDetail.boardId=:boardId    ")
    ParentDownloadClassDetail getClassName(int classId, int divisionId, int boardId);
}
