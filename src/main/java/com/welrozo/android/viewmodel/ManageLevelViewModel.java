/*
 * Groups level management and school lookups for one screen, each method forwarding its arguments
 * unchanged to the teacher service. Levels are read a page at a time for a given school and
 * created from a key-value map, and assignPrinciple and assignSpoc take the same map shape.
 */
package com.welrozo.android.viewmodel;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.model.LevelModel;
import com.welrozo.android.model.SchoolInfoModel;
import com.welrozo.android.service.RubixTeacherService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ManageLevelViewModel extends ViewModel {
    RubixTeacherService mRubixTeacherService;

    public ManageLevelViewModel(RubixTeacherService mRubixTeacherService) {
        this.mRubixTeacherService = mRubixTeacherService;
    }

    /**
     * Argument order is page first, then school id, matching the service call; swapping two ints
     * here would compile yet query the wrong data.
     */
    public Observable<List<LevelModel>> getLevelList(int page, int school_id) {
        return mRubixTeacherService.getLevelList(page, school_id);
    }

    public Observable<String> postLevel(Map<String, String> map) {
        return mRubixTeacherService.postLevel(map);
    }

    public Observable<String> assignPrinciple(Map<String, String> map) {
        return mRubixTeacherService.assignPrinciple(map);
    }

    public Observable<String> assignSpoc(Map<String, String> map) {
        return mRubixTeacherService.assignSpoc(map);
    }

    /**
     * This call is keyed by page, while getSchoolInfoV2 below is keyed by user id, and each goes
     * to its own service method.
     */
    public Observable<List<SchoolInfoModel>> getSchoolInfo(int page) {
        return mRubixTeacherService.getSchoolInfo(page);
    }

    public Observable<List<SchoolInfoModel>> getSchoolInfoV2(int userId) {
        return mRubixTeacherService.getSchoolInfoV2(userId);
    }
}
