/*
 * Exposes one class-teacher submission to the UI layer by passing the caller's request map to the
 * teacher service and returning that service's Observable unchanged.
 */
package com.welrozo.android.viewmodel;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.service.RubixTeacherService;

import io.reactivex.Observable;

import java.util.Map;

public class ClassTeacherViewModel extends ViewModel {
    private RubixTeacherService mRubixTeacherService;

    public ClassTeacherViewModel(RubixTeacherService mRubixTeacherService) {
        this.mRubixTeacherService = mRubixTeacherService;
    }

    /**
     * No copying or validation happens here; the map goes through exactly as given.
     */
    public Observable<String> postClassTeacher(Map<String, String> request) {
        return mRubixTeacherService.postClassTeacher(request);
    }
}
