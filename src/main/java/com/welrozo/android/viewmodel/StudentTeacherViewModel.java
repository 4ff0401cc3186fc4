package com.welrozo.android.viewmodel;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.service.RubixTeacherService;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Deletes teachers and students on the server for the student/teacher list screen. Built through
 * RTViewModelFactory, which supplies the service.
 */
public class StudentTeacherViewModel extends ViewModel {
    private RubixTeacherService mRubixTeacherService;

    public StudentTeacherViewModel(RubixTeacherService mRubixTeacherService) {
        this.mRubixTeacherService = mRubixTeacherService;
    }

    /**
     * The request map and the result pass between screen and service unchanged; scheduling is left
     * to the subscriber.
     */
    public Observable<Boolean> deleteTeacher(Map<String, String> request) {
        return mRubixTeacherService.deleteTeacher(request);
    }

    /**
     * Unlike deleteTeacher, this emits the server's String result.
     */
    public Observable<String> deleteStudent(Map<String, String> request) {
        return mRubixTeacherService.deleteStudent(request);
    }
}
