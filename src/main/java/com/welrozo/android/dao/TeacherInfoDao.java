/*
 * Declares Room operations on TeacherInfoModel: a replace-on-conflict insert of one record, a
 * delete of every row, and an Observable of the rows whose schoolId matches, which Room re-emits
 * when the table changes.
 */
package com.welrozo.android.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welrozo.android.model.forms.TeacherInfoModel;

import io.reactivex.Observable;

import java.util.List;

@Dao
public interface TeacherInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertStaffInfo(TeacherInfoModel teacherInfoModel);

    @Query("DELETE FROM  TeacherInfoModel")
    public void deleteStaffInfoModel();

    @Query("SELECT * FROM TeacherInfoModel WHERE TeacherInfoModel.schoolId = :schoolId")
    public Observable<List<TeacherInfoModel>> getStaffList(final int schoolId);

}
