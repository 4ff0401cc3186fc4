/*
 * Forwards screen-time and time-spend report queries to the service supplied at construction; each
 * method passes its string map through and returns the service Observable without transforming or
 * subscribing to it.
 */
package com.welrozo.android.viewmodel

import androidx.lifecycle.ViewModel

import com.welrozo.android.model.AppTimeSpendReportModelData
import com.welrozo.android.models.AppScreenTimeDetails
import com.welrozo.android.service.RubixTotalService

import io.reactivex.Observable

class ScreenTimeViewModel : ViewModel {

    lateinit var mRubixService: RubixTotalService

    constructor(service: RubixTotalService) {
        mRubixService = service
    }

    /**
     * The declared list type is nullable, so subscribers should check for a null list as well as
     * an empty one.
     */
    fun getDailyTimeSpend(inputMap: Map<String, String>): Observable<MutableList<AppTimeSpendReportModelData>?> {
        return mRubixService.getDailyTimeSpend(inputMap)
    }

    fun getScreenRecordsDetails(inputMap: Map<String, String>): Observable<MutableList<AppScreenTimeDetails>?> {
        return mRubixService.getScreenRecordsDetails(inputMap)
    }

    fun getTeacherSpendDetails(inputMap: Map<String, String>): Observable<MutableList<AppTimeSpendReportModelData>?> {
        return mRubixService.getTeacherSpendDetails(inputMap)
    }

}
