/*
 * Runs a paged school search for the organization screen by passing the page, a school name and a
 * team-active flag straight to the teacher service.
 */
package com.welrozo.android.viewmodel;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.model.SpocSchool;
import com.welrozo.android.service.RubixTeacherService;

import io.reactivex.Observable;

import java.util.List;

public class OrganizationActivityViewModel extends ViewModel {
    RubixTeacherService mRubixTeacherService;

    public OrganizationActivityViewModel(RubixTeacherService mRubixTeacherService) {
        this.mRubixTeacherService = mRubixTeacherService;
    }

    /**
     * This method neither trims nor checks schoolName or page before forwarding them.
     */
    public Observable<List<SpocSchool>> getSpocSchoolsSearch(int page, String schoolName, boolean isTeamActive) {
        return mRubixTeacherService.getSpocSchoolsSearch(page, schoolName, isTeamActive);
    }
}
