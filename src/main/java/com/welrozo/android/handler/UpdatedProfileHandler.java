/*
 * Stores pending profile edits as key/value rows in the ex_edit_profile_fields table, each tagged
 * with an is-parent flag, a parent or student id and a school id. Column names come from the
 * nested UpdatedProfileTable constants. Callers can list every row, insert one, change the VALUE
 * of a row matched by flag, id and key, delete either a person's MEDIA row or all their other
 * rows, or clear the table. Read, insert and delete failures are rethrown as DbException, while
 * update logs its failure and returns false.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.UpdatedProfileFieldModel;
import com.welrozo.android.util.CommonUtilities;

import java.util.ArrayList;

public class UpdatedProfileHandler {
    private static final String TAG = "UpdateProfileHandler";

    /**
     * Every method uses this handle; the class never opens or closes it, so it must be open
     * whenever a method is called.
     */
    SQLiteDatabase database = null;

    public UpdatedProfileHandler(SQLiteDatabase database) {
        this.database = database;

    }

    /**
     * Gets the updated profile fields.
     *
     * @return the updated profile fields
     * @throws DbException the db exception
     */
    public ArrayList<UpdatedProfileFieldModel> getUpdatedProfileFields()
            throws DbException {
        ArrayList<UpdatedProfileFieldModel> updatedProfileFields = new ArrayList<UpdatedProfileFieldModel>();
        Cursor cursor = null;
        try {
            // Null for the column list reads every column, and with no order given the rows come
            // back in whatever order SQLite returns them.
            cursor = database.query(UpdatedProfileTable.TABLE_NAME, null,
                    null, null, null, null, null);

            // An empty table leaves isAfterLast true at once, so the loop is skipped and an empty
            // list, not null, is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                UpdatedProfileFieldModel profileModel = new UpdatedProfileFieldModel();
                profileModel.setIsParent(cursor.getInt(cursor
                        .getColumnIndex(UpdatedProfileTable.IS_PARENT)));
                profileModel.setSchoolId(cursor.getInt(cursor
                        .getColumnIndex(UpdatedProfileTable.SCHOOL_ID)));
                profileModel.setParentStudentId(cursor.getInt(cursor
                        .getColumnIndex(UpdatedProfileTable.PARENT_STUDENT_ID)));
                profileModel.setKey(cursor.getString(cursor
                        .getColumnIndex(UpdatedProfileTable.KEY)));
                profileModel.setValue(cursor.getString(cursor
                        .getColumnIndex(UpdatedProfileTable.VALUE)));

                // Each row becomes one model; rows are not merged or filtered, so duplicate keys
                // all appear.
                updatedProfileFields.add(profileModel);

                cursor.moveToNext();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error occurred", e);
            // The cause is rethrown as DbException with its message, and the finally block still
            // closes the cursor.
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return updatedProfileFields;
    }

    /**
     * Insert updated profile fields.
     *
     * @param updatedProfileField the updated profile field
     * @return true, if successful
     * @throws DbException the db exception
     */
    public boolean insertUpdatedProfileFields(
            UpdatedProfileFieldModel updatedProfileField) throws DbException {
        long insertLong = 0;
        try {

            // SCHOOL_ID is written on insert but is not part of the update match, so a later
            // update can change the VALUE of a row whatever school it was stored with.
            ContentValues cv = new ContentValues();
            cv.put(UpdatedProfileTable.IS_PARENT,
                    updatedProfileField.getIsParent());
            cv.put(UpdatedProfileTable.SCHOOL_ID,
                    updatedProfileField.getSchoolId());
            cv.put(UpdatedProfileTable.PARENT_STUDENT_ID,
                    updatedProfileField.getParentStudentId());
            // KEY and VALUE pass through CommonUtilities.checkNull before storage; the update and
            // delete methods match on KEY as it was stored.
            cv.put(UpdatedProfileTable.KEY,
                    CommonUtilities.checkNull(updatedProfileField.getKey()));
            cv.put(UpdatedProfileTable.VALUE,
                    CommonUtilities.checkNull(updatedProfileField.getValue()));

            // SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing,
            // so that case is handled by the return check below.
            insertLong = database.insert(UpdatedProfileTable.TABLE_NAME, null,
                    cv);
        } catch (Exception e) {
            Log.e(TAG, "Error occurred", e);
            throw new DbException(e.getMessage());
        }

        // Any new row id counts as success: an id of 7 gives true, while -1 gives false.
        return insertLong != -1;
    }

    /**
     * Update updated profile fields.
     *
     * @param updatedProfileField the updated profile field
     * @return true, if successful
     * @throws DbException the db exception
     */
    public boolean updateUpdatedProfileFields(
            UpdatedProfileFieldModel updatedProfileField) throws DbException {

        // Stays false when the update throws, because the catch below logs without rethrowing,
        // unlike the other write methods.
        boolean isUpdated = false;
        try {
            ContentValues cv = new ContentValues();
            cv.put(UpdatedProfileTable.KEY,
                    CommonUtilities.checkNull(updatedProfileField.getKey()));
            cv.put(UpdatedProfileTable.VALUE,
                    CommonUtilities.checkNull(updatedProfileField.getValue()));

            // Rows are matched on IS_PARENT, PARENT_STUDENT_ID and KEY. Writing KEY back with the
            // same value leaves it unchanged, so in effect only VALUE changes. A parent and a
            // student that share the id and key keep their own rows.
            long id = database.update(
                    UpdatedProfileTable.TABLE_NAME,
                    cv,
                    UpdatedProfileTable.IS_PARENT + "=?"
                            + " AND " + UpdatedProfileTable.PARENT_STUDENT_ID + "=?"
                            + " AND " + UpdatedProfileTable.KEY + "=?",
                    new String[]{
                            String.valueOf(updatedProfileField.getIsParent()),
                            String.valueOf(updatedProfileField.getParentStudentId()),
                            CommonUtilities.checkNull(updatedProfileField.getKey())});
            // update returns the number of rows changed. Zero matching rows reports false, so the
            // caller can insert the field instead.
            if (id <= 0)
                isUpdated = false;
            else
                isUpdated = true;

        } catch (Exception e) {
            // Errors are only logged here, so the method returns false for a failure as well as
            // for no matching row.
            Log.e("Error", "Error occurred", e);
        }
        return isUpdated;
    }

    /**
     * Removes the updated profile fields.
     *
     * @param id          the id
     * @param isParent    the is parent
     * @param isMediaType the is media type
     * @return true, if successful
     * @throws DbException the db exception
     */
    public boolean removeUpdatedProfileFields(int id, boolean isParent,
                                              boolean isMediaType) throws DbException {
        // The -1 starting value can only remain if delete never returns; delete returns a count of
        // zero or more, so the method reports true even when nothing was deleted.
        int rowsAffected = -1;
        try {
            // Four branches: isParent selects IS_PARENT "1" or "0", and isMediaType selects KEY =
            // 'MEDIA' (only the media row) or KEY != 'MEDIA' (every other field). For example,
            // isParent true, isMediaType false and id 12 delete all non-MEDIA rows of parent 12.
            if (isParent) {
                if (isMediaType) {
                    rowsAffected = database
                            .delete(UpdatedProfileTable.TABLE_NAME,
                                    UpdatedProfileTable.IS_PARENT
                                            + "=? AND "
                                            + UpdatedProfileTable.PARENT_STUDENT_ID
                                            + "=? AND "
                                            + UpdatedProfileTable.KEY + "=?",
                                    new String[]{"1", Integer.toString(id),
                                            "MEDIA"});
                } else {
                    // Removes every field of this parent except MEDIA, so the media edit survives
                    // a clear of the other fields.
                    rowsAffected = database
                            .delete(UpdatedProfileTable.TABLE_NAME,
                                    UpdatedProfileTable.IS_PARENT
                                            + "=? AND "
                                            + UpdatedProfileTable.PARENT_STUDENT_ID
                                            + "=? AND "
                                            + UpdatedProfileTable.KEY + "!=?",
                                    new String[]{"1", Integer.toString(id),
                                            "MEDIA"});
                }
            } else {
                // Same matching as the parent branch, but on IS_PARENT "0", so a student with the
                // same id as a parent keeps separate rows.
                if (isMediaType) {
                    rowsAffected = database
                            .delete(UpdatedProfileTable.TABLE_NAME,
                                    UpdatedProfileTable.IS_PARENT
                                            + "=? AND "
                                            + UpdatedProfileTable.PARENT_STUDENT_ID
                                            + "=? AND "
                                            + UpdatedProfileTable.KEY + "=?",
                                    new String[]{"0", Integer.toString(id),
                                            "MEDIA"});
                } else {
                    rowsAffected = database
                            .delete(UpdatedProfileTable.TABLE_NAME,
                                    UpdatedProfileTable.IS_PARENT
                                            + "=? AND "
                                            + UpdatedProfileTable.PARENT_STUDENT_ID
                                            + "=? AND "
                                            + UpdatedProfileTable.KEY + "!=?",
                                    new String[]{"0", Integer.toString(id),
                                            "MEDIA"});
                }
            }
        } catch (Exception e) {
            // Failures are rethrown as DbException, so callers never see false from a thrown
            // error.
            Log.e("Error", "Error occurred", e);
            throw new DbException(e.getMessage());
        }
        return rowsAffected != -1;
    }

    /**
     * Removes the all updated profile fields.
     *
     * @return true, if successful
     * @throws DbException the db exception
     */
    public boolean removeAllUpdatedProfileFields() throws DbException {
        int count = -1;
        try {
            // A null where clause deletes every row; the returned count is the number removed.
            count = database.delete(UpdatedProfileTable.TABLE_NAME, null,
                    null);
        } catch (Exception e) {
            Log.e("Error", "Error occurred", e);
            throw new DbException(e.getMessage());
        }
        // Returns true once delete returns, even for an empty table, and otherwise throws.
        return count != -1;
    }

    /**
     * Defines data for UpdatedProfileFields table
     */
    public final class UpdatedProfileTable {

        /**
         * Table name constant
         */
        public static final String TABLE_NAME = "ex_edit_profile_fields";

        /**
         * Table field is_parent
         */
        public static final String IS_PARENT = "IS_PARENT";

        /**
         * Table field school_id
         */
        public static final String SCHOOL_ID = "SCHOOL_ID";

        /**
         * Table field parent_student_id
         */
        public static final String PARENT_STUDENT_ID = "PARENT_STUDENT_ID";

        /**
         * Table field key
         */
        public static final String KEY = "KEY";

        /**
         * Table field value
         */
        public static final String VALUE = "VALUE";
    }
}
