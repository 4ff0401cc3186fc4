/*
 * Exposes a single call that passes a parameter string to the service given at construction and
 * returns that service's Observable as is, so subscribing, threading and error handling stay with
 * the caller.
 */
package com.welrozo.android.model.viewmodel;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.model.CompositePostDataModel;
import com.welrozo.android.service.RubixTotalService;

import io.reactivex.Observable;

public class RegistrationViewModel extends ViewModel {
    private final RubixTotalService mRubixTotalService;

    public RegistrationViewModel(RubixTotalService rubixService) {
        mRubixTotalService = rubixService;
    }

    public Observable<CompositePostDataModel> getRegistrationData(String params){
        return mRubixTotalService.postDeviceDataObservable(params);
    }
}
