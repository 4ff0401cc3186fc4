/*
 * ViewModel that gives report screens their data from an injected CardsRepository. Most methods
 * pass their arguments straight to the repository and return its RxJava stream or value unchanged.
 * loadShareEnquiryCard reduces each result map to one entry. getUserLive is the only method that
 * subscribes by itself: it pushes the loaded user into a LiveData. The repository comes only
 * through the constructor, so whatever creates this ViewModel must supply it.
 */
package com.welrozo.android.activity.ui.misreport;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welrozo.android.entity.ParentDownloadDetail;
import com.welrozo.android.entity.User;
import com.welrozo.android.model.AppWeekTimeSpend;
import com.welrozo.android.model.StaffInformationModel;
import com.welrozo.android.model.adminreports.AdminReport;
import com.welrozo.android.model.adminreports.ShareEnquiryDetail;
import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.repository.CardsRepository;
import com.welrozo.android.util.Log;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardsViewModel extends ViewModel {


    //entity
    MutableLiveData<User> mUser;

    private final CardsRepository cardsRepository;

    public CardsViewModel(CardsRepository cardsRepository) {
        this.cardsRepository = cardsRepository;
    }
    public Observable<String> loadShareEnquiryCard(int userId, String academicYear) {
        // Keeps only the "share_enquiry_total_count" value of each map; if that key is missing the
        // lambda returns null, and RxJava 2 turns that into a NullPointerException error.
        return cardsRepository.getShareEnquiryCount(userId, academicYear)
                .map(result -> result.get("share_enquiry_total_count"));
    }

    public Observable<HashMap<String, String>> loadApprovalCount(int userId) {
        return cardsRepository.getApprovalCount(userId);
    }

    public Observable<Map> loadFeeCollection(int userId, String academicYear) {
        return cardsRepository.getTotalFeeCollection(userId, academicYear);
    }

    public Observable<Map> loadSmileyReport(int userId) {
        return cardsRepository.getLoadSmileyReport(userId);
    }

    public Observable<Map> loadTeacherWorkLoadWeeklyReport(int userId, String academicYear) {
        return cardsRepository.getLoadTeacherWorkLoadWeeklyReport(userId, academicYear);
    }

    public Maybe<User> getUser(int userId) {
        return cardsRepository.getCurrentUser(userId);
    }

    /**
     * Each call subscribes again and loads the user with id 1 into the same LiveData.
     */
    MutableLiveData<User> getUserLive() {
        if (mUser == null) {
            mUser = new MutableLiveData<>();
        }

        // A Maybe that completes empty posts nothing, so observers keep the previous value; an
        // error is only logged.
        cardsRepository.getCurrentUser(1)
                .subscribeOn(Schedulers.io())
                .subscribe(user -> {
                    // postValue is used because the subscribe callback runs on the io
                    // scheduler; no observeOn is applied.
                    mUser.postValue(user);
                }, e -> {
                    Log.e("f", "f", e);
                }, () -> {

                });
        return mUser;
    }

    public Observable<List<ShareEnquiryDetail>> loadShareEnquiryDetails(int userId, String academicYear) {
        return cardsRepository.loadShareEnquiryDetails(userId, academicYear);
    }

    public Observable<AdminReport> getAdminReport(int userId, String academicYear) {
        return cardsRepository.getAdminReport(userId, academicYear);
    }

    public Observable<ParentDownloadDetail> getParentDownloadDetail(int userId) {
        return cardsRepository.getParentDownloadDetail(userId);
    }

    public Observable<List<TeacherInfoModel>> getStaff(int branchId) {
        return cardsRepository.getStaff(branchId);
    }

    public void storeTeacher(List<TeacherInfoModel> data) {
        cardsRepository.storeTeacher(data);
    }

    /**
     * Returns a plain int on the calling thread, unlike the stream-returning methods.
     */
    public int activeTeacherCount() {
        return cardsRepository.activeTeacherCount();
    }

    public int inactiveTeacherCount() {
        return cardsRepository.inactiveTeacherCount();
    }

    public Observable<List<StaffInformationModel>> getStaffInfo(int userId) {
        return cardsRepository.getStaffInfo(userId);
    }

    public void deleteInsertStaffData(List<StaffInformationModel> data) {
        cardsRepository.deleteInsertStaffData(data);
    }

    public Observable<List<AppWeekTimeSpend>> getTotalSchoolCount(Map<String, String> params) {
        return cardsRepository.getTotalSchoolCount(params);
    }
}
