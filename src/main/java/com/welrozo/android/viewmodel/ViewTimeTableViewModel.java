package com.welrozo.android.viewmodel;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.service.RubixTeacherService;

import io.reactivex.Observable;

import java.util.List;

/**
 * Reads a teacher's or a class division's time table from the server. Built through
 * RTViewModelFactory, which supplies the service.
 */
public class ViewTimeTableViewModel extends ViewModel {
    private RubixTeacherService mRubixTeacherService;

    public ViewTimeTableViewModel(RubixTeacherService mRubixTeacherService) {
        this.mRubixTeacherService = mRubixTeacherService;
    }

    /**
     * Returns the service's observable as it is. The caller subscribes, picks the threads and
     * handles errors, and nothing is cached here.
     */
    public Observable<List<TeacherTimeTable>> getTeacherTimeTable(int organizationId, int teacherId) {
        return mRubixTeacherService.getTeacherTimeTable(organizationId, teacherId);
    }

    /**
     * Same as the teacher call, but keyed by class and division instead of organization and
     * teacher.
     */
    public Observable<List<TeacherTimeTable>> getClassTimetable(int classId, int divisionId) {
        return mRubixTeacherService.getClassTimetable(classId, divisionId);
    }
}
