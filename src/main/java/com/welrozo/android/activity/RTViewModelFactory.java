/*
 * Builds view models for ViewModelProvider, passing each one the single dependency it needs from
 * the fields set by the constructor used. create tests the requested class against a fixed list of
 * view model types in order and builds a new instance of the first one that matches. Most types
 * receive the teacher service. CardsViewModel, ParentLeaderViewModel and StaffViewModel share the
 * cards repository. SchoolInfoViewModel gets the school info repository, FollowupViewModel the
 * follow-up repository, and MainDashboardViewModel both the service and the template handler. A
 * class that matches none of them ends in IllegalArgumentException.
 */
package com.welrozo.android.activity;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welrozo.android.activity.ui.misreport.CardsViewModel;
import com.welrozo.android.activity.ui.misreport.MISReportViewModel;
import com.welrozo.android.activity.ui.misreport.ParentLeaderViewModel;
import com.welrozo.android.activity.ui.misreport.StaffViewModel;
import com.welrozo.android.activity.ui.misreport.TeacherTimelineViewModel;
import com.welrozo.android.datasource.TimelineDataSourceFactory;
import com.welrozo.android.db.InMemDatabase;
import com.welrozo.android.handler.TemplateHandler;
import com.welrozo.android.repository.CardsRepository;
import com.welrozo.android.repository.FollowupRepository;
import com.welrozo.android.repository.SchoolInfoRepository;
import com.welrozo.android.service.RubixTeacherService;
import com.welrozo.android.viewmodel.ClassTeacherViewModel;
import com.welrozo.android.viewmodel.ContactTeacherViewModel;
import com.welrozo.android.viewmodel.CreateTimeTableViewModel;
import com.welrozo.android.viewmodel.EditSchoolInfoViewModel;
import com.welrozo.android.viewmodel.FollowupViewModel;
import com.welrozo.android.viewmodel.MainDashboardViewModel;
import com.welrozo.android.viewmodel.ManageAcademicYearViewModel;
import com.welrozo.android.viewmodel.ManageBoardViewModel;
import com.welrozo.android.viewmodel.ManageFeatureViewModel;
import com.welrozo.android.viewmodel.ManageLevelViewModel;
import com.welrozo.android.viewmodel.OrganizationActivityViewModel;
import com.welrozo.android.viewmodel.PoFormViewModel;
import com.welrozo.android.viewmodel.PoPaymentReceiptViewModel;
import com.welrozo.android.viewmodel.SchoolInfoViewModel;
import com.welrozo.android.viewmodel.StaffInfoViewModel;
import com.welrozo.android.viewmodel.StudentTeacherViewModel;
import com.welrozo.android.viewmodel.TeacherSubjectAssignViewModel;
import com.welrozo.android.viewmodel.TimeTableViewModel;
import com.welrozo.android.viewmodel.ViewTimeTableViewModel;

