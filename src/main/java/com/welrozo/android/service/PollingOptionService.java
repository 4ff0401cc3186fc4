package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.handler.PollingOptionHandler;
import com.welrozo.android.model.PollingOptionModel;
import com.welrozo.android.outputbean.CompositePollingOptionModel;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * Service class for polling options
 */
public class PollingOptionService {

    /**
     * Database object
     */
    SQLiteDatabase database = null;

    /**
     * Database connection
     *
     * @param database database object
     */
    public PollingOptionService(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * This method adds polling options detail to the database
     *
     * @param pollingOptionModelArrayList
     * @return boolean
     */
    public boolean addPollingOptionDetails(
            final ArrayList<CompositePollingOptionModel> pollingOptionModelArrayList) throws BusinessException {
        PollingOptionHandler pollingOptionHandler = new PollingOptionHandler(database);
        boolean isCalled = false;
        try {
            isCalled = pollingOptionHandler.addPollingOptionDetails(pollingOptionModelArrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCalled;
    }

    /**
     * This method deletes polling options details from database
     *
     * @return boolean
     * @throws BusinessException
     */
    public boolean deletePollingOptionDetails() throws BusinessException {
        PollingOptionHandler pollingOptionHandler = new PollingOptionHandler(database);
        boolean isDelete = false;
        try {
            isDelete = pollingOptionHandler.deletePollingOptionDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDelete;
    }

    /**
     * Method update Polling Option details by option id.
     *
     * @param pollingOptionList
     * @return result of the last update
     * @throws BusinessException
     */
    public boolean updateServerPollingOptionDetailsByPollingOptionId(
            ArrayList<CompositePollingOptionModel> pollingOptionList) throws BusinessException {
        boolean isPollingOption = false;
        PollingOptionHandler pollingOptionHandler = new PollingOptionHandler(database);
        try {
            // A null list throws inside the try and yields false. The flag reflects only the last
            // entry, and an empty list returns false.
            for (int i = 0; i < pollingOptionList.size(); i++) {
                isPollingOption = pollingOptionHandler
                        .updateServerPollingOptionDetailsByPollingOptionId(pollingOptionList.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPollingOption;
    }

    /**
     * This Method delete polling Option details
     *
     * @return result of the last delete
     * @throws BusinessException
     */
    public boolean deletePollingOptionFromServerDetails(ArrayList<CompositePollingOptionModel> optionList) throws BusinessException {
        boolean isPollingOption = false;
        PollingOptionHandler pollingOptionHandler = new PollingOptionHandler(database);

        try {
            for (int i = 0; i < optionList.size(); i++) {
                // Negative option ids are turned positive before the delete. Math.abs leaves
                // Integer.MIN_VALUE negative.
                int optionId = Math.abs(optionList.get(i).getOptionId());
                // The first exception stops the loop, so later options are not deleted.
                isPollingOption = pollingOptionHandler.deletePollingOptionFromServerDetails(optionId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPollingOption;
    }

    /**
     * This method update the user answer to polling option table
     *
     * @param pollingOptionModel PollingOptionModel
     * @return return model object of type boolean
     * @throws Exception throws Db exception
     */
    public boolean updateUserResponseForRadioBtn(PollingOptionModel pollingOptionModel) throws Exception {

        PollingOptionHandler pollingOptionHandler;
        boolean isPollingOptionUpdated = false;
        try {
            // A null model skips the database and returns false.
            if (pollingOptionModel != null) {
                pollingOptionHandler = new PollingOptionHandler(database);
                isPollingOptionUpdated = pollingOptionHandler.updateUserResponseForRadioBtn(pollingOptionModel);
            }
        } catch (Exception e) {
            // Failures are logged at info level and reported as false.
            Log.i(PollingOptionService.class.getName(), e.getMessage());
        }
        return isPollingOptionUpdated;
    }

    /**
     * This method getAll polling options details from database by polling id
     *
     * @return return pollingOptionModel object of type array List
     * @throws Exception throws Db exception
     */
    public ArrayList<PollingOptionModel> getAllPollingOptionDetailsByPollingId(int pollingId) throws Exception {
        PollingOptionHandler pollingOptionHandler = new PollingOptionHandler(database);
        // Nothing is caught here, so DbException from the handler reaches the caller.
        return pollingOptionHandler.getAllPollingOptionDetailsByPollingId(pollingId);

    }

    /**
     * This method getAll polling options details from database
     *
     * @return return pollingOptionModel object of type array List
     * @throws Exception throws Db exception
     */
    public ArrayList<PollingOptionModel> getAllPollingOptionDetails() throws Exception {
        PollingOptionHandler pollingOptionHandler = new PollingOptionHandler(database);
        // Like the method above, this lets handler exceptions propagate instead of returning a
        // default.
        return pollingOptionHandler.getAllPollingOptionDetails();
    }
}
