/*
 * Reads and writes the rows of the ex_events table through a SQLiteDatabase handed in at
 * construction, turning each row into an Event and each incoming CompositeEventModel into a row.
 * Server data enters in bulk through addEventDetails or one event at a time through
 * updateServerEventDetailsByEventId, and leaves by event or by student. Readers return whole lists
 * or a single row picked by position in a status ordering. View state lives in VIEWED_ON and
 * VIEWED_ON_STATUS: the bulk insert carries the status over for a stored event, the server update
 * resets it to UNVIEW, and updateEventDetailsByEventId sets it to VIEW. Every method but
 * deleteEventFromServerDetails logs a failure and rethrows it as DbException carrying only the
 * original message.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.Event;
import com.welrozo.android.outputbean.CompositeEventModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * Holds no state besides the database handle and neither opens nor closes that database, so its
 * lifetime stays with whoever built this handler.
 */
public class EventsHandler {

    private static final String TAG = "EventsHandler";
    /**
     * Shared by every method and never checked for null, so a null handle fails at the first call
     * that touches it.
     */
    SQLiteDatabase database = null;

    /**
     * Keeps the given handle as is; it has to stay open for as long as this handler is used.
     */
    public EventsHandler(SQLiteDatabase dbobj) {
        this.database = dbobj;
    }

    /**
     * This method used to mark an event of a student as viewed
     *
     * @param sync_lms_student_id int
     * @param sync_lms_event_id   int
     * @return boolean true when the update ran
     * @throws Exception when the update fails
     */
    public boolean updateEventDetailsByEventId(int sync_lms_event_id,
                                               int sync_lms_student_id) throws Exception {
        // Matches on both event and student, so only that student's copy of the event is marked;
        // the row count from update is not checked, so true is returned even when no row matched,
        // for example for an event id not yet stored.
        try {
            // get the values to update
            ContentValues cv = new ContentValues();
            // Stores whatever text DateUtility.getCurrentDateInDDMMFormat returns, replacing the
            // empty string that the insert and server-update paths leave in this column.
            cv.put("VIEWED_ON", DateUtility.getCurrentDateInDDMMFormat());
            // In the ascending VIEWED_ON_STATUS orderings used by the readers, VIEW sorts after
            // UNVIEW because 'U' comes before 'V', so a viewed event moves behind the unviewed
            // ones.
            cv.put("VIEWED_ON_STATUS", "VIEW");

            // update event table
            database.update("ex_events", cv, "EVENT_ID=? AND STUDENT_ID=?", new String[]{sync_lms_event_id + "", sync_lms_student_id + ""});
            return true;
        } catch (Exception e) {
            com.welrozo.android.util.Log.e("Error", "Error occurred", e);
            // Only the message goes into DbException; the full exception with its stack is what
            // the log line above records.
            throw new DbException(e.getMessage());
        }
    }

