/*
 * Stores and reads rows of the organizations table through a SQLiteDatabase the caller passes in.
 * The handler never opens or closes that database. Writes are either a batch upsert in one
 * transaction or a single ContentValues insert. Reads copy each row's seven columns back onto
 * RTOrganization objects. Every database failure is rethrown as a DbException that carries only
 * the original message; only the batch method also logs the cause.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.RTOrganization;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.StringUtil;

import java.util.ArrayList;

public class RTOrganizationHandler {
    /**
     * Every method runs on this connection, which is set once by the constructor; a null value
     * makes each call fail with a DbException.
     */
    SQLiteDatabase database = null;

    public RTOrganizationHandler(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Upserts the whole list with one compiled statement, rebinding its seven parameters for each
     * row. It returns true on success and never returns false, because every failure is thrown
     * instead. An empty list commits an empty transaction and still returns true.
     */
    public boolean addOrganizationDetails(ArrayList<RTOrganization> rtOrganizationList) throws Exception {
        try {
            SQLiteStatement stmt = database.compileStatement("INSERT OR REPLACE INTO organizations(ORGANIZATION_ID,ORGANIZATION_NAME,ORGANIZATION_LOGO_IMAGE_URL,ORGANIZATION_REG_NO,ESTABLISHED_DATE,STATUS,NOTES)VALUES (?,?,?,?,?,?,?);");
            // All rows run inside one transaction, so a failing row skips setTransactionSuccessful
            // and endTransaction rolls back every row this call wrote before it.
            database.beginTransaction();
            try {
                for (int i = 0; i < rtOrganizationList.size(); i++) {
                    RTOrganization rtOrganization = rtOrganizationList.get(i);
                    stmt.bindLong(1, rtOrganization.getOrganizationId());
                    // The name is bound unchanged, while the later text columns first pass through
                    // StringUtil.checkNull. A null name therefore makes bindString throw and
                    // aborts the batch.
                    stmt.bindString(2, rtOrganization.getOrganizationName());
                    stmt.bindString(3, StringUtil.checkNull(rtOrganization.getOrganizationImageURL()));
                    stmt.bindString(4, StringUtil.checkNull(rtOrganization.getOrganizationRegNo()));
                    stmt.bindString(5, StringUtil.checkNull(rtOrganization.getEstablishedDate()));
                    stmt.bindString(6, StringUtil.checkNull(rtOrganization.getStatus()));
                    stmt.bindString(7, StringUtil.checkNull(rtOrganization.getNotes()));
                    stmt.execute();
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return true;
        } catch (Exception e) {
            Log.e("--ERROR--", "ERROR", e);
            throw new DbException(e.getMessage());
        }
    }

    /**
     * Inserts one row with a plain insert rather than INSERT OR REPLACE, so a row that breaks a
     * table constraint is not replaced. SQLiteDatabase.insert reports that failure by returning -1
     * instead of throwing; on success it returns the new row id. Null strings are stored as NULL
     * here.
     */
    public long addOrganizationDetails(RTOrganization rtOrganization) throws DbException {
        try {
            ContentValues cv = new ContentValues();
            cv.put("ORGANIZATION_ID", rtOrganization.getOrganizationId());
            cv.put("ORGANIZATION_NAME", rtOrganization.getOrganizationName());
            cv.put("ORGANIZATION_LOGO_IMAGE_URL", rtOrganization.getOrganizationImageURL());
            cv.put("ORGANIZATION_REG_NO", rtOrganization.getOrganizationRegNo());
            cv.put("ESTABLISHED_DATE", rtOrganization.getEstablishedDate());
            cv.put("STATUS", rtOrganization.getStatus());
            cv.put("NOTES", rtOrganization.getNotes());
            return database.insert("organizations", null, cv);
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        }
    }


    /**
     * Returns every organization in no defined order. An empty table gives an empty list rather
     * than null: on an empty cursor isAfterLast is already true, so the loop never runs.
     */
    public ArrayList<RTOrganization> getAllOrganizationList() throws DbException {
        ArrayList<RTOrganization> organizationList = new ArrayList<RTOrganization>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT ORGANIZATION_ID,ORGANIZATION_NAME,ORGANIZATION_LOGO_IMAGE_URL,ORGANIZATION_REG_NO,ESTABLISHED_DATE,STATUS,NOTES"
                    + "  FROM organizations", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                RTOrganization rtOrganization = new RTOrganization();
                // Each column index is looked up by name, so the mapping does not depend on the
                // order of the SELECT list.
                rtOrganization.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
                rtOrganization.setOrganizationName(cursor.getString(cursor.getColumnIndex("ORGANIZATION_NAME")));
                rtOrganization.setOrganizationImageURL(cursor.getString(cursor.getColumnIndex("ORGANIZATION_LOGO_IMAGE_URL")));
                rtOrganization.setOrganizationRegNo(cursor.getString(cursor.getColumnIndex("ORGANIZATION_REG_NO")));
                rtOrganization.setEstablishedDate(cursor.getString(cursor.getColumnIndex("ESTABLISHED_DATE")));
                rtOrganization.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                rtOrganization.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
                organizationList.add(rtOrganization);
                cursor.moveToNext();
            }

        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return organizationList;
    }

    /**
     * Always returns a new RTOrganization, even when no row has the id; in that case its setters
     * are never called. Callers must check its fields to detect a miss. If several rows matched,
     * the last one's values would remain.
     */
    public RTOrganization getOrganizationById(int organizationId) throws DbException {
        RTOrganization rtOrganization = new RTOrganization();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT ORGANIZATION_ID,ORGANIZATION_NAME,ORGANIZATION_LOGO_IMAGE_URL," +
                    "ORGANIZATION_REG_NO,ESTABLISHED_DATE,STATUS,NOTES  FROM organizations WHERE ORGANIZATION_ID=? ", new String[]{organizationId + ""});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                rtOrganization.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
                rtOrganization.setOrganizationName(cursor.getString(cursor.getColumnIndex("ORGANIZATION_NAME")));
                rtOrganization.setOrganizationImageURL(cursor.getString(cursor.getColumnIndex("ORGANIZATION_LOGO_IMAGE_URL")));
                rtOrganization.setOrganizationRegNo(cursor.getString(cursor.getColumnIndex("ORGANIZATION_REG_NO")));
                rtOrganization.setEstablishedDate(cursor.getString(cursor.getColumnIndex("ESTABLISHED_DATE")));
                rtOrganization.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
                rtOrganization.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
                cursor.moveToNext();
            }

        } catch (Exception e) {
            throw new DbException(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rtOrganization;
    }

    /**
     * Returns true only when at least one row with that ORGANIZATION_ID was removed, so an unknown
     * id gives false rather than an exception.
     */
    public boolean deleteOrganizationDetails(int organizationId) throws DbException {
        try {
            String[] values = {organizationId + ""};
            int row = database.delete("organizations", "ORGANIZATION_ID=?", values);
            return row > 0 ? true : false;
        } catch (Exception e) {
            throw new DbException(e.getMessage());
        }
    }
}
