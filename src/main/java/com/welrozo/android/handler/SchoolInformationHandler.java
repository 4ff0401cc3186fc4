/*
 * Wraps the school info DAO of the database returned by InMemDatabase, so callers can replace,
 * count, list and search school records.
 */
package com.welrozo.android.handler;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.welrozo.android.dao.SchoolInfoDao;
import com.welrozo.android.db.InMemDatabase;
import com.welrozo.android.model.SchoolInfoModel;

import io.reactivex.Observable;

import java.util.List;

public class SchoolInformationHandler {
    SchoolInfoDao mSchoolInfoDao;

    public SchoolInformationHandler(Context context) {
        InMemDatabase mInMemDatabase = InMemDatabase.getInMemoryDatabse(context);
        mSchoolInfoDao = mInMemDatabase.schoolInfoDao();
    }

    /**
     * Replaces the stored schools: all rows are always deleted first, so a null or empty list
     * leaves the table empty, and the new rows are then inserted one at a time in list order.
     */
    public void insertStaffInfo(List<SchoolInfoModel> schoolInfoList) {
        deleteAllSchoolInfo();
        if (schoolInfoList != null && schoolInfoList.size() > 0) {
            for (int index = 0; index < schoolInfoList.size(); index++) {
                mSchoolInfoDao.insertSchoolInfoModel(schoolInfoList.get(index));
            }
        }
    }

    public void deleteAllSchoolInfo() {
        mSchoolInfoDao.deleteSchoolInfoModel();
    }

    public int getSchoolCount() {
        return mSchoolInfoDao.getCountSchool();
    }

    public Observable<List<SchoolInfoModel>> getSchoolInfoList() {
        return mSchoolInfoDao.getAllSchoolList();
    }

    /**
     * The four filters go to the DAO exactly as given, with no trimming or null checks here.
     */
    public Observable<List<SchoolInfoModel>> searchSchool(String name, String state, String distance, String gender) {
        return mSchoolInfoDao.searchSchool(name, state, distance, gender);
    }
    public List<SchoolInfoModel> getSchools(SupportSQLiteQuery query) {
        return mSchoolInfoDao.getSchools(query);
    }
}
