/*
 * Submits a PO form as a map of arbitrary objects plus one multipart image, forwarding both to the
 * teacher service and returning its Integer Observable.
 */
package com.welrozo.android.viewmodel;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.service.RubixTeacherService;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public class PoFormViewModel extends ViewModel {
    RubixTeacherService mRubixTeacherService;

    public PoFormViewModel(RubixTeacherService mRubixTeacherService) {
        this.mRubixTeacherService = mRubixTeacherService;
    }

    /**
     * Values in body are typed Object and nothing here converts them, so their encoding is left
     * entirely to the service.
     */
    public Observable<Integer> addPoForm(Map<String,Object> body, MultipartBody.Part image) {
        return mRubixTeacherService.addPoForm(body,image);
    }
}
