/*
 * Keeps a local SQLite "classes" table in step with ClassModel objects, using the SQLiteDatabase
 * passed to the constructor. The list form of addClassDetails replaces the whole table in one
 * transaction. The single-object form, the two update methods and deleteClassDetails change one
 * row at a time, keyed by CLASS_ID. The read methods build new ClassModel objects from cursors
 * filtered by organization, board or class id, and each one closes its cursor in a finally block.
 * SQLite failures are rethrown as DbException carrying only the original message.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.StringUtil;

import java.util.ArrayList;

public class ClassHandler {
    /**
     * Every method uses this connection and the class never reassigns it after construction; the
     * handler neither opens nor closes it, so the caller owns its lifetime.
     */
    SQLiteDatabase database = null;

    public ClassHandler(SQLiteDatabase database) {
        this.database = database;
    }

    /***
     * Method to add classes to the local sqlite
     * @param classList
     * @throws Exception
     */
    public boolean addClassDetails(ArrayList<ClassModel> classList) throws Exception {
        // The transaction is marked successful only when every insert succeeds; the finally block
        // ends it, so a failure rolls back the delete and the rows written before it.
        try {
            // An empty list skips the insert loop, so the transaction commits with only the delete
            // and leaves the table empty. A null list throws at size() inside the try, is wrapped
            // in DbException, and the delete is rolled back.
            database.beginTransaction();
            //Delete all the local data before adding the new list
            deleteAllClasses();
            //Compile the sql statement once, it will be used for bulk insert
            SQLiteStatement sqLiteStatement = database.compileStatement("INSERT OR REPLACE INTO " +
                    "classes" + "(" +
                    "CLASS_ID" + "," +
                    "ORGANIZATION_ID" + "," +
                    "BOARD_ID" + "," +
                    "CLASS_NAME" + "," +
                    "NOTES" + "," +
                    "STATUS" +
                    " )" + "VALUES (?,?,?,?,?,?);");

            //looping through the classlist and adding it one by one
            for (int i = 0; i < classList.size(); i++) {
                ClassModel classModel = classList.get(i);

                // The compiled statement is reused for every row; all six parameters are rebound
                // on each pass, so no value carries over from the previous row.
                sqLiteStatement.bindLong(1, classModel.getClassId());
                sqLiteStatement.bindLong(2, classModel.getOrganizationId());
                sqLiteStatement.bindLong(3, classModel.getBoardId());
                sqLiteStatement.bindString(4, StringUtil.checkNull(classModel.getClassName()));
                sqLiteStatement.bindString(5, StringUtil.checkNull(classModel.getNotes()));
                sqLiteStatement.bindString(6, StringUtil.checkNull(classModel.getStatus()));
                // INSERT OR REPLACE means that if the table has a unique key shared by two list
                // entries, the later entry overwrites the earlier one instead of failing the
                // batch.
                sqLiteStatement.execute();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // Only the message is handed to DbException and the cause is not passed on, so logging
            // here keeps the original stack trace.
            Log.e("--ERROR--", "ERROR", e);
            throw new DbException(e.getMessage());
        } finally {
            database.endTransaction();
        }

        // Reached only when every insert succeeded; any failure leaves by the throw above, so this
        // method never returns false.
        return true;
    }

    /**
     * Method to delete all the classes
     *
     * @return boolean
     */
    private boolean deleteAllClasses() {

        // A null where clause removes every row, and delete reports how many rows went; that count
        // is never negative, so the result is true whenever the call returns.
        return database.delete("classes", null, null) >= 0;
    }

    /***
     * Method to add a class
     * @param classModel
     * @return long - row id of the inserted class
     * @throws DbException
     */
    public long addClassDetails(ClassModel classModel) throws DbException {
        // Adds one row with no transaction of its own and does not clear the table first; null
        // text values from the model are stored as SQL NULL, since ContentValues accepts them.
        try {
            ContentValues values = new ContentValues();

            values.put("CLASS_ID", classModel.getClassId());
            values.put("ORGANIZATION_ID", classModel.getOrganizationId());
            values.put("BOARD_ID", classModel.getBoardId());
            values.put("CLASS_NAME", classModel.getClassName());
            values.put("NOTES", classModel.getNotes());
            values.put("STATUS", classModel.getStatus());

            // insert returns the new row id, or -1 when SQLite rejects the row (for example, on a
            // clash with a unique key), because insert catches the SQLException instead of
            // throwing it.
            return database.insert("classes", null, values);

        } catch (Exception e) {
            throw new DbException(e.getMessage());
        }
    }


    /**
     * Method to update the class details
     *
     * @param classModel
     * @return boolean
     * @throws DbException
     */
    public boolean updateClassDetails(ClassModel classModel) throws DbException {
        try {
            ContentValues values = new ContentValues();
            values.put("CLASS_NAME", classModel.getClassName());
            values.put("IS_EDITED", classModel.getIsEdited());
            values.put("UPDATED_BY", classModel.getUpdatedBy());

            // Only the name, edit flag and updater change. The affected-row count is not checked,
            // so true comes back even when no row has this CLASS_ID. The id is passed as a bound
            // string, so class 12 becomes "12".
            database.update("classes", values, "CLASS_ID" + " =?", new String[]{classModel.getClassId() + ""});
            return true;
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        }
    }


    /**
     * Method to update the edit status for a class
     *
     * @return boolean
     */
    public boolean updateClassEditStatus(int classId, String isEdit) throws DbException {
        try {
            ContentValues values = new ContentValues();
            values.put("IS_EDITED", isEdit);
            // Touches only IS_EDITED and, like updateClassDetails, returns true whether or not a
            // row with this id exists.
            database.update("classes", values, "CLASS_ID" + " =?", new String[]{classId + ""});
            return true;
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        }
    }


    /***
     * Method to get all the classes of an organization
     * @return  ArrayList<ClassModel>
     * @throws DbException
     */
    public ArrayList<ClassModel> getAllClassList(int organizationId) throws DbException {
        ArrayList<ClassModel> classList = new ArrayList<>();

        Cursor cursor = null;
        try {
            // The organization id goes in as a selection argument, so only that organization's
            // rows come back, sorted by CLASS_NAME.
            cursor = database.rawQuery("SELECT " +
                            "CLASS_ID" + "," +
                            "ORGANIZATION_ID" + "," +
                            "BOARD_ID" + "," +
                            "CLASS_NAME" + "," +
                            "STATUS" + "," +
                            "NOTES" + "  " +
                            "FROM " +
                            "classes" + " where " +
                            "ORGANIZATION_ID" + " = ? ORDER BY " + "CLASS_NAME"
                    , new String[]{organizationId + ""});

            // On an empty result moveToFirst fails and the cursor already reports isAfterLast, so
            // the loop is skipped and an empty list is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                ClassModel classModel = new ClassModel();
                // Columns are looked up by name, so their order in the SELECT list does not
                // matter.
                classModel.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
                classModel.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
                classModel.setBoardId(cursor.getInt(cursor.getColumnIndex("BOARD_ID")));
                classModel.setClassName(cursor.getString(cursor.getColumnIndex("CLASS_NAME")));
                classModel.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
                classModel.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                classList.add(classModel);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return classList;
    }

    /***
     * Method to get the classes of a board
     * @return  ArrayList<ClassModel>
     * @throws DbException
     */
    public ArrayList<ClassModel> getClassByBoardId(int boardId) throws DbException {
        ArrayList<ClassModel> classList = new ArrayList<ClassModel>();

        Cursor cursor = null;
        try {
            // boardId is an int, so concatenating it yields only digits and an optional minus
            // sign; board 7 gives "WHERE BOARD_ID=7".
            String classesQuery = "SELECT " +
                    "CLASS_ID" + "," +
                    "ORGANIZATION_ID" + "," +
                    "BOARD_ID" + "," +
                    "CLASS_NAME" + "," +
                    "NOTES" + "," +
                    "STATUS" +
                    " FROM " +
                    "classes" + " WHERE " + "BOARD_ID" + "=" + boardId +
                    " ORDER BY " + "CLASS_NAME" + " ";

            cursor = database.rawQuery(classesQuery, null);

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                ClassModel classModel = new ClassModel();
                classModel.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
                classModel.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
                classModel.setBoardId(cursor.getInt(cursor.getColumnIndex("BOARD_ID")));
                classModel.setClassName(cursor.getString(cursor.getColumnIndex("CLASS_NAME")));
                classModel.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
                classModel.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));


                classList.add(classModel);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return classList;
    }


    /***
     * Method to get the class list count
     *
     * @param boardId
     * @return int
     * @throws DbException
     */
    public int getClassListCount(int boardId) throws DbException {
        Cursor cursor = null;
        ArrayList<ClassModel> classList = new ArrayList<ClassModel>();
        try {
            // COUNT(*) always yields exactly one row, so moveToFirst succeeds and a board with no
            // classes reads as 0 instead of an empty cursor.
            String classesQuery = "SELECT COUNT (*) AS " + "COUNT " + "FROM " +
                    "classes" + " WHERE " + "BOARD_ID" + "=" + boardId + " ORDER BY " + "CLASS_NAME" + " ";

            cursor = database.rawQuery(classesQuery, null);

            cursor.moveToFirst();

            // Returning inside the try still runs the finally block, so the cursor is closed after
            // the value is read.
            return cursor.getInt(cursor.getColumnIndex("COUNT"));

        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * Method to get the class details based on the class id
     *
     * @param classId
     * @return ClassModel
     * @throws DbException
     */
    public ClassModel getClassById(int classId) throws DbException {
        Cursor cursor = null;
        // The model is created up front, so when no row matches, the caller gets an empty
        // ClassModel with default field values instead of null.
        ClassModel classModel = new ClassModel();
        try {
            String classesQuery = "SELECT " +
                    "CLASS_ID" + "," +
                    "ORGANIZATION_ID" + "," +
                    "BOARD_ID" + "," +
                    "CLASS_NAME" + "," +
                    "NOTES" + "," +
                    "STATUS" +
                    " FROM " +
                    "classes" + " WHERE " + "CLASS_ID" + "=" + classId;

            cursor = database.rawQuery(classesQuery, null);

            cursor.moveToFirst();

            // If several rows shared the id, each pass would overwrite the same model, and the
            // last row read would win.
            while (!cursor.isAfterLast()) {
                classModel.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
                classModel.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
                classModel.setBoardId(cursor.getInt(cursor.getColumnIndex("BOARD_ID")));
                classModel.setClassName(cursor.getString(cursor.getColumnIndex("CLASS_NAME")));
                classModel.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
                classModel.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));

                cursor.moveToNext();
            }
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return classModel;
    }


    /**
     * Method to fetch board details based on class id
     *
     * @param classId
     * @return int - board id
     */
    public int getBoardIdByClassId(int classId) throws DbException {
        Cursor cursor = null;
        // Stays 0 when the class id has no row, so 0 is also the not-found result.
        int boardId = 0;
        try {
            String classesQuery = "SELECT " +
                    "BOARD_ID" + " FROM " +
                    "classes" + " WHERE " + "CLASS_ID" + "=" + classId;

            cursor = database.rawQuery(classesQuery, null);

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                boardId = cursor.getInt(cursor.getColumnIndex("BOARD_ID"));
                cursor.moveToNext();
            }

        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return boardId;
    }

    /**
     * Method to delete the class details
     *
     * @param classId
     * @return boolean
     * @throws DbException
     */

    public boolean deleteClassDetails(int classId) throws DbException {
        try {
            // Unlike deleteAllClasses, this returns true only when at least one row was removed,
            // so an unknown id gives false.
            return database.delete("classes", "CLASS_ID" + "=" + classId, null) > 0;
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        }
    }


}
