/*
 * Lifecycle ViewModel that hands a login request to the injected service and returns its
 * Observable unchanged, leaving subscription and threading to the caller.
 */
package com.welrozo.android.model;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.service.RubixTotalService;

import io.reactivex.Observable;

public class SocialLoginViewModel extends ViewModel {

    private final RubixTotalService mRubixTotalService;

    public SocialLoginViewModel(RubixTotalService rubixTotalService) {
        this.mRubixTotalService = rubixTotalService;
    }

    public Observable<SocialAccount> getLoginData(SocialAccount socialAccount) {
        return mRubixTotalService.getLogin(socialAccount);
    }
}
