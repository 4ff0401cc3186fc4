package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.CompositeEntityProfileUpdateModel;
import com.welrozo.android.util.CommonUtilities;

import java.util.ArrayList;

/**
 * This class handles profile setting approve status table.
 */
public class ProfileSettingApproveStatusHandler {
    /**
     * The tag text names a different handler from this class; it is the only log tag declared
     * here.
     */
    private static final String TAG = "OrganizationProfileSettingHandler";
    SQLiteDatabase database = null;

    /**
     * The outer column constants and those of the nested table class hold identical strings, so a
     * rename has to be made in both places to keep queries and schema in step.
     */
    public static final String DB_TABLE_NAME = "ex_profile_settings_approve_status";
    public static final String SCHOOL_ID = "SCHOOL_ID";
    public static final String ENTITY_ID = "ENTITY_ID";
    public static final String ATTRIBUTE_ID = "ATTRIBUTE_ID";
    public static final String ENTITY_TYPE = "ENTITY_TYPE";
    public static final String ATTRIBUTE_NAME = "ATTRIBUTE_NAME";
    public static final String APPROVE_STATUS = "APPROVE_STATUS";
    public static final String NOTES = "NOTES";


    public final class ProfileSettingApproveStatusTable {
        public static final String DB_TABLE_NAME = "ex_profile_settings_approve_status";
        public static final String SCHOOL_ID = "SCHOOL_ID";
        public static final String ENTITY_ID = "ENTITY_ID";
        public static final String ATTRIBUTE_ID = "ATTRIBUTE_ID";
        public static final String ENTITY_TYPE = "ENTITY_TYPE";
        public static final String ATTRIBUTE_NAME = "ATTRIBUTE_NAME";
        public static final String APPROVE_STATUS = "APPROVE_STATUS";
        public static final String NOTES = "NOTES";
    }

