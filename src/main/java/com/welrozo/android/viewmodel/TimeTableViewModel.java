package com.welrozo.android.viewmodel;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.service.RubixTeacherService;

/**
 * View model of the time table screens, built through RTViewModelFactory with the teacher
 * service; no screen calls into it yet.
 */
public class TimeTableViewModel extends ViewModel {
    private RubixTeacherService mRubixTeacherService;

    /**
     * Gets the teacher service from RTViewModelFactory and keeps it for the time table calls.
     */
    public TimeTableViewModel(RubixTeacherService mRubixTeacherService) {
        this.mRubixTeacherService = mRubixTeacherService;
    }
}
