/*
 * Wraps CardsRepository for staff screens: the sync report for an organisation comes back as an
 * Observable for the caller to subscribe to, while the active and inactive teacher lists are
 * returned directly on the calling thread.
 */
package com.welrozo.android.activity.ui.misreport;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.entity.StaffInfoModel;
import com.welrozo.android.model.TeacherAppSyncReport;
import com.welrozo.android.repository.CardsRepository;

import io.reactivex.Observable;

import java.util.List;

public class StaffViewModel extends ViewModel {

    private final CardsRepository cardsRepository;

    public StaffViewModel(final CardsRepository cardsRepository) {
        this.cardsRepository = cardsRepository;
    }

    public Observable<List<TeacherAppSyncReport>> getTeacherAppSyncReport(int orgId) {
        return cardsRepository.getStaffSyncReport(orgId);
    }

    /**
     * Not wrapped in an Observable, so any repository work runs on the thread that calls this.
     */
    public List<StaffInfoModel> getActiveTeacherInfo() {
        return cardsRepository.getActiveTeacherInfo();
    }

    public List<StaffInfoModel> getInactiveTeacherInfo() {
        return cardsRepository.getInactiveTeacherInfo();
    }

}
