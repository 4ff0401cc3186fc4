/*
 * Loads the staff information report for a single school by handing the school id to the teacher
 * service's report call.
 */
package com.welrozo.android.viewmodel;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.model.StaffInformationModel;
import com.welrozo.android.service.RubixTeacherService;

import io.reactivex.Observable;

import java.util.List;

public class StaffInfoViewModel extends ViewModel {
    RubixTeacherService mRubixTeacherService;

    public StaffInfoViewModel(RubixTeacherService mRubixTeacherService) {
        this.mRubixTeacherService = mRubixTeacherService;
    }

    /**
     * The public name differs from the service method it forwards to, getStaffInfoReport, and the
     * result is that service's Observable.
     */
    public Observable<List<StaffInformationModel>> getStaffInfo(int schoolId) {
        return mRubixTeacherService.getStaffInfoReport(schoolId);
    }
}
