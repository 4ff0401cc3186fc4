/*
 * Sends edited school details and an image part to the teacher service in a single call and
 * returns the service's Observable of school records.
 */
package com.welrozo.android.viewmodel;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.model.SchoolInfoModel;
import com.welrozo.android.service.RubixTeacherService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class EditSchoolInfoViewModel extends ViewModel {
    RubixTeacherService mRubixTeacherService;

    public EditSchoolInfoViewModel(RubixTeacherService mRubixTeacherService) {
        this.mRubixTeacherService = mRubixTeacherService;
    }

    /**
     * Both the multipart image part and the map of school models are passed on exactly as
     * received, and the result list comes straight from the service.
     */
    public Observable<List<SchoolInfoModel>> postSchoolInfo(MultipartBody.Part image, Map<String, SchoolInfoModel> schoolInfoModel) {
        return mRubixTeacherService.postSchoolInfo(image, schoolInfoModel);
    }
}