    /**
     * This method used to get list of event details by student id
     *
     * @param sync_lms_student_id
     * @return the events of the student
     * @throws DbException when the query fails
     */
    public ArrayList<Event> getAllEventDetailsByStudentId(int sync_lms_student_id) throws DbException {
        // A fresh Event is created on each pass of the loop, so list entries never share one
        // instance.
        Cursor cur = null;
        Event event = null;
        try {
            // The int student id is concatenated straight into the SQL text. Ascending ORDER BY
            // VIEWED_ON_STATUS puts NULL first in SQLite, then UNVIEW, then VIEW; events newly
            // written by addEventDetails get NULL here and so lead the list.
            String selectQuery = "SELECT EVENT_ID,STUDENT_ID,TYPE,HEAD ,ABSTRACT ,DETAILS ,URL ,SHOW_FROM ,SHOW_UP_TO ,"
                    + "PUBLISH_ON,VIEWED_ON ,VIEWED_ON_STATUS ,IS_NOTIFY,WEB_URL,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,"
                    + "UPDATED_DATE , ABSOLUTE_FLAG "
                    + "FROM ex_events where STUDENT_ID =" + sync_lms_student_id + "  ORDER BY VIEWED_ON_STATUS";

            cur = database.rawQuery(selectQuery, null);// selecting records

            ArrayList<Event> array_list = new ArrayList<Event>();
            // On an empty result moveToFirst fails and the cursor is already after the last row,
            // so the loop is skipped and an empty list, never null, is returned.
            cur.moveToFirst();
            // iterate cursor to get data from cursor
            while (cur.isAfterLast() == false) {
                event = new Event();
                // Each column is looked up by name on every row; the names must match the select
                // list above, since getColumnIndex gives -1 for an unknown name and the getter
                // then fails, ending the method in DbException.
                event.setEventId(cur.getInt(cur.getColumnIndex("EVENT_ID")));
                event.setStudentId(cur.getInt(cur.getColumnIndex("STUDENT_ID")));
                event.setType(cur.getString(cur.getColumnIndex("TYPE")));
                event.setHead(cur.getString(cur.getColumnIndex("HEAD")));
                event.setAbstracts(cur.getString(cur.getColumnIndex("ABSTRACT")));
                event.setDetails(cur.getString(cur.getColumnIndex("DETAILS")));
                event.setUrl(cur.getString(cur.getColumnIndex("URL")));
                event.setShowFrom(cur.getString(cur.getColumnIndex("SHOW_FROM")));
                event.setShowUpTo(cur.getString(cur.getColumnIndex("SHOW_UP_TO")));
                event.setPublishOn(cur.getString(cur.getColumnIndex("PUBLISH_ON")));
                event.setViewedOn(cur.getString(cur.getColumnIndex("VIEWED_ON")));
                event.setViewedOnStatus(cur.getString(cur.getColumnIndex("VIEWED_ON_STATUS")));
                // IS_NOTIFY is read as an int, matching the 1 or 0 that addEventDetails and
                // updateServerEventDetailsByEventId write.
                event.setIsNotify(cur.getInt(cur.getColumnIndex("IS_NOTIFY")));
                event.setWebUrl(cur.getString(cur.getColumnIndex("WEB_URL")));
                event.setCreatedBy(cur.getInt(cur.getColumnIndex("CREATED_BY")));
                event.setCreatedDate(cur.getString(cur.getColumnIndex("CREATED_DATE")));
                event.setUpdatedBy(cur.getInt(cur.getColumnIndex("UPDATED_BY")));
                event.setUpdatedDate(cur.getString(cur.getColumnIndex("UPDATED_DATE")));
                event.setAbsoluteFlag(cur.getString(cur.getColumnIndex("ABSOLUTE_FLAG")));

                array_list.add(event);

                cur.moveToNext();
            }

            return array_list;
        } catch (Exception e) {
            com.welrozo.android.util.Log.e("Error", "Error occurred", e);
            throw new DbException(e.getMessage());
        } finally {
            // Closing in finally releases the cursor on both the return and the exception path;
            // the null check covers a rawQuery that threw before assigning it.
            if (cur != null) {
                cur.close();
            }
        }
    }