public class RTViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Handed to most view models built by create; null when the timeline-only constructor is used.
     */
    private RubixTeacherService mRubixTeacherService;
    /**
     * One instance is shared by every CardsViewModel, ParentLeaderViewModel and StaffViewModel
     * created by this factory.
     */
    private CardsRepository cardsRepository;
    private FollowupRepository followupRepository;
    /**
     * Used only for TeacherTimelineViewModel.
     */
    private TimelineDataSourceFactory timelineDataSourceFactory;
    private SchoolInfoRepository schoolInfoRepository;
    /**
     * Needed only by MainDashboardViewModel.
     */
    private TemplateHandler templateHandler;

    /**
     * Sets up the service, the repositories and the template handler. timelineDataSourceFactory
     * stays null, so TeacherTimelineViewModel gets a null source from this instance.
     */
    public RTViewModelFactory(Context mContext, RubixTeacherService mRubixTeacherService, InMemDatabase mInMemDatabase) {
        // mInMemDatabase must be non-null, since the follow-up repository is built from its
        // followupDao.
        this.mRubixTeacherService = mRubixTeacherService;
        cardsRepository = new CardsRepository(mContext);
        followupRepository = new FollowupRepository(mRubixTeacherService, mInMemDatabase.followupDao());
        schoolInfoRepository = new SchoolInfoRepository(mContext);
        templateHandler = new TemplateHandler(mContext);
    }

    /**
     * Only timelineDataSourceFactory is set. The service, all repositories and the template
     * handler stay null, so only TeacherTimelineViewModel is built with real input.
     */
    public RTViewModelFactory(TimelineDataSourceFactory timelineDataSourceFactory) {
        this.timelineDataSourceFactory = timelineDataSourceFactory;
    }

    /**
     * The cast to T is unchecked. Each branch casts only after modelClass.isAssignableFrom
     * confirmed that an instance of the built class fits the requested type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true when modelClass is the listed class or one of its supertypes.
        // This makes the order of the checks matter: a request for ViewModel.class itself matches
        // this first branch.
        if (modelClass.isAssignableFrom(MISReportViewModel.class)) {
            return (T) new MISReportViewModel(mRubixTeacherService);
        }

        if(modelClass.isAssignableFrom(CardsViewModel.class)){
            // Each call builds a new view model. Reuse across configuration changes comes from the
            // ViewModelProvider that calls create.
            return (T) new CardsViewModel(cardsRepository);
        }

        if(modelClass.isAssignableFrom(TeacherTimelineViewModel.class)){
            return (T) new TeacherTimelineViewModel(timelineDataSourceFactory);
        }

        if(modelClass.isAssignableFrom(ClassTeacherViewModel.class)){
            return (T) new ClassTeacherViewModel(mRubixTeacherService);
        }

        if(modelClass.isAssignableFrom(TeacherSubjectAssignViewModel.class)){
            return (T) new TeacherSubjectAssignViewModel(mRubixTeacherService);
        }

        if(modelClass.isAssignableFrom(CreateTimeTableViewModel.class)){
            return (T) new CreateTimeTableViewModel(mRubixTeacherService);
        }

        if(modelClass.isAssignableFrom(ViewTimeTableViewModel.class)){
            return (T) new ViewTimeTableViewModel(mRubixTeacherService);
        }

        if(modelClass.isAssignableFrom(ManageFeatureViewModel.class)){
            return (T) new ManageFeatureViewModel(mRubixTeacherService);
        }

        if(modelClass.isAssignableFrom(SchoolInfoViewModel.class)){
            return (T) new SchoolInfoViewModel(schoolInfoRepository);
        }

        if(modelClass.isAssignableFrom(ManageLevelViewModel.class)){
            return (T) new ManageLevelViewModel(mRubixTeacherService);
        }

        if(modelClass.isAssignableFrom(EditSchoolInfoViewModel.class)){
            return (T) new EditSchoolInfoViewModel(mRubixTeacherService);
        }

        if(modelClass.isAssignableFrom(ManageBoardViewModel.class)){
            return (T) new ManageBoardViewModel(mRubixTeacherService);
        }

        if(modelClass.isAssignableFrom(ManageAcademicYearViewModel.class)){
            return (T) new ManageAcademicYearViewModel(mRubixTeacherService);
        }

        if(modelClass.isAssignableFrom(ManageLevelViewModel.class)){
            return (T) new ManageLevelViewModel(mRubixTeacherService);
        }

        if(modelClass.isAssignableFrom(PoFormViewModel.class)){
            return (T) new PoFormViewModel(mRubixTeacherService);
        }

        if(modelClass.isAssignableFrom(ParentLeaderViewModel.class)){
            return (T) new ParentLeaderViewModel(cardsRepository);
        }

        if(modelClass.isAssignableFrom(StaffInfoViewModel.class)){
            return (T) new StaffInfoViewModel(mRubixTeacherService);
        }

        if(modelClass.isAssignableFrom(TimeTableViewModel.class)){
            return (T) new TimeTableViewModel(mRubixTeacherService);
        }

        if(modelClass.isAssignableFrom(MainDashboardViewModel.class)){
            // Receives two of the stored dependencies; with the timeline-only constructor both are
            // null.
            return (T) new MainDashboardViewModel(mRubixTeacherService, templateHandler);
        }

        if(modelClass.isAssignableFrom(ContactTeacherViewModel.class)){
            return (T) new ContactTeacherViewModel(mRubixTeacherService);
        }

        if(modelClass.isAssignableFrom(StaffViewModel.class)){
            return (T) new StaffViewModel(cardsRepository);
        }

        if(modelClass.isAssignableFrom(FollowupViewModel.class)){
            return (T) new FollowupViewModel(followupRepository);
        }

        if(modelClass.isAssignableFrom(StudentTeacherViewModel.class)){
            return (T) new StudentTeacherViewModel(mRubixTeacherService);
        }

        if(modelClass.isAssignableFrom(OrganizationActivityViewModel.class)){
            return (T) new OrganizationActivityViewModel(mRubixTeacherService);
        }
        if(modelClass.isAssignableFrom(PoPaymentReceiptViewModel.class)){
            return (T) new PoPaymentReceiptViewModel(mRubixTeacherService);
        }
        if(modelClass.isAssignableFrom(OrganizationActivityViewModel.class)){
            return (T) new OrganizationActivityViewModel(mRubixTeacherService);
        }

        // Reached when the requested class and its subtypes match none of the branches above.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
