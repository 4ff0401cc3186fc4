package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.PollingHandler;
import com.welrozo.android.model.PollingModel;
import com.welrozo.android.outputbean.CompositePollingModel;
import com.welrozo.android.outputbean.PollOptionOB;

import java.util.ArrayList;

/**
 * Service class for polling
 */
public class PollingService {

    /**
     * Database object
     */
    SQLiteDatabase database = null;

    /**
     * Database connection
     *
     * @param database database object
     */
    public PollingService(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * This method returns list of polling for that particular student
     *
     * @return list of polling
     */
    public ArrayList<PollingModel> getAllPollingDetailsByStudentId(int student_id) throws BusinessException {
        PollingHandler pollingHandler = new PollingHandler(database);
        ArrayList<PollingModel> pollingModelsList = null;
        try {
            // This is null when the handler throws DbException. Callers must handle a null list.
            pollingModelsList = pollingHandler.getAllPollingDetailsByStudentId(student_id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return pollingModelsList;
    }

    /**
     * This method returns list of all polling
     *
     * @return list of polling
     */
    public ArrayList<PollingModel> getAllPollingDetails() throws BusinessException {
        PollingHandler pollingHandler = new PollingHandler(database);
        ArrayList<PollingModel> pollingModelsList = null;
        try {
            // This is null when the query throws DbException. Other exceptions propagate.
            pollingModelsList = pollingHandler.getAllPollingDetails();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return pollingModelsList;
    }

    /**
     * Method update polling details by polling id.
     *
     * @param pollingId
     * @return boolean
     * @throws BusinessException
     */
    public boolean updatePollingDetailsByPollingId(int pollingId) throws BusinessException {
        PollingHandler pollingHandler = new PollingHandler(database);
        boolean isPollingUpdated = false;
        try {
            // Any exception is printed and reported as false, the same as an update the handler
            // rejects.
            isPollingUpdated = pollingHandler.updatePollingDetailsByPollingId(pollingId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPollingUpdated;
    }

    /**
     * This method adds polling detail to the database
     *
     * @param pollingModelArrayList
     * @return boolean
     */
    public boolean addPollingDetails(
            final ArrayList<CompositePollingModel> pollingModelArrayList) throws BusinessException {
        PollingHandler pollingHandler = new PollingHandler(database);
        boolean isCalled = false;
        try {
            // Any exception during insert yields false.
            isCalled = pollingHandler.addPollingDetails(pollingModelArrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCalled;
    }

    /**
     * This method deletes polling details from database
     *
     * @return boolean
     * @throws BusinessException
     */
    public boolean deletePollingDetails() throws BusinessException {
        PollingHandler pollingHandler = new PollingHandler(database);
        boolean isDeleted = false;
        try {
            isDeleted = pollingHandler.deletePollingDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDeleted;
    }

    /**
     * This Method update polling details by using polling id
     *
     * @param pollingModels
     * @return result of the last update
     * @throws BusinessException
     */
    public boolean updateServerPollingDetailsByPollingId(ArrayList<CompositePollingModel> pollingModels) throws BusinessException {
        boolean isPolling = false;
        PollingHandler pollingHandler = new PollingHandler(database);
        try {
            // A null list throws inside the try and yields false. Only the last update's result is
            // kept, and an exception stops the remaining updates.
            for (int i = 0; i < pollingModels.size(); i++) {
                isPolling = pollingHandler.updateServerPollingDetailsByPollingId(pollingModels.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPolling;
    }

    /**
     * This Method delete polling details
     *
     * @return result of the last delete
     * @throws BusinessException
     */
    public boolean deletePollingFromServerDetails(ArrayList<CompositePollingModel> pollingModels) throws BusinessException {
        boolean isPolling = false;
        PollingHandler pollingHandler = new PollingHandler(database);

        try {
            for (int i = 0; i < pollingModels.size(); i++) {
                // Negative polling ids are turned positive before deleting. Math.abs leaves
                // Integer.MIN_VALUE negative.
                int pollingId = Math.abs(pollingModels.get(i).getPollingId());

                // The flag reflects only the last delete. An empty list returns false.
                isPolling = pollingHandler.deletePollingFromServerDetails(pollingId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isPolling;
    }

    /**
     * This method get all userResponse polling option detail
     * for matching the poling_id in polling table
     *
     * @return return poll response model object of type array list
     * @throws Exception
     */
    public ArrayList<PollOptionOB> getAllUserResponsePollOptionDetails() throws Exception {
        PollingHandler pollingHandler = new PollingHandler(database);
        ArrayList<PollOptionOB> pollOptionOBArrayList = null;
        try {
            // This is null on DbException. Other exceptions propagate, as the throws clause
            // allows.
            pollOptionOBArrayList = pollingHandler.getAllUserResponsePollOptionDetails();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return pollOptionOBArrayList;
    }

    /**
     * This method returns the poll details of particular pollId
     *
     * @return return poll object
     * @throws Exception
     */
    public PollingModel getPollDetailsByPollId(int poll_id) throws Exception {
        PollingHandler pollingHandler = new PollingHandler(database);
        PollingModel pollingModelsList = null;
        try {
            // This is null when the lookup throws DbException.
            pollingModelsList = pollingHandler.getPollDetailsByPollId(poll_id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return pollingModelsList;
    }


}