    /**
     * Constructor to initialize database
     *
     * @param database is an instance of SQLiteDatabase
     */
    public ProfileSettingApproveStatusHandler(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * This method will fetch approve status from database for both student levels and class levels.
     *
     * @param schoolId   is an instance of integer, which holds id of school for candidate
     * @param entityType is an instance of String, which indicates that we are looking for
     *                   candidate or group.
     * @param entityId   is an instance of integer, which holds either candidate id or class id
     * @return list of all tables containing the above parameters.
     */
    public ArrayList<CompositeEntityProfileUpdateModel> getCompositeEntityProfileUpdateModels(int schoolId, int entityId, String entityType) throws DbException {

        // An empty list is returned when no row matches; null is never returned.
        ArrayList<CompositeEntityProfileUpdateModel> entityProfileUpdateModelArrayList = new ArrayList<CompositeEntityProfileUpdateModel>();
        Cursor cursor = null;
        try {
            // All three filters are bound as arguments, so a row must match school, entity type
            // and entity id together, and the ids are compared as their decimal text.
            cursor = database.query(DB_TABLE_NAME, new String[]{SCHOOL_ID, ENTITY_ID, ATTRIBUTE_ID, ENTITY_TYPE, ATTRIBUTE_NAME, APPROVE_STATUS, NOTES}, SCHOOL_ID +
                    "=? AND " + ENTITY_TYPE + "=?" + " AND " + ENTITY_ID + "=?", new String[]{Integer.toString(schoolId), entityType, Integer.toString(entityId)}, null, null, null);
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body does not run.
            cursor.moveToFirst();

            while (!(cursor.isAfterLast())) {
                CompositeEntityProfileUpdateModel entityProfileUpdateModel = new CompositeEntityProfileUpdateModel();
                entityProfileUpdateModel.setAttributeId(cursor.getInt(cursor.getColumnIndex(ATTRIBUTE_ID)));
                entityProfileUpdateModel.setSchoolId(cursor.getInt(cursor.getColumnIndex(SCHOOL_ID)));
                entityProfileUpdateModel.setAttributeName(cursor.getString(cursor.getColumnIndex(ATTRIBUTE_NAME)));
                entityProfileUpdateModel.setApproveStatus(cursor.getString(cursor.getColumnIndex(APPROVE_STATUS)));
                entityProfileUpdateModel.setNotes(cursor.getString(cursor.getColumnIndex(NOTES)));
                entityProfileUpdateModel.setEntityId(cursor.getInt(cursor.getColumnIndex(ENTITY_ID)));
                entityProfileUpdateModel.setEntityType(cursor.getString(cursor.getColumnIndex(ENTITY_TYPE)));

                entityProfileUpdateModelArrayList.add(entityProfileUpdateModel);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            // Any failure, including a missing column, is rethrown as DbException carrying only
            // the message; the cursor is still closed in the finally block.
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return entityProfileUpdateModelArrayList;

    }

    /**
     * This method will insert the disapproved entries in the table.
     *
     * @param rspCompositeEntityProfileUpdateArrayList is an instance of array list old data.
     * @return true for successful data entry in table else false.
     */
    public boolean insertUpdateProfileSettingApproveStatus(ArrayList<CompositeEntityProfileUpdateModel> rspCompositeEntityProfileUpdateArrayList) throws DbException {

        long count; // data row count
        for (int i = 0; i < (rspCompositeEntityProfileUpdateArrayList.size()); i++) {
            // Only rows whose status is exactly "DISAPPROVED" (case-sensitive) are stored; every
            // other entry is skipped. A null status throws here, outside the try, so it is not
            // wrapped in DbException.
            if (rspCompositeEntityProfileUpdateArrayList.get(i).getApproveStatus().equals("DISAPPROVED")) {
                try {
                    ContentValues a_values = new ContentValues();
                    a_values.put(ATTRIBUTE_ID, rspCompositeEntityProfileUpdateArrayList.get(i).getAttributeId());
                    a_values.put(SCHOOL_ID, rspCompositeEntityProfileUpdateArrayList.get(i).getSchoolId());
                    a_values.put(ATTRIBUTE_NAME, CommonUtilities.checkNull(rspCompositeEntityProfileUpdateArrayList.get(i).getAttributeName()));
                    a_values.put(ENTITY_ID, rspCompositeEntityProfileUpdateArrayList.get(i).getEntityId());
                    a_values.put(ENTITY_TYPE, CommonUtilities.checkNull(rspCompositeEntityProfileUpdateArrayList.get(i).getEntityType()));
                    a_values.put(APPROVE_STATUS, CommonUtilities.checkNull(rspCompositeEntityProfileUpdateArrayList.get(i).getApproveStatus()));
                    a_values.put(NOTES, CommonUtilities.checkNull(rspCompositeEntityProfileUpdateArrayList.get(i).getNotes()));

                    // Each row is inserted on its own without a transaction, so rows inserted
                    // before a failure stay in the table.
                    count = database.insert(DB_TABLE_NAME, null, a_values);

                    // insert returns -1 on failure; the method stops at the first failed row and
                    // reports false without trying the rest.
                    if (count == -1) {

                        return false;
                    }

                } catch (Exception e) {
                    throw new DbException(e.getMessage());
                }

            }
        }
        return true;
    }


    /**
     * Will remove all entries from the table.
     *
     * @return true if all data deleted successfully else false.
     */
    public boolean removeAllUpdateProfileSettingApproveStatus() throws DbException {

        int rowsDeleted = 0; // data deleted count

        try {
            // A null where clause deletes every row; delete returns the number of rows removed, so
            // zero on an empty table still counts as success.
            rowsDeleted = database.delete(DB_TABLE_NAME, null, null);

        } catch (Exception e) {
            Log.e("Error", "Error occurred", e);
            throw new DbException(e.getMessage());
        }
        // delete reports a count of zero or more, so this branch is not reached by a normal
        // return; errors arrive as the exception above.
        if (rowsDeleted == -1) {

            return false;

        } else {

            return true;

        }
    }

    /**
     * Will remove old entries based on attribute name, entity id and entity type.
     *
     * @param entityType    is an instance of String, which indicates that we are looking for
     *                      candidate or group.
     * @param entityId      is an instance of integer, which holds either candidate id or class id
     * @param attributeName is an instance of Strings.
     * @return true if data deleted successfully else false.
     */
    public boolean removeUpdateProfileSettingApproveStatus(String entityType, int entityId, String attributeName) throws DbException {

        int rowsDeleted = 0; // data deleted count

        try {
            // Rows are matched on entity id, attribute name and entity type only; school id is not
            // part of the filter, so matching rows of any school are removed.
            rowsDeleted = database.delete(DB_TABLE_NAME, ENTITY_ID + "=? AND " + ATTRIBUTE_NAME + "=? AND " + ENTITY_TYPE + "=?", new String[]{Integer.toString(entityId), attributeName, entityType});
        } catch (Exception e) {
            Log.e("Error", "Error occurred", e);
            throw new DbException(e.getMessage());
        }
        if (rowsDeleted == -1) {
            return false;
        } else {
            return true;
        }
    }
}
