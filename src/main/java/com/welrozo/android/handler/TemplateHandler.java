/*
 * Wraps the communication message DAO from InMemDatabase: insertCommunicationModel replaces the
 * stored list, and the other methods pass queries straight through to the DAO.
 */
package com.welrozo.android.handler;

import android.content.Context;

import com.welrozo.android.dao.CommunicationMessageDao;
import com.welrozo.android.db.InMemDatabase;
import com.welrozo.android.model.template.CommunicationMessageModel;

import io.reactivex.Observable;

import java.util.List;

public class TemplateHandler {
    private CommunicationMessageDao mCommunicationMessageDao;

    public TemplateHandler(Context context) {

        mCommunicationMessageDao = InMemDatabase.getInMemoryDatabse(context).communicationMessageDao();

    }

    /**
     * The delete always runs first, so the stored list matches the argument exactly. A null or
     * empty argument leaves the store empty.
     */
    public void insertCommunicationModel(List<CommunicationMessageModel> communicationList) {

        deleteAllCommunication();
        if (communicationList != null && communicationList.size() > 0) {
            for (int i = 0; i < communicationList.size(); i++) {
                mCommunicationMessageDao.insertCommunicationModel(communicationList.get(i));
            }
        }
    }

    public void deleteAllCommunication() {
        mCommunicationMessageDao.deleteCommunicationModel();
    }

    /**
     * The DAO call's result is neither stored nor returned, so callers receive nothing from this
     * method.
     */
    public void getCommunicationByTemplateId(int tmpId) {
        mCommunicationMessageDao.getCommunicationFromTempId(tmpId);

    }

    public Observable<List<CommunicationMessageModel>> getAllCommunication() {

        return mCommunicationMessageDao.getCommunicationModel();

    }
    public Observable<List<CommunicationMessageModel>> getCommunicationWithOutStudent() {

        return mCommunicationMessageDao.getCommunicationWithOutStudent();

    }

    /**
     * Returns the DAO's count directly.
     */
    public int getTemplateCount(){
        return mCommunicationMessageDao.getTemplateCount();
    }
}
