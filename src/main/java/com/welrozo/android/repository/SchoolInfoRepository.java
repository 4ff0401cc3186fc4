/*
 * Gives the school screens one place to reach both the REST service and the local school table.
 * The network methods return service Observables untouched. Local listing, searching, counting and
 * raw queries go through SchoolInformationHandler. Server results are stored locally only when a
 * caller passes them to insertSchoolInfoModel.
 */
package com.welrozo.android.repository;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.akshardham.R;
import com.welrozo.android.dao.SchoolInfoDao;
import com.welrozo.android.db.InMemDatabase;
import com.welrozo.android.handler.SchoolInformationHandler;
import com.welrozo.android.model.SchoolInfoModel;
import com.welrozo.android.service.RubixTeacherService;
import com.welrozo.android.sync.RTRestClient;
import com.welrozo.android.util.RTSessionManager;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

public class SchoolInfoRepository {

    SchoolInfoDao schoolInfoDao;
    RubixTeacherService mRubixTeacherService;
    private CompositeDisposable mDisposables;
    private RTSessionManager sessionManager;
    SchoolInformationHandler schoolInformationHandler;


    public SchoolInfoRepository(Context context) {


        InMemDatabase inMemoryDatabse = InMemDatabase.getInMemoryDatabse(context);
        schoolInfoDao = inMemoryDatabse.schoolInfoDao();
        // The service is built from the same url string resource as in CardsRepository, so the
        // Context must be able to resolve it.
        mRubixTeacherService = new RTRestClient(context.getString(R.string.url), true).getService();
        mDisposables = new CompositeDisposable();
        sessionManager = new RTSessionManager(context);
        schoolInformationHandler = new SchoolInformationHandler(context);
    }

    public Observable<List<SchoolInfoModel>> getSchoolList(int id) {
        return mRubixTeacherService.getSchoolInfo(id);
    }

    public Observable<List<SchoolInfoModel>> getSchoolListV2(int id) {
        return mRubixTeacherService.getSchoolInfoV2(id);
    }

    /**
     * Calls the service with two empty strings instead of an id.
     */
    public Observable<List<SchoolInfoModel>> getAllSchoolList() {
        return mRubixTeacherService.getAllSchoolInfo("","");
    }

    public Observable<List<SchoolInfoModel>> getAllLocalSchools() {
        return schoolInformationHandler.getSchoolInfoList();
    }

    /**
     * Filtering on school type, state, region and city happens in local storage, so the results
     * cover only schools stored earlier through insertSchoolInfoModel.
     */
    public Observable<List<SchoolInfoModel>> searchSchool(String schoolType, String stateName,String region,String cityName){
        return schoolInformationHandler.searchSchool(schoolType, stateName, region, cityName);
    }

    /**
     * The list goes to the handler's insertStaffInfo method, which here receives school models.
     */
    public void insertSchoolInfoModel(List<SchoolInfoModel> schoolInfoModelList){
        schoolInformationHandler.insertStaffInfo(schoolInfoModelList);
    }

    /**
     * The count comes from the local table, not the server.
     */
    public int getSchoolCount(){
        return schoolInformationHandler.getSchoolCount();
    }

    public Observable<String> setSRMRole(Map<String,String> data){
        return mRubixTeacherService.setSRMRole(data);
    }

    public Observable<Integer> addNewSchool(Map<String,String> data){
        return mRubixTeacherService.addNewSchool(data);
    }

    public Observable<Integer> addNewSchoolV2(Map<String,String> data){
        return mRubixTeacherService.addNewSchoolV2(data);
    }


    /**
     * The caller builds the query. The result is returned directly rather than as an Observable,
     * so the work happens during this call.
     */
    public List<SchoolInfoModel> getSchools(SupportSQLiteQuery query){
        return schoolInformationHandler.getSchools(query);
    }
}
