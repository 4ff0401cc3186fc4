/*
 * Wraps the teacher-service API for follow-up records and contact message templates. Each public
 * method forwards its arguments to one rApi call and returns that call's Observable as is, so
 * threading, retries and error handling are left to the subscriber.
 */
package com.welrozo.android.repository

import com.fernandocejas.frodo.annotation.RxLogObservable
import com.welrozo.android.dao.FollowupDao
import com.welrozo.android.entity.FollowUpModel
import com.welrozo.android.model.template.CommunicationMessageModel
import com.welrozo.android.service.RubixTeacherService
import io.reactivex.Observable

class FollowupRepository(
        val rApi: RubixTeacherService,
        val followupDao: FollowupDao
) {
    lateinit var cachedFollowups : List<FollowUpModel>

    @RxLogObservable
    fun getFollowups(orgId: Int): Observable<MutableList<FollowUpModel>> {
    // Always goes to the API through getFollowupsFromApi; nothing is read from or written to a
    // local store on this path.
    return getFollowupsFromApi(orgId)
   }

    fun getSrmFollowups(userId: Int, limit: Int): Observable<MutableList<FollowUpModel>> {
        return rApi.getSrmFollowups(userId,limit)
    }

    private fun getFollowupsFromApi(orgId: Int): Observable<MutableList<FollowUpModel>> {
        return rApi.getFollowups(orgId)
    }

     fun submitFollowups(model: FollowUpModel): Observable<Map<Any,Any>> {
        // The cast is unchecked for the generic key and value types, so a mismatch shows up only
        // when a subscriber reads the map's entries.
        @Suppress("UNCHECKED_CAST")
        return  rApi
            .submitFollowups(model) as Observable<Map<Any,Any>>
    }
    fun getContactTemplate(inputMap: Map<String, String>): Observable<MutableList<CommunicationMessageModel>> {
        return rApi.getContactMessageTemplate(inputMap)
    }
}
