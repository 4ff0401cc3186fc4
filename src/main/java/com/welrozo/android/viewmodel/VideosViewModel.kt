package com.welrozo.android.viewmodel

import androidx.lifecycle.ViewModel

import com.welrozo.android.entity.ClassSubjectTopic
import com.welrozo.android.repository.VideoRepository

import io.reactivex.Observable

import timber.log.Timber

class VideosViewModel(private val videoRepository: VideoRepository) : ViewModel() {

    fun getClassSubjectTopicVideos(org: Int, classId: Int, classSubjectId: Int): Observable<List<ClassSubjectTopic>> {
        // The list is flattened, sorted and collected back, so one sorted list is emitted per
        // source list emission.
        return videoRepository.getClassSubjectTopicVideosFromApi(org, classId, classSubjectId)
                .flatMapIterable { it }
                .sorted { o1, o2 ->
                    Timber.d("Sorting topics data...")
                    // Items whose contentMasterId is 0 sort after all others, keeping the order
                    // consistent. For example, ids 5, 0, 3 come out as 3, 5, 0.
                    if (o1.contentMasterId != 0 && o2.contentMasterId != 0)
                        // compareTo gives the sign of the comparison; ids 7 and 3 give a
                        // positive result, placing 3 first.
                        o1.contentMasterId.compareTo(o2.contentMasterId)
                    else
                        (o1.contentMasterId == 0).compareTo(o2.contentMasterId == 0)
                }.toList().toObservable()

    }

    fun getContentForClassSubject(className: String, subject: String): Observable<List<ClassSubjectTopic>> {
        return videoRepository.getContentForClassSubject(className, subject)
                .flatMapIterable { it }
                .sorted { o1, o2 ->
                    Timber.d("Sorting topics data...")
                    // The same zero rule as above applies, so items with id 0 sort after all
                    // others.
                    if (o1.contentMasterId != 0 && o2.contentMasterId != 0)
                        o1.contentMasterId.compareTo(o2.contentMasterId)
                    else
                        (o1.contentMasterId == 0).compareTo(o2.contentMasterId == 0)
                }.toList().toObservable()

    }

    fun getContentClassesForPublisher(publisher: String): Observable<MutableMap<String, MutableList<String>>> {
        return videoRepository.getContentClassesForPublisher(publisher)
    }



}
