/*
 * Backs timetable creation with two independent pass-throughs to the teacher service: one fetches
 * a school's staff, the other submits a break check built from a map and yields an Integer.
 */
package com.welrozo.android.viewmodel;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.service.RubixTeacherService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CreateTimeTableViewModel extends ViewModel {
    /**
     * Final, so the service reference is fixed for the ViewModel's lifetime.
     */
    private final RubixTeacherService mRubixTeacherService;

    public CreateTimeTableViewModel(RubixTeacherService mRubixTeacherService) {
        this.mRubixTeacherService = mRubixTeacherService;
    }

    public Observable<List<TeacherInfoModel>> getStaffList(int schoolId) {
        return mRubixTeacherService.getStaff(schoolId);
    }

    /**
     * The map's keys and values reach the service unchanged, and nothing here interprets the
     * Integer result.
     */
    public Observable<Integer> checkBreak(Map<String, String> map) {
        return mRubixTeacherService.checkBreak(map);
    }
}
