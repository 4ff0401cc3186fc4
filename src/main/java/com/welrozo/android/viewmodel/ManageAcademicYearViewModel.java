/*
 * Holds the teacher service given at construction and declares no methods beyond what ViewModel
 * provides.
 */
package com.welrozo.android.viewmodel;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.service.RubixTeacherService;

public class ManageAcademicYearViewModel extends ViewModel {
    RubixTeacherService mRubixTeacherService;

    public ManageAcademicYearViewModel(RubixTeacherService mRubixTeacherService) {
        this.mRubixTeacherService = mRubixTeacherService;
    }

}
