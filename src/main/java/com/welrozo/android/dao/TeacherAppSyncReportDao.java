/*
 * Declares how TeacherSyncReport records are inserted, cleared and observed as a list;
 * implementations supply the storage behind these calls.
 */
package com.welrozo.android.dao;

import com.welrozo.android.entity.TeacherSyncReport;

import io.reactivex.Observable;

import java.util.List;

public interface TeacherAppSyncReportDao {

    void insertTeacherAppSyncReport(TeacherSyncReport teacherSyncReport);

    void deleteTeacherAppSyncReport();

    Observable<List<TeacherSyncReport>> getTeacherAppSyncReport();
}
