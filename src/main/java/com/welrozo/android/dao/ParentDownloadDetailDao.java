/*
 * Declares Room operations on the ParentDownloadDetail table: a replacing insert, RxJava streams
 * for one row by id or for rows newest id first, and a delete of every row.
 */
package com.welrozo.android.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welrozo.android.entity.ParentDownloadDetail;

import io.reactivex.Observable;

@Dao
public interface ParentDownloadDetailDao {
    /**
     * REPLACE removes any row that conflicts on a unique key before inserting; the long returned
     * is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertParentDownloadDetail(ParentDownloadDetail parentDownloadDetail);

    @Query("SELECT * FROM ParentDownloadDetail WHERE parentDownloadDetailId = :parentDownloadDetailId")
    Observable<ParentDownloadDetail> getParentDownloadDetailById(long parentDownloadDetailId);

    @Query("SELECT * FROM ParentDownloadDetail ORDER BY parentDownloadDetailId DESC")
    Observable<ParentDownloadDetail> getParentDownloadDetail();

    @Query("DELETE FROM ParentDownloadDetail ")
    void deleteParentDownloadDetail();
}
