/*
 * Exposes follow-up and contact-template calls by handing each request to the injected repository
 * and returning its Observable unchanged, so threading and subscription are left to the caller.
 */
package com.welrozo.android.viewmodel

import androidx.lifecycle.ViewModel

import com.welrozo.android.entity.FollowUpModel
import com.welrozo.android.model.template.CommunicationMessageModel
import com.welrozo.android.repository.FollowupRepository

import io.reactivex.Observable

class FollowupViewModel(private val followupRepository: FollowupRepository) : ViewModel() {

    fun getFollowups(orgId:Int): Observable<out List<FollowUpModel>> {
        return followupRepository.getFollowups(orgId)
    }

    /**
     * The ids and the limit pass through unchecked, so any rule on their range rests with the
     * repository.
     */
    fun getSrmFollowups(userId:Int,limit:Int): Observable<out List<FollowUpModel>> {
        return followupRepository.getSrmFollowups(userId,limit)
    }

    fun submitFollowups(followup:FollowUpModel): Observable<Map<Any, Any>> {
        return followupRepository.submitFollowups(followup)
    }

    fun getContactTemplate(inputMap: Map<String, String>): Observable<MutableList<CommunicationMessageModel>> {
        return followupRepository.getContactTemplate(inputMap)
    }

}
