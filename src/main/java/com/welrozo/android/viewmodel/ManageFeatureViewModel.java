/*
 * Lists feature packages and submits a feature package, both by direct forwarding to the teacher
 * service, with no state kept between the two calls.
 */
package com.welrozo.android.viewmodel;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.model.FeaturePackageModel;
import com.welrozo.android.service.RubixTeacherService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ManageFeatureViewModel extends ViewModel {

    private final RubixTeacherService mRubixTeacherService;

    public ManageFeatureViewModel(RubixTeacherService mRubixTeacherService) {
        this.mRubixTeacherService = mRubixTeacherService;
    }

    public Observable<List<FeaturePackageModel>> getFeaturePackageList() {

        return mRubixTeacherService.getFeaturePackageList();
    }

    /**
     * The public name says list, but the call forwards the map to the service's single
     * postFeaturePackage operation.
     */
    public Observable<String> postFeaturePackageList(Map<String, String> map) {
        return mRubixTeacherService.postFeaturePackage(map);
    }
}
