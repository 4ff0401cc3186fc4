/*
 * Keeps a reference to the teacher service passed to its constructor and adds no methods to the
 * ViewModel base class.
 */
package com.welrozo.android.viewmodel;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.service.RubixTeacherService;

public class ManageBoardViewModel extends ViewModel {
    RubixTeacherService mRubixTeacherService;

    public ManageBoardViewModel(RubixTeacherService mRubixTeacherService) {
        this.mRubixTeacherService = mRubixTeacherService;
    }


}
