package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.ParentHandler;
import com.welrozo.android.model.Parent;
import com.welrozo.android.outputbean.CompositeParentModel;

import java.util.ArrayList;

/**
 * Service class for Parent
 */
public class ParentService {

    /**
     * Database object
     */
    SQLiteDatabase database = null;

    /**
     * Database connection
     *
     * @param database database object
     */
    public ParentService(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Method to check the Records in Parent table
     */
    public boolean checkRecordsInParent() throws BusinessException {
        ParentHandler parentHandler = new ParentHandler(database);
        boolean checkRecordsInParent = false;
        try {
            // Only DbException is caught here. Other runtime exceptions reach the caller, whereas
            // the add, check and delete methods below catch every Exception.
            checkRecordsInParent = parentHandler.checkRecordsInParent();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return checkRecordsInParent;
    }

    /**
     * Method to add the parent details
     *
     * @param parentModelList add parent
     */
    public boolean addParentDetails(final CompositeParentModel parentModelList) throws BusinessException {
        ParentHandler parentHandler = new ParentHandler(database);
        boolean isCalled = false;
        try {
            isCalled = parentHandler.addParentDetails(parentModelList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCalled;
    }

    /**
     * Method to get the member details by user name and password
     *
     * @param username username by user
     * @param password password by user
     * @return parent details
     */
    public Parent getMemberDetailsByUserNameAndPassword(String username, String password) throws BusinessException {
        // This empty Parent is returned only if the handler throws DbException. Otherwise it is
        // replaced by the handler's result.
        Parent parent=new Parent();
        ParentHandler parentHandler = new ParentHandler(database);
        try {
            parent = parentHandler.getMemberDetailsByUserNameAndPassword(username, password);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return parent;
    }
    /**
     * Method to get the member details by user name, password and group code
     *
     * @param username username by user
     * @param password password by user
     * @param groupCode group code
     * @return parent details
     */
    public Parent getMemberDetailsByUserNameAndPasswordGroupCode(String username, String password, String groupCode) throws BusinessException {
        Parent parent=new Parent();
        ParentHandler parentHandler = new ParentHandler(database);
        try {
            // The group code is passed through unchanged as a third match condition.
            parent = parentHandler.getMemberDetailsByUserNameAndPasswordGroupCode(username, password,groupCode);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return parent;
    }

    /**
     * Method to get the parent details from parent table
     *
     * @return arraylist of parent details
     */
    public ArrayList<Parent> getAllParentDetails() throws BusinessException {
        // This is an empty list rather than null when the handler throws DbException.
        ArrayList<Parent> parent=new ArrayList<Parent>();
        ParentHandler parentHandler = new ParentHandler(database);
        try {
            parent = parentHandler.getAllParentDetails();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return parent;
    }

    /**
     * Method to get the member details by member id
     *
     * @param member_id member id
     * @return member details
     */
    public Parent getMemberDetailsByMemberId(int member_id) throws BusinessException {
        // This is reached only as the fallback. On success the handler's result is returned
        // directly from inside the try.
        Parent parent = new Parent();
        ParentHandler parentHandler = new ParentHandler(database);
        try {
            return parentHandler.getMemberDetailsByParentId(member_id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return parent;
    }

    /**
     * Method to check the password and user
     *
     * @param password password
     * @param username username
     * @return boolean
     */
    public boolean checkUserNamePassword(String username, String password) throws BusinessException {
        ParentHandler parentHandler = new ParentHandler(database);
        boolean isValid = false;
        try {
            // Any exception yields false, which is the same result as a username and password that
            // do not match.
            isValid = parentHandler.checkUserNamePassword(username, password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * Method to delete parent details from parent table
     * @return boolean
     */
    public boolean deleteParentDetails() throws BusinessException {
        ParentHandler parentHandler = new ParentHandler(database);
        boolean isDelete = false;
        try {
            // Any exception is printed and reported as false.
            isDelete = parentHandler.deleteParentDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDelete;
    }
}
