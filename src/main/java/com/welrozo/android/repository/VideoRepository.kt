/*
 * Fetches class-subject topic content and publisher class listings from the total-service API.
 * Each method returns the service's Observable with a doOnNext that logs the size of each emitted
 * collection through Timber and passes the items on unchanged. Nothing is cached, so every
 * subscription issues a new request.
 */
package com.welrozo.android.repository

import com.welrozo.android.entity.ClassSubjectTopic
import com.welrozo.android.service.RubixTotalService
import io.reactivex.Observable
import timber.log.Timber

class VideoRepository(
    val rtotalApi : RubixTotalService
) {

      fun getClassSubjectTopicVideosFromApi(org: Int,classid: Int, classSubjectId : Int) : Observable<MutableList<ClassSubjectTopic>> {
        return rtotalApi.getClassSubjectTopicVideos(org,classid,classSubjectId)
            .doOnNext {
                Timber.d("Dispatching ${it.size} ClassSubjectTopicVideos from API...")
            }
    }
    fun getContentForClassSubject(className: String, classSubjectName : String) : Observable<MutableList<ClassSubjectTopic>> {
        return rtotalApi.getContentForClassSubject(className, classSubjectName)
            .doOnNext {
                Timber.d("Dispatching ${it.size} ClassSubjectTopicVideos from API...")
            }
    }

    /**
     * The emission is a map, so the logged size counts its keys, not the strings inside the lists;
     * for example, two keys holding five strings in total log 2.
     */
    fun getContentClassesForPublisher(publisher: String) : Observable<MutableMap<String, MutableList<String>>> {
        return rtotalApi.getContentClassesForPublisher(publisher)
            .doOnNext {
                Timber.d("Dispatching ${it.size} ClassSubjects from API...")
            }
    }
}
