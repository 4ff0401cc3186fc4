/*
 * Holds the service passed to its constructor and hands that same instance to each view model it
 * creates; VideosViewModel receives it wrapped in a new VideoRepository. create tests the
 * requested class against each known type in turn and throws IllegalArgumentException for any
 * other type.
 */
package com.welrozo.android.activity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welrozo.android.model.SocialLoginViewModel;
import com.welrozo.android.model.viewmodel.RegistrationViewModel;
import com.welrozo.android.repository.VideoRepository;
import com.welrozo.android.service.RubixTotalService;
import com.welrozo.android.viewmodel.ScreenTimeViewModel;
import com.welrozo.android.viewmodel.VideosViewModel;

/**
 * Builds the view models that take the app's service (parent side, staff app-time report).
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final RubixTotalService mRubixTotalService;

    public ViewModelFactory(RubixTotalService rubixTotalService) {
        this.mRubixTotalService = rubixTotalService;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true when the requested class is the listed class or one of its
        // supertypes. For example, asking for ViewModel.class itself matches here first and
        // returns a RegistrationViewModel.
        if (modelClass.isAssignableFrom(RegistrationViewModel.class)) {
            return (T) new RegistrationViewModel(mRubixTotalService);
        }
        if (modelClass.isAssignableFrom(SocialLoginViewModel.class)) {
            return (T) new SocialLoginViewModel(mRubixTotalService);
        }
        if (modelClass.isAssignableFrom(VideosViewModel.class)) {
            return (T) new VideosViewModel(new VideoRepository(mRubixTotalService));
        }
        if (modelClass.isAssignableFrom(ScreenTimeViewModel.class)) {
            return (T) new ScreenTimeViewModel(mRubixTotalService);
        }
        // Any class not matched above ends here, including unrelated ViewModel subclasses.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
