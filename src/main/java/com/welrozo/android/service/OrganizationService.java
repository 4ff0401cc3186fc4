package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.OrganizationHandler;
import com.welrozo.android.handler.StudentHandler;
import com.welrozo.android.model.Organization;
import com.welrozo.android.outputbean.CompositeOrganizationModel;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * Service class for Organization
 */
public class OrganizationService {

    /**
     * Database object
     */
    SQLiteDatabase database = null;

    /**
     * Database connection
     *
     * @param database database object
     */
    public OrganizationService(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * This method inserts the Organization details for organization table
     *
     * @param organizationModel model object
     * @return boolean
     * @throws BusinessException
     */
    public boolean insertIntoOrganization(ArrayList<CompositeOrganizationModel> organizationModel) throws BusinessException {
        boolean isOrganizationInsert = false;
        try {
            // A null list skips the handler and returns false.
            if (organizationModel != null) {
                OrganizationHandler organizationHandler = new OrganizationHandler(database);
                isOrganizationInsert = organizationHandler.insertIntoOrganization(organizationModel);
            }
        } catch (Exception e) {
            Log.e("Error", "Error occurred", e);
        }
        return isOrganizationInsert;
    }

    /**
     * Method to delete organization details
     *
     * @return boolean
     * @throws BusinessException
     */
    public boolean deleteOrganization() throws BusinessException {
        // The handler is built outside the try, so anything its constructor throws reaches the
        // caller.
        OrganizationHandler organizationHandler = new OrganizationHandler(database);
        boolean deleteOrganization = false;
        try {
            deleteOrganization = organizationHandler.deleteOrganization();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteOrganization;
    }

    /**
     * This method returns list of all organization detail
     *
     * @return list of organization
     * @throws BusinessException
     */
    public ArrayList<Organization> getOrganizationDetail() throws BusinessException {
        OrganizationHandler organizationHandler = new OrganizationHandler(database);
        ArrayList<Organization> organizationList = null;
        try {
            organizationList = organizationHandler.getOrganizationDetail();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // This is null when the handler throws DbException. Other exceptions propagate.
        return organizationList;
    }

    /**
     * This method returns object of organization
     *
     * @param organizationId organizationId
     * @return Organization object
     * @throws BusinessException
     */
    public Organization getOrganizationDetail(int organizationId) throws BusinessException {
        OrganizationHandler organizationHandler = new OrganizationHandler(database);
        Organization organization = null;
        try {
            organization = organizationHandler.getOrganization(organizationId);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // This is null when the lookup throws DbException.
        return organization;
    }

    /**
     * Method to update Organization details.
     *
     * @return always false
     * @throws BusinessException
     */
    public boolean updateServerOrganizationDetails(ArrayList<CompositeOrganizationModel> organizationList) throws BusinessException {

        OrganizationHandler organizationHandler;
        try {
            organizationHandler = new OrganizationHandler(database);
            // A null or empty list touches nothing.
            if (organizationList != null && organizationList.size() > 0) {
                for (int i = 0; i < organizationList.size(); i++) {
                    // A DbException from one entry ends the loop, so the remaining entries are not
                    // updated.
                    organizationHandler.updateServerOrganizationDetails(organizationList.get(i));
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Always false, whether or not any row was updated, so callers cannot use it to detect
        // success.
        return false;
    }

    /**
     * This Method delete organization details of organizations that have no students
     *
     * @return result of the last delete
     * @throws BusinessException
     */
    public boolean deleteOrganizationFromServerDetails(ArrayList<CompositeOrganizationModel> organizationList) throws BusinessException {

        OrganizationHandler organizationHandler = new OrganizationHandler(database);
        boolean isOrganization = false;

        try {
            // A null list throws NullPointerException inside the try and the method returns false.
            // An empty list also returns false.
            for (int i = 0; i < organizationList.size(); i++) {
                // Stored ids may be negative, so the absolute value is used for both the student
                // lookup and the delete. Math.abs leaves Integer.MIN_VALUE negative.
                int orgId = Math.abs(organizationList.get(i).getOrganizationId());
                StudentHandler studentHandler = new StudentHandler(database);
                // An organization is deleted only when no student rows refer to its id. The
                // returned flag holds only the last delete that ran; skipped entries leave it
                // unchanged.
                if (studentHandler.getStudentDetailsByOrgId(orgId).size() <= 0)
                    isOrganization = organizationHandler.deleteOrganizationFromServerDetails(orgId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isOrganization;
    }

}
