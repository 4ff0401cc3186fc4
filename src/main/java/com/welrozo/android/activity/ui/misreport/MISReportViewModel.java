/*
 * Passes an organisation id and a date straight to the teacher service, returning Observables for
 * that day's usage report and for its communication counts by category. Building a request does
 * not fetch anything; the caller subscribes and picks the threads. loadAdminReport also records
 * each report that passes through its map step.
 */
package com.welrozo.android.activity.ui.misreport;

import androidx.lifecycle.ViewModel;

import com.welrozo.android.model.adminreports.AdminReport;
import com.welrozo.android.service.RubixTeacherService;
import com.welrozo.android.util.Log;

import io.reactivex.Observable;

import java.util.HashMap;

public class MISReportViewModel extends ViewModel {
    private static final String TAG = "MISReportViewModel";
    private final RubixTeacherService mRubixTeacherService;
    /**
     * Overwritten with each report that reaches the map step of a subscribed loadAdminReport call.
     */
    private AdminReport mAdminReport;
    public MISReportViewModel(final RubixTeacherService rubixTeacherService) {
        mRubixTeacherService = rubixTeacherService;
    }

    public Observable<AdminReport> loadAdminReport(final int orgId, final String date) {
        return mRubixTeacherService.getAdminReport(orgId, date)
                .map(adminReport -> mAdminReport = adminReport);
    }

    public Observable<HashMap<String, String>> loadTotalCommunications(final int orgId, final String date) {
        Log.d(TAG, "loadTotalCommunications - ORGID - " + orgId + " | DATE - " + date);
        // The fragment reads the HOMEWORK, EVENT, NOTICE, MEDIA and CALENDAR keys from this map.
        return mRubixTeacherService.getTotalCommunicationCount(orgId, date);
    }
}
