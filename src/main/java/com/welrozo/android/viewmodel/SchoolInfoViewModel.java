/*
 * Gives school screens one entry point to the school repository rather than the teacher service.
 * Most methods return Observables, for paged, user-keyed, search and full school lists and for
 * writes such as adding a school or setting an SRM role. insertSchoolInfoModel stores a list
 * without returning anything, while getSchoolCount and getAllSchool hand back their results
 * directly.
 */
package com.welrozo.android.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.welrozo.android.model.SchoolInfoModel;
import com.welrozo.android.repository.SchoolInfoRepository;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SchoolInfoViewModel extends ViewModel {
    SchoolInfoRepository mSchoolInfoRepository;

    public SchoolInfoViewModel(SchoolInfoRepository schoolInfoRepository) {
        this.mSchoolInfoRepository = schoolInfoRepository;
    }

    public Observable<List<SchoolInfoModel>> getSchoolInfo(int page) {
        return mSchoolInfoRepository.getSchoolList(page);
    }

    public Observable<List<SchoolInfoModel>> getSchoolInfoV2(int userId) {
        return mSchoolInfoRepository.getSchoolListV2(userId);
    }

    public Observable<List<SchoolInfoModel>> getAllSchoolInfo() {
        return mSchoolInfoRepository.getAllSchoolList();
    }

    public Observable<List<SchoolInfoModel>> getAllLocalSchools() {
        return mSchoolInfoRepository.getAllLocalSchools();
    }

    public void insertSchoolInfoModel(List<SchoolInfoModel> schoolInfoModel) {
        mSchoolInfoRepository.insertSchoolInfoModel(schoolInfoModel);
    }

    /**
     * Returns a plain int rather than an Observable, so the repository call runs on whichever
     * thread invokes this method.
     */
    public int getSchoolCount() {
        return mSchoolInfoRepository.getSchoolCount();
    }

    public Observable<String> setSRMRole(Map<String, String> map) {
        return mSchoolInfoRepository.setSRMRole(map);
    }

    public Observable<Integer> addNewSchool(Map<String, String> map) {
        return mSchoolInfoRepository.addNewSchool(map);
    }

    public Observable<Integer> addNewSchoolV2(Map<String, String> map) {
        return mSchoolInfoRepository.addNewSchoolV2(map);
    }

    /**
     * All four parameters are strings, including page and the two flags, and they reach the
     * repository in the same order without being parsed here.
     */
    public Observable<List<SchoolInfoModel>> searchSchool(String page, String search, String isFilter, String isSpoc) {
        return mSchoolInfoRepository.searchSchool(page,search,isFilter,isSpoc);
    }

    /**
     * Takes a prebuilt SupportSQLiteQuery and returns the list synchronously, so the caller is
     * responsible for building the query and choosing the thread.
     */
    public List<SchoolInfoModel> getAllSchool(SupportSQLiteQuery query) {
        return mSchoolInfoRepository.getSchools(query);
    }
}
