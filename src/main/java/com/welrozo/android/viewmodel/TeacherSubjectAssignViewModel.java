package com.welrozo.android.viewmodel;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.service.RubixTeacherService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Saves and reads the subjects assigned to a teacher. Built through RTViewModelFactory, which
 * supplies the service.
 */
public class TeacherSubjectAssignViewModel extends ViewModel {
    private RubixTeacherService mRubixTeacherService;

    /**
     * The service is this class's only state.
     */
    public TeacherSubjectAssignViewModel(RubixTeacherService mRubixTeacherService) {
        this.mRubixTeacherService = mRubixTeacherService;
    }

    /**
     * The map goes to postTeacherSubject unchanged; the subscriber picks the threads.
     */
    public Observable<String> postTeacherSubjectAssign(Map<String, String> request) {
        return mRubixTeacherService.postTeacherSubject(request);
    }

    /** The ids of the subjects assigned to the teacher with this server id. */
    public Observable<List<Integer>> getAssignSubjectToTeacher(int teacherId) {
        // Emits the whole list of subject ids at once, not one id at a time.
        return mRubixTeacherService.getAssignSubjectToTeacher(teacherId);
    }
}
