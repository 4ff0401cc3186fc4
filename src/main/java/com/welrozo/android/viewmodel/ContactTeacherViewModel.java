/*
 * Supplies the staff list for one school so a screen can show teachers to contact; the single call
 * forwards the school id to the teacher service's staff query.
 */
package com.welrozo.android.viewmodel;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.service.RubixTeacherService;

import io.reactivex.Observable;

import java.util.List;

public class ContactTeacherViewModel extends ViewModel {
    RubixTeacherService mRubixTeacherService;

    public ContactTeacherViewModel(RubixTeacherService mRubixTeacherService) {
        this.mRubixTeacherService = mRubixTeacherService;
    }

    /**
     * Returns the service's Observable as is, so the caller decides when to subscribe and on which
     * thread.
     */
    public Observable<List<TeacherInfoModel>> getTeacherList(int schoolId) {
        return mRubixTeacherService.getStaff(schoolId);
    }
}
