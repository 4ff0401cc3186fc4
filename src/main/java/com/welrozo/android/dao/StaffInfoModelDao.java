/*
 * Declares the StaffInfoModel operations: insert, observe all rows, list and count rows by report
 * date, and delete all rows.
 */
package com.welrozo.android.dao;

import com.welrozo.android.entity.StaffInfoModel;

import io.reactivex.Observable;

import java.util.List;

public interface StaffInfoModelDao {

    void insertStaffInfoModel(StaffInfoModel staffInfoModel);

    Observable<List<StaffInfoModel>> getStaffInfoModel();

    List<StaffInfoModel> getTeacherSyncReportDetail(String reportDate);

    void deleteStaffInfoModel();

    int getCountStaff(String reportDate);
}