    /**
     * This method used to get the event at the given position, ordered by view status
     *
     * @param position
     * @return the event at the position, or null if there is none
     * @throws DbException when the query fails
     */
    public Event getEventDetails(int position) throws DbException {
        Cursor cur = null;
        Event event = null;
        // The position is bound as a string and SQLite uses it as the zero-based offset in LIMIT
        // offset,count.
        String[] paramVal = {String.valueOf(position)};
        try {
            // There is no student filter and the status is the only sort key, so the position
            // counts across all students' events, and rows sharing a status come in whatever order
            // SQLite yields. Example: with rows whose status is NULL, UNVIEW and VIEW, position 0
            // gives the NULL row and position 1 the UNVIEW row.
            String selectQuery = "SELECT EVENT_ID,STUDENT_ID,TYPE,HEAD ,ABSTRACT ,DETAILS ,URL ,SHOW_FROM ,SHOW_UP_TO ,"
                    + "PUBLISH_ON,VIEWED_ON ,VIEWED_ON_STATUS ,IS_NOTIFY,WEB_URL,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,"
                    + "UPDATED_DATE , ABSOLUTE_FLAG "
                    + "FROM ex_events ORDER BY VIEWED_ON_STATUS  LIMIT ?,1 ";

            cur = database.rawQuery(selectQuery, paramVal);// selecting records
            cur.moveToFirst();
            // iterate cursor to get data from cursor
            while (cur.isAfterLast() == false) {
                event = new Event();
                event.setEventId(cur.getInt(cur.getColumnIndex("EVENT_ID")));
                event.setStudentId(cur.getInt(cur.getColumnIndex("STUDENT_ID")));
                event.setType(cur.getString(cur.getColumnIndex("TYPE")));
                event.setHead(cur.getString(cur.getColumnIndex("HEAD")));
                event.setAbstracts(cur.getString(cur.getColumnIndex("ABSTRACT")));
                event.setDetails(cur.getString(cur.getColumnIndex("DETAILS")));
                event.setUrl(cur.getString(cur.getColumnIndex("URL")));
                event.setShowFrom(cur.getString(cur.getColumnIndex("SHOW_FROM")));
                event.setShowUpTo(cur.getString(cur.getColumnIndex("SHOW_UP_TO")));
                event.setPublishOn(cur.getString(cur.getColumnIndex("PUBLISH_ON")));
                event.setViewedOn(cur.getString(cur.getColumnIndex("VIEWED_ON")));
                event.setViewedOnStatus(cur.getString(cur.getColumnIndex("VIEWED_ON_STATUS")));
                event.setIsNotify(cur.getInt(cur.getColumnIndex("IS_NOTIFY")));
                event.setWebUrl(cur.getString(cur.getColumnIndex("WEB_URL")));
                event.setCreatedBy(cur.getInt(cur.getColumnIndex("CREATED_BY")));
                event.setCreatedDate(cur.getString(cur.getColumnIndex("CREATED_DATE")));
                event.setUpdatedBy(cur.getInt(cur.getColumnIndex("UPDATED_BY")));
                event.setUpdatedDate(cur.getString(cur.getColumnIndex("UPDATED_DATE")));
                event.setAbsoluteFlag(cur.getString(cur.getColumnIndex("ABSOLUTE_FLAG")));
                cur.moveToNext();
            }

            return event;
        } catch (Exception e) {
            com.welrozo.android.util.Log.e("Error", "Error occurred", e);
            throw new DbException(e.getMessage());
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }

    /**
     * This method used to get the event at the given position, ordered by view status and event id
     *
     * @param position
     * @return the event at the position, or null if there is none
     * @throws DbException when the query fails
     */
    public Event getEventDetailsByEventId(int position) throws DbException {
        Cursor cur = null;
        Event event = null;
        // The argument is used only as the LIMIT offset and is never compared with EVENT_ID.
        String[] paramVal = {String.valueOf(position)};
        try {
            // Same lookup as getEventDetails, but rows sharing a status are ordered by EVENT_ID,
            // so the same position keeps giving the same row while the table is unchanged; only
            // rows that share both status and EVENT_ID, such as one event stored for two students,
            // stay in unspecified order.
            String selectQuery = "SELECT EVENT_ID,STUDENT_ID,TYPE,HEAD ,ABSTRACT ,DETAILS ,URL ,SHOW_FROM ,SHOW_UP_TO ,"
                    + "PUBLISH_ON,VIEWED_ON ,VIEWED_ON_STATUS,IS_NOTIFY,WEB_URL ,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,"
                    + "UPDATED_DATE , ABSOLUTE_FLAG  "
                    + "FROM ex_events order by  VIEWED_ON_STATUS,EVENT_ID  limit ?,1 ";

            cur = database.rawQuery(selectQuery, paramVal);// selecting records
            cur.moveToFirst();
            // iterate cursor to get data from cursor
            while (cur.isAfterLast() == false) {
                event = new Event();
                event.setEventId(cur.getInt(cur.getColumnIndex("EVENT_ID")));
                event.setStudentId(cur.getInt(cur.getColumnIndex("STUDENT_ID")));
                event.setType(cur.getString(cur.getColumnIndex("TYPE")));
                event.setHead(cur.getString(cur.getColumnIndex("HEAD")));
                event.setAbstracts(cur.getString(cur.getColumnIndex("ABSTRACT")));
                event.setDetails(cur.getString(cur.getColumnIndex("DETAILS")));
                event.setUrl(cur.getString(cur.getColumnIndex("URL")));
                event.setShowFrom(cur.getString(cur.getColumnIndex("SHOW_FROM")));
                event.setShowUpTo(cur.getString(cur.getColumnIndex("SHOW_UP_TO")));
                event.setPublishOn(cur.getString(cur.getColumnIndex("PUBLISH_ON")));
                event.setViewedOn(cur.getString(cur.getColumnIndex("VIEWED_ON")));
                event.setViewedOnStatus(cur.getString(cur.getColumnIndex("VIEWED_ON_STATUS")));
                event.setIsNotify(cur.getInt(cur.getColumnIndex("IS_NOTIFY")));
                event.setWebUrl(cur.getString(cur.getColumnIndex("WEB_URL")));
                event.setCreatedBy(cur.getInt(cur.getColumnIndex("CREATED_BY")));
                event.setCreatedDate(cur.getString(cur.getColumnIndex("CREATED_DATE")));
                event.setUpdatedBy(cur.getInt(cur.getColumnIndex("UPDATED_BY")));
                event.setUpdatedDate(cur.getString(cur.getColumnIndex("UPDATED_DATE")));
                event.setAbsoluteFlag(cur.getString(cur.getColumnIndex("ABSOLUTE_FLAG")));
                cur.moveToNext();
            }

            return event;
        } catch (Exception e) {
            com.welrozo.android.util.Log.e("Error", "Error occurred", e);
            throw new DbException(e.getMessage());
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }

    /**
     * This method used to get list of event details of all students
     *
     * @return all stored events
     * @throws DbException when the query fails
     */
    public ArrayList<Event> getAllEventDetails() throws DbException {
        Cursor cur = null;
        Event event = null;
        try {
            // No WHERE and no ORDER BY: every student's events come back in whatever order SQLite
            // yields, unlike the status-ordered readers above.
            String selectQuery = "SELECT EVENT_ID,STUDENT_ID,TYPE,HEAD ,ABSTRACT ,DETAILS ,URL ,SHOW_FROM ,SHOW_UP_TO ,"
                    + "PUBLISH_ON,VIEWED_ON ,VIEWED_ON_STATUS,IS_NOTIFY,WEB_URL ,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,"
                    + "UPDATED_DATE , ABSOLUTE_FLAG  "
                    + "FROM ex_events ";

            cur = database.rawQuery(selectQuery, null);// selecting records
            // Stays empty when the table has no rows, so the method never returns null.
            ArrayList<Event> array_list = new ArrayList<Event>();
            cur.moveToFirst();
            // iterate cursor to get data from cursor
            while (cur.isAfterLast() == false) {
                event = new Event();
                event.setEventId(cur.getInt(cur.getColumnIndex("EVENT_ID")));
                event.setStudentId(cur.getInt(cur.getColumnIndex("STUDENT_ID")));
                event.setType(cur.getString(cur.getColumnIndex("TYPE")));
                event.setHead(cur.getString(cur.getColumnIndex("HEAD")));
                event.setAbstracts(cur.getString(cur.getColumnIndex("ABSTRACT")));
                event.setDetails(cur.getString(cur.getColumnIndex("DETAILS")));
                event.setUrl(cur.getString(cur.getColumnIndex("URL")));
                event.setShowFrom(cur.getString(cur.getColumnIndex("SHOW_FROM")));
                event.setShowUpTo(cur.getString(cur.getColumnIndex("SHOW_UP_TO")));
                event.setPublishOn(cur.getString(cur.getColumnIndex("PUBLISH_ON")));
                event.setViewedOn(cur.getString(cur.getColumnIndex("VIEWED_ON")));
                event.setViewedOnStatus(cur.getString(cur.getColumnIndex("VIEWED_ON_STATUS")));
                event.setIsNotify(cur.getInt(cur.getColumnIndex("IS_NOTIFY")));
                event.setWebUrl(cur.getString(cur.getColumnIndex("WEB_URL")));
                event.setCreatedBy(cur.getInt(cur.getColumnIndex("CREATED_BY")));
                event.setCreatedDate(cur.getString(cur.getColumnIndex("CREATED_DATE")));
                event.setUpdatedBy(cur.getInt(cur.getColumnIndex("UPDATED_BY")));
                event.setUpdatedDate(cur.getString(cur.getColumnIndex("UPDATED_DATE")));
                event.setAbsoluteFlag(cur.getString(cur.getColumnIndex("ABSOLUTE_FLAG")));

                array_list.add(event);

                cur.moveToNext();
            }

            return array_list;
        } catch (Exception e) {
            com.welrozo.android.util.Log.e("Error", "Error occurred", e);
            throw new DbException(e.getMessage());
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }

    /**
     * Writes every item of the list inside one transaction, so either all rows land or, on any
     * failure, none do. An empty list commits nothing and still returns true, and a null list
     * fails inside the transaction and ends as DbException.
     */
    public boolean addEventDetails(ArrayList<CompositeEventModel> event_details_list) throws Exception {
        try {
            // keeps the existing auto id and view status of an event already stored for the student
            String insertSQL = "INSERT OR REPLACE INTO ex_events"
                    + "(EVENT_AUTO_ID,EVENT_ID,STUDENT_ID,TYPE,HEAD ,ABSTRACT ,DETAILS ,URL ,SHOW_FROM ,SHOW_UP_TO ,PUBLISH_ON,VIEWED_ON ,VIEWED_ON_STATUS,IS_NOTIFY,WEB_URL,ABSOLUTE_FLAG,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,"
                    + "UPDATED_DATE)"
                    + "VALUES "
                    + "((SELECT EVENT_AUTO_ID FROM ex_events where EVENT_ID=? AND STUDENT_ID=?),?,?,?,?,?,?,?,?,?,?,?,(SELECT VIEWED_ON_STATUS FROM ex_events where EVENT_ID=? AND STUDENT_ID=?),?,?,?,?,?,?,?);";

            // Compiled once and rebound for each item; all 22 placeholders are bound on every
            // pass, so nothing is left over from the previous item. Parameters 1-2 feed the
            // EVENT_AUTO_ID subselect, 3-13 the plain columns EVENT_ID through VIEWED_ON, 14-15
            // the VIEWED_ON_STATUS subselect, and 16-22 IS_NOTIFY through UPDATED_DATE, in the
            // column order written in insertSQL.
            SQLiteStatement statement = database.compileStatement(insertSQL);// preparing create statement
            // Begins only after compiling, so a bad statement throws before any transaction is
            // open.
            database.beginTransaction();
            try {
                // looping events list to insert their details
                for (int i = 0; i < event_details_list.size(); i++) {
                    CompositeEventModel item = event_details_list.get(i);
                    // For an event and student pair not yet stored, the subselects fed by
                    // parameters 1-2 and 14-15 yield NULL.
                    statement.bindLong(1, item.getEventId());
                    statement.bindLong(2, item.getStudentId());
                    statement.bindLong(3, item.getEventId());
                    statement.bindLong(4, item.getStudentId());
                    statement.bindString(5, CommonUtilities.checkNull(item.getEventType()));
                    statement.bindString(6, CommonUtilities.checkNull(item.getHead()));
                    // The item's event name is what goes into the ABSTRACT column.
                    statement.bindString(7, CommonUtilities.checkNull(item.getEventName()));
                    statement.bindString(8, CommonUtilities.checkNull(item.getDetails()));
                    statement.bindString(9, CommonUtilities.checkNull(item.getUrl()));
                    statement.bindString(10, CommonUtilities.checkNull(item.getFromDate()));
                    statement.bindString(11, CommonUtilities.checkNull(item.getToDate()));
                    statement.bindString(12, CommonUtilities.checkNull(item.getPublishOn()));
                    // VIEWED_ON is written as an empty string on every insert while
                    // VIEWED_ON_STATUS is carried over, so a re-sent event that was viewed keeps
                    // status VIEW but its viewed date is emptied.
                    statement.bindString(13, "");
                    statement.bindLong(14, item.getEventId());
                    statement.bindLong(15, item.getStudentId());
                    // The boolean is stored as 1 or 0, the form the readers read back with getInt.
                    if (item.isNotify()) {
                        statement.bindLong(16, 1);
                    } else {
                        statement.bindLong(16, 0);
                    }
                    statement.bindString(17, CommonUtilities.checkNull(item.getWebUrl()));
                    statement.bindString(18, CommonUtilities.checkNull(item.getAbsoluteFlag()));
                    // bindObjectToProgram chooses the binding from the runtime type of each value
                    // and binds NULL for null, so these four fields go in without a checkNull
                    // step.
                    DatabaseUtils.bindObjectToProgram(statement, 19, item.getCreatedBy());
                    DatabaseUtils.bindObjectToProgram(statement, 20, item.getCreatedDate());
                    DatabaseUtils.bindObjectToProgram(statement, 21, item.getUpdatedBy());
                    DatabaseUtils.bindObjectToProgram(statement, 22, item.getUpdatedDate());
                    statement.execute();// inserting event details into event table
                }
                database.setTransactionSuccessful();// If not explicitly marks the transaction as successful, will rollback
            } finally {
                // endTransaction commits only if setTransactionSuccessful was reached; an
                // exception from any item skips that call and rolls back the rows already executed
                // in this call.
                database.endTransaction();
            }
            return true;
        } catch (Exception e) {
            com.welrozo.android.util.Log.e("Error", "Error occurred", e);
            throw new DbException(e.getMessage());
        }
    }

    /**
     * This method used to delete events by student id, or all events when the id is not positive
     *
     * @param sync_lms_student_id
     * @return true when the delete ran
     * @throws Exception when the delete fails
     */
    public boolean deleteEventDetails(int sync_lms_student_id) throws Exception {
        try {
            // Example: 12 deletes only student 12's rows, while 0 or -1 takes the else branch and
            // empties the table.
            if (sync_lms_student_id > 0) {
                database.delete("ex_events", "STUDENT_ID=" + sync_lms_student_id, null);//deleting events of the student from the database
            } else {
                // The where clause "1" is true for every row; the deleted row count is ignored and
                // true is returned in both branches.
                database.delete("ex_events", "1", null);//deleting all events from the database
            }

        } catch (Exception e) {
            com.welrozo.android.util.Log.e("Error", "Error occurred", e);
            throw new DbException(e.getMessage());
        }

        return true;
    }

    /**
     * This method used to clear the event notification status by event id
     *
     * @param eventId
     * @return true when the update ran
     * @throws Exception when the update fails
     */
    public boolean updateEventIsNotifyStatus(int eventId) throws Exception {
        try {
            // get the values to update
            ContentValues cv = new ContentValues();
            cv.put("IS_NOTIFY", 0);

            // update event table
            database.update("ex_events", cv, "EVENT_ID=" + eventId, null);
            return true;
        } catch (Exception e) {
            com.welrozo.android.util.Log.e("Error", "Error occurred", e);
            throw new DbException(e.getMessage());
        }
    }

    /**
     * Overwrites the stored copy of a server event for every student holding that EVENT_ID and
     * resets its view state: VIEWED_ON becomes empty and VIEWED_ON_STATUS becomes UNVIEW, so the
     * event sorts back among the unviewed ones. Rows are only matched, never inserted, so an event
     * not yet stored stays absent while true is still returned.
     */
    public boolean updateServerEventDetailsByEventId(CompositeEventModel event) throws Exception {
        try {
            // get the values to update
            ContentValues cv = new ContentValues();
            cv.put("TYPE", CommonUtilities.checkNull(event.getEventType()));
            cv.put("HEAD ", CommonUtilities.checkNull(event.getHead()));
            cv.put("ABSTRACT", CommonUtilities.checkNull(event.getEventName()));
            cv.put("DETAILS", CommonUtilities.checkNull(event.getDetails()));
            cv.put("URL", CommonUtilities.checkNull(event.getUrl()));
            cv.put("SHOW_FROM", CommonUtilities.checkNull(event.getFromDate()));
            cv.put("SHOW_UP_TO", CommonUtilities.checkNull(event.getToDate()));
            cv.put("PUBLISH_ON", CommonUtilities.checkNull(event.getPublishOn()));
            cv.put("VIEWED_ON", "");
            cv.put("VIEWED_ON_STATUS", "UNVIEW");
            if (event.isNotify()) {
                cv.put("IS_NOTIFY", 1);
            } else {
                cv.put("IS_NOTIFY", 0);
            }
            cv.put("WEB_URL", CommonUtilities.checkNull(event.getWebUrl()));
            // The audit fields and ABSOLUTE_FLAG are stored as given, through whichever put
            // overload their declared types select.
            cv.put("CREATED_BY", event.getCreatedBy());
            cv.put("CREATED_DATE", event.getCreatedDate());
            cv.put("UPDATED_BY", event.getUpdatedBy());
            cv.put("UPDATED_DATE", event.getUpdatedDate());
            cv.put("ABSOLUTE_FLAG", event.getAbsoluteFlag());

            // update event table
            database.update("ex_events", cv, "EVENT_ID=" + event.getEventId(), null);
            return true;
        } catch (Exception e) {
            com.welrozo.android.util.Log.e("Error", "Error occurred", e);
            throw new DbException(e.getMessage());
        }
    }

    /**
     * This method deletes the event with the given id from the event table
     *
     * @param eventId
     * @return true when at least one row was deleted
     */
    public boolean deleteEventFromServerDetails(int eventId) {
        // With no try block, a database failure reaches the caller as the original unchecked
        // exception instead of DbException. False means no row had this EVENT_ID, and a match
        // removes the event for every student.
        return database.delete("ex_events", "EVENT_ID=" + eventId, null) > 0;
    }

}
