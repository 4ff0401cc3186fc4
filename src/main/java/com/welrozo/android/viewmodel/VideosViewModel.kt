package com.welrozo.android.viewmodel

import androidx.lifecycle.ViewModel

import com.welrozo.android.entity.ClassSubjectTopic
import com.welrozo.android.repository.VideoRepository

import io.reactivex.Observable

import timber.log.Timber

class VideosViewModel(private val userRepository: VideoRepository) : ViewModel() {

    fun getClassSubjectTopicVideos(org: Int, classId: Int, classSubjectId: Int): Observable<List<ClassSubjectTopic>> {
        // The list is flattened, sorted and collected back, so one sorted list is emitted per
        // source list emission.
        val classSubjectTopicVideosObs: Observable<List<ClassSubjectTopic>> = userRepository.getClassSubjectTopicVideosFromApi(org, classId, classSubjectId)
                .flatMapIterable { it }
                .sorted { o1, o2 ->
                    Timber.d("Sorting topics data...")
                    // Items whose contentMasterId is 0 compare equal to everything, so they leave
                    // the order inconsistent rather than sorting first or last. For example, ids
                    // 5, 0, 3 can come out in either order around the 0.
                    if (o1.contentMasterId != 0 && o2.contentMasterId != 0)
                        // Subtraction gives the sign of the comparison; ids 7 and 3 give 4,
                        // placing 3 first.
                        o1.contentMasterId - o2.contentMasterId
                    else
                        0
                }.toList().toObservable()

        return classSubjectTopicVideosObs

    }

    fun getContentForClassSubject(className: String, subject: String): Observable<List<ClassSubjectTopic>> {
        val classSubjectTopicVideosObs: Observable<List<ClassSubjectTopic>> = userRepository.getContentForClassSubject(className, subject)
                .flatMapIterable { it }
                .sorted { o1, o2 ->
                    Timber.d("Sorting topics data...")
                    // The same zero rule as above applies, so items with id 0 are not given a
                    // fixed position.
                    if (o1.contentMasterId != 0 && o2.contentMasterId != 0)
                        o1.contentMasterId - o2.contentMasterId
                    else
                        0
                }.toList().toObservable()

        return classSubjectTopicVideosObs

    }

    fun getContentClassesForPublisher(publisher: String): Observable<MutableMap<String, MutableList<String>>> {
        return userRepository.getContentClassesForPublisher(publisher)
    }



}
