/*
 * Keeps staff information details in a DAO from InMemDatabase, replacing the whole set on each
 * insert and exposing a count and an Observable of all rows.
 */
package com.welrozo.android.handler;

import android.content.Context;

import com.welrozo.android.dao.StaffInfoDetailDao;
import com.welrozo.android.db.InMemDatabase;
import com.welrozo.android.model.StaffInformationModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StaffInformationHandler {

    private static final String TAG = "StaffInformationHandler";
    private StaffInfoDetailDao mStaffInfoDao;
    private HashMap<String, String> staffDataMap = new HashMap<>();
    private HashMap<String, String> monthMap = new HashMap<>();
    List<StaffInformationModel> staffList = new ArrayList<>();
    List<StaffInformationModel> staffInformationModelList = new ArrayList<>();
    int monthInt;

    public StaffInformationHandler(Context mContext) {
        InMemDatabase messageDB = InMemDatabase.getInMemoryDatabse(mContext);
        mStaffInfoDao = messageDB.staffInfoDetailDao();
    }


    /**
     * deleteAllStaffInfo runs before the size check, so a null or empty list still clears every
     * stored row; otherwise each model is inserted one call at a time.
     */
    public void insertStaffInfo(List<StaffInformationModel> staffInfoModelList) {
        deleteAllStaffInfo();
        if (staffInfoModelList != null && staffInfoModelList.size() > 0) {
            for (int i = 0; i < staffInfoModelList.size(); i++) {
                mStaffInfoDao.insertStaffInfoDetail(staffInfoModelList.get(i));
            }
        }
    }

    public void deleteAllStaffInfo() {
        mStaffInfoDao.deleteAllStaffInfo();
    }

    /**
     * The count comes from the DAO's getDownloadCount query rather than from the list returned by
     * getStaffInfoList.
     */
    public int getStaffCount() {
        return mStaffInfoDao.getDownloadCount();
    }


    public Observable<List<StaffInformationModel>> getStaffInfoList() {
        return mStaffInfoDao.getAllStaffInfo();
    }
}
