/*
 * Room access to stored class and teacher details, with a lookup that finds a class's teacher
 * through its join with ParentDownloadClassDetail.
 */
package com.welrozo.android.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welrozo.android.entity.ClassDetail;

import java.util.List;

@Dao
public interface ClassDetailDao {

    /**
     * A row with the same primary key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertClassDetail(ClassDetail classDetail);

    /**
     * Clears the whole table.
     */
    @Query("DELETE FROM ClassDetail")
    void deleteClassDetail();

    /**
     * Returns every row, or an empty list when there are none.
     */
    @Query("SELECT * FROM ClassDetail")
    List<ClassDetail> getClassDetail();

    /**
     * Matches on teacher id, then filters by the other table's class, division and board; when
     * several rows match, only the first is returned, and null when none match.
     */
    @Query("SELECT * FROM ClassDetail  " +
            "INNER JOIN ParentDownloadClassDetail  " +
            " ON  ClassDetail.TeacherId =  ParentDownloadClassDetail.TeacherId" +
            " WHERE  ParentDownloadClassDetail.classId= :classId  AND  ParentDownloadClassDetail.divisionId = :divisionId  AND ParentDownloadClassDetail.boardId= :boardId  ")
    ClassDetail getTeacherDetail(int classId, int divisionId, int boardId);
}
