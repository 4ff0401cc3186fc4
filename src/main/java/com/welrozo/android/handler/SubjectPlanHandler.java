/*
 * Stores, reads and updates subject plan rows in the SQLite table subject_plan, using a database
 * the caller opens and passes in. Writers copy each SubjectPlanOB field into a fixed column order
 * (tableColom) or into ContentValues keyed by the same column names. Readers copy those columns
 * back onto new SubjectPlanOB objects by column name. The SYNC_STATUS column links the methods:
 * inserts, full updates and updateSubjectPlanSyncStatus write 'S', updateSubjectPlanStatus writes
 * 'U', and isSubjectPlanUnsync and the reader queries select rows by one of these two values.
 * addSubjectPlan, deleteSubPlan, updateSubjectPlan and updateSubjectPlan2 each run their whole
 * list inside one transaction on the shared database and end it in a finally block.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.SubjectPlanOB;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDateUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Its only state is the table name, the column list and the injected database, and no method
 * changes any of these. The shown methods never open or close the database, so its lifecycle stays
 * with the caller.
 */
public class SubjectPlanHandler {
	String tableName = "subject_plan";

	/**
	 * Column order matters: addSubjectPlan binds positions 1 to 28 in exactly this order, so
	 * reordering, adding or removing a name here also means changing every bind index there. Every
	 * reader also selects through this list, so a column dropped from it can no longer be read by
	 * name.
	 */
	String tableColom = "SUBJECT_PLAN_ID,ORGANIZATION_ID,CLASS_ID  ,DIVISION_ID ,SUBJECT_ID  ,SUBJECT_TOPIC_ID  ,PRECEDED_SUBJECT_TOPIC_ID  ,AIMS  ,OBJECTIVES  ,AIDS  ,RESOURCES  ,METHODOLOGIES  ,TECHNIQUES  ,REVIEW  ,COMPLETION_DATE  ,START_DATE  ,PRIORITY  ,NO_OF_LECTURE ,CURRUNT_LECTURE  ,FILEDATA,TOPIC_NAME,STATUS,CREATED_BY,CREATED_TIME,UPDATED_BY,UPDATED_TIME,TEACHER_ID , SYNC_STATUS";
	/**
	 * One placeholder per column in tableColom (28 in total). The two counts must stay equal, or
	 * the compiled INSERT fails.
	 */
	String tableColomQu = "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";

	/**
	 * Shared by every method. The class has no null check, so a handler built with null fails on
	 * its first call.
	 */
	SQLiteDatabase database = null;

	public SubjectPlanHandler(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Inserts every plan in the list as a new row within one transaction. It returns true or
	 * throws DbException. Any failure rolls back the whole batch, because setTransactionSuccessful
	 * is reached only after the loop finishes. An empty list commits nothing and still returns
	 * true.
	 */
	public boolean addSubjectPlan(ArrayList<SubjectPlanOB> suplnlst) throws Exception {
		String sql = "";
		SubjectPlanOB ob;
		try {
			sql = "INSERT INTO " + tableName + "(" + tableColom + ")" + "VALUES (" + tableColomQu + ");";
			// Compiled once and rebound for each row. Bindings stay on the statement between
			// executions, so each pass must bind all 28 positions, or the previous row's value
			// would be reused.
			SQLiteStatement stmt = database.compileStatement(sql);
			database.beginTransaction();
			for (int i = 0; i < suplnlst.size(); i++) {
				ob = suplnlst.get(i);

				// An empty status becomes "Yet To Start" on the caller's own object as well as in
				// the row. A null status throws here, and the catch turns that into a DbException
				// and rolls back the batch.
				if (ob.getTopicStatus().equals("")) {
					ob.setTopicStatus("Yet To Start");
				}
				stmt.bindLong(1, ob.getSubjectPlanId());
				stmt.bindLong(2, ob.getOrganizationId());
				stmt.bindLong(3, ob.getClassId());
				stmt.bindLong(4, ob.getDivisionId());
				stmt.bindLong(5, ob.getSubjectId());
				stmt.bindLong(6, ob.getSubjectTopicId());
				stmt.bindLong(7, ob.getPrecededSubjectTopicId());
				stmt.bindString(8, ob.getAims());
				stmt.bindString(9, ob.getObjectives());
				stmt.bindString(10, ob.getAids());
				stmt.bindString(11, ob.getResources());
				stmt.bindString(12, ob.getMethodologies());
				stmt.bindString(13, ob.getTechniques());
				stmt.bindString(14, ob.getReview());

				// SQLiteStatement.bindString throws on null. Missing dates are therefore stored as
				// empty strings, not SQL NULL, and readers get "" back for them.
				if (ob.getCompletionDate() != null)
					stmt.bindString(15, ob.getCompletionDate());
				else
					stmt.bindString(15, "");
				if (ob.getStartDate() != null)
					stmt.bindString(16, ob.getStartDate());
				else
					stmt.bindString(16, "");
				stmt.bindLong(17, ob.getPriority());
				stmt.bindLong(18, ob.getNoOfLecture());
				stmt.bindLong(19, ob.getCurrentLecture());
				// FILEDATA is always written empty on insert, whatever getFileData holds.
				// updateSubjectPlan2, by contrast, writes the object's value.
				stmt.bindString(20, "");
				stmt.bindString(21, ob.getTopicName());
				stmt.bindString(22, ob.getTopicStatus());
				stmt.bindLong(23, ob.getCreatedBy());
				// A missing created or updated time defaults to the current timestamp, formatted
				// as a string by RTDateUtility.
				if (ob.getCreatedDate() != null)
					stmt.bindString(24, ob.getCreatedDate());
				else
					stmt.bindString(24, RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));
				stmt.bindLong(25, ob.getUpdatedBy());
				if (ob.getUpdatedDate() != null)
					stmt.bindString(26, ob.getUpdatedDate());
				else
					stmt.bindString(26, RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));
				stmt.bindLong(27, ob.getTeacherId());
				// New rows start flagged 'S', so isSubjectPlanUnsync does not report them until
				// updateSubjectPlanStatus sets them to 'U'.
				stmt.bindString(28, "S");
				stmt.execute();
			}
			// Reached only when every row has executed without throwing. This is the only path
			// that commits.
			database.setTransactionSuccessful();

		} catch (Exception de) {
			Log.e("--ERROR--", "ERROR", de);
			// The full exception goes to the log. The DbException thrown to the caller carries
			// only the message text.
			throw new DbException(de.getMessage());

		} finally {
			// Without the successful flag set above, ending the transaction rolls back every
			// insert in this batch.
			database.endTransaction();
		}
		return true;
	}

	/**
	 * Deletes rows by plan id inside one transaction and never throws. The result depends only on
	 * the last item: for ids [5, 7], where only row 5 exists, row 5 is deleted and the method
	 * returns false. An empty list returns false. Errors are logged and turned into a false
	 * result.
	 */
	public boolean deleteSubPlan(ArrayList<SubjectPlanOB> suplnlst) {
		boolean isSucess = false;
		SubjectPlanOB ob;
		int subjectPlanId;
		try {
			database.beginTransaction();
			for (int i = 0; i < suplnlst.size(); i++) {
				ob = suplnlst.get(i);
				// Math.abs maps a negative id to its positive row, so -12 deletes SUBJECT_PLAN_ID
				// 12. Integer.MIN_VALUE has no positive counterpart and stays negative.
				subjectPlanId = Math.abs(ob.getSubjectPlanId());

				// Matches on the plan id alone, so the row is removed whatever its TEACHER_ID. The
				// id is passed as a bound string argument.
				int status = database.delete(tableName, "SUBJECT_PLAN_ID=?", new String[] { subjectPlanId + "" });
				if (status > 0) {
					isSucess = true;
				} else {
					isSucess = false;
				}

			}

		} catch (Exception e) {
			Log.e(SubjectPlanHandler.class.getSimpleName(), e.getMessage());
			isSucess = false;
		} finally {
			// The transaction is marked successful in finally, so rows deleted before an exception
			// are still committed and not rolled back.
			database.setTransactionSuccessful();
			database.endTransaction();
		}
		return isSucess;
	}

	/**
	 * Binds the same first 27 fields, at the same positions and with the same null-date and
	 * timestamp defaults as addSubjectPlan. It does not apply the "Yet To Start" default and binds
	 * no SYNC_STATUS value. It returns true or throws DbException.
	 */
	public boolean updateSubjectPlan(ArrayList<SubjectPlanOB> suplnlst) throws Exception {
		String sql = "";
		SubjectPlanOB ob;
		try {
			sql = "";
			SQLiteStatement stmt = database.compileStatement(sql);
			database.beginTransaction();
			for (int i = 0; i < suplnlst.size(); i++) {
				ob = suplnlst.get(i);
				// A null topic status reaches bindString here unchanged and throws, which the
				// catch rethrows as DbException.
				stmt.bindLong(1, ob.getSubjectPlanId());
				stmt.bindLong(2, ob.getOrganizationId());
				stmt.bindLong(3, ob.getClassId());
				stmt.bindLong(4, ob.getDivisionId());
				stmt.bindLong(5, ob.getSubjectId());
				stmt.bindLong(6, ob.getSubjectTopicId());
				stmt.bindLong(7, ob.getPrecededSubjectTopicId());
				stmt.bindString(8, ob.getAims());
				stmt.bindString(9, ob.getObjectives());
				stmt.bindString(10, ob.getAids());
				stmt.bindString(11, ob.getResources());
				stmt.bindString(12, ob.getMethodologies());
				stmt.bindString(13, ob.getTechniques());
				stmt.bindString(14, ob.getReview());

				if (ob.getCompletionDate() != null)
					stmt.bindString(15, ob.getCompletionDate());
				else
					stmt.bindString(15, "");
				if (ob.getStartDate() != null)
					stmt.bindString(16, ob.getStartDate());
				else
					stmt.bindString(16, "");
				stmt.bindLong(17, ob.getPriority());
				stmt.bindLong(18, ob.getNoOfLecture());
				stmt.bindLong(19, ob.getCurrentLecture());
				stmt.bindString(20, "");
				stmt.bindString(21, ob.getTopicName());
				stmt.bindString(22, ob.getTopicStatus());
				stmt.bindLong(23, ob.getCreatedBy());
				if (ob.getCreatedDate() != null)
					stmt.bindString(24, ob.getCreatedDate());
				else
					stmt.bindString(24, RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));
				stmt.bindLong(25, ob.getUpdatedBy());
				if (ob.getUpdatedDate() != null)
					stmt.bindString(26, ob.getUpdatedDate());
				else
					stmt.bindString(26, RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));
				stmt.bindLong(27, ob.getTeacherId());
				stmt.execute();
			}

		} catch (Exception de) {
			Log.e("--ERROR--", "ERROR", de);
			throw new DbException(de.getMessage());

		} finally {
			// Unlike addSubjectPlan, this marks the transaction successful in finally, so
			// statements executed before an exception stay committed.
			database.setTransactionSuccessful();
			database.endTransaction();
		}
		return true;
	}

	/**
	 * Returns true when at least one row is flagged 'U', which updateSubjectPlanStatus sets. It
	 * loads the matching rows only to count them. Any query failure is rethrown as DbException.
	 */
	public boolean isSubjectPlanUnsync() throws DbException {
		Cursor cursor = null;
		try {
			cursor = database.query(tableName, null, "SYNC_STATUS =?", new String[] { "U" }, null, null, null);

			if (cursor.getCount() > 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			throw new DbException(e.getMessage());

		} finally {
			// Runs after either return statement, so the cursor is closed on every path.
			if (cursor != null) {
				cursor.close();
			}
		}

	}

	/**
	 * Returns every row flagged 'U' as a new object, in no guaranteed order. CREATED_TIME,
	 * UPDATED_TIME and SYNC_STATUS are selected but not copied, so those fields keep whatever
	 * defaults SubjectPlanOB gives them. If no rows match, the result is an empty list, not null.
	 */
	public ArrayList<SubjectPlanOB> getAllSubjectPlan() throws DbException {
		ArrayList<SubjectPlanOB> suplnlst = new ArrayList<SubjectPlanOB>();
		SubjectPlanOB subjectPlaneOb;
		Cursor cursor = null;
		String sql = "";
		try {
			sql = "SELECT " +tableColom + " FROM  " + tableName + " WHERE SYNC_STATUS ='U' " ;
			cursor = database.rawQuery(sql, null);
			// On an empty result, moveToFirst leaves the cursor after the last row, so the loop
			// body never runs.
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				subjectPlaneOb = new SubjectPlanOB();
				
				// On an Android SQLite cursor, getInt returns 0 for a NULL column, so missing
				// numeric values read back as 0, not as an error.
				subjectPlaneOb.setSubjectPlanId(cursor.getInt(cursor.getColumnIndex("SUBJECT_PLAN_ID")));
				subjectPlaneOb.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
				subjectPlaneOb.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
				subjectPlaneOb.setDivisionId(cursor.getInt(cursor.getColumnIndex("DIVISION_ID")));
				subjectPlaneOb.setSubjectId(cursor.getInt(cursor.getColumnIndex("SUBJECT_ID")));
				subjectPlaneOb.setSubjectTopicId(cursor.getInt(cursor.getColumnIndex("SUBJECT_TOPIC_ID")));
				subjectPlaneOb.setPrecededSubjectTopicId(cursor.getInt(cursor.getColumnIndex("PRECEDED_SUBJECT_TOPIC_ID")));
				subjectPlaneOb.setAims(cursor.getString(cursor.getColumnIndex("AIMS")));
				subjectPlaneOb.setObjectives(cursor.getString(cursor.getColumnIndex("OBJECTIVES")));
				subjectPlaneOb.setAids(cursor.getString(cursor.getColumnIndex("AIDS")));
				subjectPlaneOb.setResources(cursor.getString(cursor.getColumnIndex("RESOURCES")));
				subjectPlaneOb.setMethodologies(cursor.getString(cursor.getColumnIndex("METHODOLOGIES")));
				subjectPlaneOb.setTechniques(cursor.getString(cursor.getColumnIndex("TECHNIQUES")));
				subjectPlaneOb.setReview(cursor.getString(cursor.getColumnIndex("REVIEW")));
				subjectPlaneOb.setCompletionDate(cursor.getString(cursor.getColumnIndex("COMPLETION_DATE")));
				subjectPlaneOb.setStartDate(cursor.getString(cursor.getColumnIndex("START_DATE")));
				subjectPlaneOb.setPriority(cursor.getInt(cursor.getColumnIndex("PRIORITY")));
				subjectPlaneOb.setNoOfLecture(cursor.getInt(cursor.getColumnIndex("NO_OF_LECTURE")));
				subjectPlaneOb.setCurrentLecture(cursor.getInt(cursor.getColumnIndex("CURRUNT_LECTURE")));
				subjectPlaneOb.setFileData(cursor.getString(cursor.getColumnIndex("FILEDATA")));
				subjectPlaneOb.setTopicName(cursor.getString(cursor.getColumnIndex("TOPIC_NAME")));
				subjectPlaneOb.setTopicStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				subjectPlaneOb.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				subjectPlaneOb.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				subjectPlaneOb.setTeacherId(cursor.getInt(cursor.getColumnIndex("TEACHER_ID")));
				suplnlst.add(subjectPlaneOb);
				cursor.moveToNext();

			}

		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return suplnlst;
	}

	/**
	 * Maps null to "" and returns any other value unchanged. This matters before bindString, which
	 * rejects null.
	 */
	public String checkNull(String checkValue) {
		return checkValue != null ? checkValue : "";
	}

	/**
	 * Selects rows for one teacher and organization whose UPDATED_TIME falls inclusively between
	 * the two dates. isFromSync true selects rows flagged 'S', and false selects rows flagged 'U'.
	 * Unlike the no-argument overload, this copies the created and updated times and the
	 * SYNC_STATUS value onto each object.
	 */
	public ArrayList<SubjectPlanOB> getAllSubjectPlan(int OrganizationId, boolean isFromSync, String toDate, String fromDate, int TeacherId,
			int TechresId) throws DbException {
		ArrayList<SubjectPlanOB> suplnlst = new ArrayList<SubjectPlanOB>();
		SubjectPlanOB subjectPlaneOb;
		Cursor cursor = null;
		String whereClause = "";
		try {
			
			if (isFromSync) {
				// TeacherId and OrganizationId are ints, so concatenating them can only add
				// numeric literals. Only the two date bounds go through bound parameters.
				whereClause = "SELECT " + tableColom + " FROM  " + tableName + " WHERE SYNC_STATUS ='"
						+ "S" + "'" + " AND TEACHER_ID = " + TeacherId + " AND ORGANIZATION_ID = "
						+ OrganizationId + " AND UPDATED_TIME BETWEEN ? AND ?";
			} else {
				whereClause = "SELECT " + tableColom + " FROM  " + tableName + " WHERE SYNC_STATUS ='"
						+ "U" + "'" + " AND TEACHER_ID = " + TeacherId + " AND ORGANIZATION_ID = "
						+ OrganizationId + " AND UPDATED_TIME BETWEEN ? AND ?";
			}
			// fromDate binds to the lower bound and toDate to the upper bound, even though toDate
			// comes first in the signature. A call with toDate B and fromDate A runs BETWEEN A AND
			// B. If A sorts after B, no row matches. A null date is turned by String.valueOf into
			// the text "null".
			cursor = database.rawQuery(whereClause, new String[] { String.valueOf(fromDate), String.valueOf(toDate) });
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				subjectPlaneOb = new SubjectPlanOB();
				subjectPlaneOb.setSubjectPlanId(cursor.getInt(cursor.getColumnIndex("SUBJECT_PLAN_ID")));
				subjectPlaneOb.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
				subjectPlaneOb.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
				subjectPlaneOb.setDivisionId(cursor.getInt(cursor.getColumnIndex("DIVISION_ID")));
				subjectPlaneOb.setSubjectId(cursor.getInt(cursor.getColumnIndex("SUBJECT_ID")));
				subjectPlaneOb.setSubjectTopicId(cursor.getInt(cursor.getColumnIndex("SUBJECT_TOPIC_ID")));
				subjectPlaneOb.setPrecededSubjectTopicId(cursor.getInt(cursor.getColumnIndex("PRECEDED_SUBJECT_TOPIC_ID")));
				subjectPlaneOb.setAims(cursor.getString(cursor.getColumnIndex("AIMS")));
				subjectPlaneOb.setObjectives(cursor.getString(cursor.getColumnIndex("OBJECTIVES")));
				subjectPlaneOb.setAids(cursor.getString(cursor.getColumnIndex("AIDS")));
				subjectPlaneOb.setResources(cursor.getString(cursor.getColumnIndex("RESOURCES")));
				subjectPlaneOb.setMethodologies(cursor.getString(cursor.getColumnIndex("METHODOLOGIES")));
				subjectPlaneOb.setTechniques(cursor.getString(cursor.getColumnIndex("TECHNIQUES")));
				subjectPlaneOb.setReview(cursor.getString(cursor.getColumnIndex("REVIEW")));
				subjectPlaneOb.setCompletionDate(cursor.getString(cursor.getColumnIndex("COMPLETION_DATE")));
				subjectPlaneOb.setStartDate(cursor.getString(cursor.getColumnIndex("START_DATE")));
				subjectPlaneOb.setPriority(cursor.getInt(cursor.getColumnIndex("PRIORITY")));
				subjectPlaneOb.setNoOfLecture(cursor.getInt(cursor.getColumnIndex("NO_OF_LECTURE")));
				subjectPlaneOb.setCurrentLecture(cursor.getInt(cursor.getColumnIndex("CURRUNT_LECTURE")));
				subjectPlaneOb.setFileData(cursor.getString(cursor.getColumnIndex("FILEDATA")));
				subjectPlaneOb.setTopicName(cursor.getString(cursor.getColumnIndex("TOPIC_NAME")));
				subjectPlaneOb.setTopicStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				// The row's STATUS goes into setTopicStatus, and SYNC_STATUS ('S' or 'U') goes
				// into setStatus. These are two separate fields on the object.
				subjectPlaneOb.setStatus(cursor.getString(cursor.getColumnIndex("SYNC_STATUS")));
				subjectPlaneOb.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				subjectPlaneOb.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_TIME")));
				subjectPlaneOb.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				subjectPlaneOb.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_TIME")));
				subjectPlaneOb.setTeacherId(cursor.getInt(cursor.getColumnIndex("TEACHER_ID")));
				suplnlst.add(subjectPlaneOb);
				cursor.moveToNext();

			}

		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return suplnlst;
	}

	/**
	 * Returns every row in the table, with no filter and no ORDER BY. Like the no-argument
	 * getAllSubjectPlan, it does not copy the created and updated times or the sync flag.
	 */
	public ArrayList<SubjectPlanOB> getAllSubjectPlanToCompare() throws DbException {
		ArrayList<SubjectPlanOB> suplnlst = new ArrayList<SubjectPlanOB>();
		SubjectPlanOB subjectPlaneOb;
		Cursor cursor = null;
		String sql = "";
		try {
			sql = "SELECT " + tableColom + " FROM  " + tableName;
			cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				subjectPlaneOb = new SubjectPlanOB();
				subjectPlaneOb.setSubjectPlanId(cursor.getInt(cursor.getColumnIndex("SUBJECT_PLAN_ID")));
				subjectPlaneOb.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
				subjectPlaneOb.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
				subjectPlaneOb.setDivisionId(cursor.getInt(cursor.getColumnIndex("DIVISION_ID")));
				subjectPlaneOb.setSubjectId(cursor.getInt(cursor.getColumnIndex("SUBJECT_ID")));
				subjectPlaneOb.setSubjectTopicId(cursor.getInt(cursor.getColumnIndex("SUBJECT_TOPIC_ID")));
				subjectPlaneOb.setPrecededSubjectTopicId(cursor.getInt(cursor.getColumnIndex("PRECEDED_SUBJECT_TOPIC_ID")));
				subjectPlaneOb.setAims(cursor.getString(cursor.getColumnIndex("AIMS")));
				subjectPlaneOb.setObjectives(cursor.getString(cursor.getColumnIndex("OBJECTIVES")));
				subjectPlaneOb.setAids(cursor.getString(cursor.getColumnIndex("AIDS")));
				subjectPlaneOb.setResources(cursor.getString(cursor.getColumnIndex("RESOURCES")));
				subjectPlaneOb.setMethodologies(cursor.getString(cursor.getColumnIndex("METHODOLOGIES")));
				subjectPlaneOb.setTechniques(cursor.getString(cursor.getColumnIndex("TECHNIQUES")));
				subjectPlaneOb.setReview(cursor.getString(cursor.getColumnIndex("REVIEW")));
				subjectPlaneOb.setCompletionDate(cursor.getString(cursor.getColumnIndex("COMPLETION_DATE")));
				subjectPlaneOb.setStartDate(cursor.getString(cursor.getColumnIndex("START_DATE")));
				subjectPlaneOb.setPriority(cursor.getInt(cursor.getColumnIndex("PRIORITY")));
				subjectPlaneOb.setNoOfLecture(cursor.getInt(cursor.getColumnIndex("NO_OF_LECTURE")));
				subjectPlaneOb.setCurrentLecture(cursor.getInt(cursor.getColumnIndex("CURRUNT_LECTURE")));
				subjectPlaneOb.setFileData(cursor.getString(cursor.getColumnIndex("FILEDATA")));
				subjectPlaneOb.setTopicName(cursor.getString(cursor.getColumnIndex("TOPIC_NAME")));
				subjectPlaneOb.setTopicStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				subjectPlaneOb.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				subjectPlaneOb.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				subjectPlaneOb.setTeacherId(cursor.getInt(cursor.getColumnIndex("TEACHER_ID")));
				suplnlst.add(subjectPlaneOb);
				cursor.moveToNext();

			}

		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return suplnlst;
	}

	/**
	 * Filters on SUBJECT_ID only; class and teacher are not part of the condition. Rows come back
	 * in ascending PRIORITY, so priorities 3, 1, 2 are returned as 1, 2, 3. Rows with equal
	 * priority have no defined relative order. subId is an int concatenated into the SQL.
	 */
	public ArrayList<SubjectPlanOB> getSubjectPlanByClassSubId(int subId) throws DbException {
		ArrayList<SubjectPlanOB> suplnlst = new ArrayList<SubjectPlanOB>();
		SubjectPlanOB subjectPlaneOb;
		Cursor cursor = null;
		String sql = "";
		try {
			sql = " SELECT " + tableColom + " FROM  " + tableName + " WHERE SUBJECT_ID = "
					+ subId  + " ORDER BY PRIORITY ";

			cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				subjectPlaneOb = new SubjectPlanOB();

				subjectPlaneOb.setSubjectPlanId(cursor.getInt(cursor.getColumnIndex("SUBJECT_PLAN_ID")));
				subjectPlaneOb.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
				subjectPlaneOb.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
				subjectPlaneOb.setDivisionId(cursor.getInt(cursor.getColumnIndex("DIVISION_ID")));
				subjectPlaneOb.setSubjectId(cursor.getInt(cursor.getColumnIndex("SUBJECT_ID")));
				subjectPlaneOb.setSubjectTopicId(cursor.getInt(cursor.getColumnIndex("SUBJECT_TOPIC_ID")));
				subjectPlaneOb.setPrecededSubjectTopicId(cursor.getInt(cursor.getColumnIndex("PRECEDED_SUBJECT_TOPIC_ID")));
				subjectPlaneOb.setAims(cursor.getString(cursor.getColumnIndex("AIMS")));
				subjectPlaneOb.setObjectives(cursor.getString(cursor.getColumnIndex("OBJECTIVES")));
				subjectPlaneOb.setAids(cursor.getString(cursor.getColumnIndex("AIDS")));
				subjectPlaneOb.setResources(cursor.getString(cursor.getColumnIndex("RESOURCES")));
				subjectPlaneOb.setMethodologies(cursor.getString(cursor.getColumnIndex("METHODOLOGIES")));
				subjectPlaneOb.setTechniques(cursor.getString(cursor.getColumnIndex("TECHNIQUES")));
				subjectPlaneOb.setReview(cursor.getString(cursor.getColumnIndex("REVIEW")));
				subjectPlaneOb.setCompletionDate(cursor.getString(cursor.getColumnIndex("COMPLETION_DATE")));
				subjectPlaneOb.setStartDate(cursor.getString(cursor.getColumnIndex("START_DATE")));
				subjectPlaneOb.setPriority(cursor.getInt(cursor.getColumnIndex("PRIORITY")));
				subjectPlaneOb.setNoOfLecture(cursor.getInt(cursor.getColumnIndex("NO_OF_LECTURE")));
				subjectPlaneOb.setCurrentLecture(cursor.getInt(cursor.getColumnIndex("CURRUNT_LECTURE")));
				subjectPlaneOb.setFileData(cursor.getString(cursor.getColumnIndex("FILEDATA")));
				subjectPlaneOb.setTopicName(cursor.getString(cursor.getColumnIndex("TOPIC_NAME")));
				subjectPlaneOb.setTopicStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				subjectPlaneOb.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				subjectPlaneOb.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_TIME")));
				subjectPlaneOb.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				subjectPlaneOb.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_TIME")));
				subjectPlaneOb.setTeacherId(cursor.getInt(cursor.getColumnIndex("TEACHER_ID")));
				suplnlst.add(subjectPlaneOb);
				cursor.moveToNext();

			}

		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return suplnlst;
	}

	/**
	 * Returns one teacher's rows for one subject, ranked by topic status in a fixed order.
	 * Statuses Completed, Started and Yet To Start come back as Started, Yet To Start, Completed.
	 * A status outside the five listed, including "", makes the CASE yield NULL, and SQLite sorts
	 * NULL before 0, so such rows come first. Rows with equal rank have no defined order.
	 */
	public ArrayList<SubjectPlanOB> getSubjectPlanByClassSubIdAndTechId(int subId, int techId) throws DbException {
		ArrayList<SubjectPlanOB> suplnlst = new ArrayList<SubjectPlanOB>();
		SubjectPlanOB subjectPlaneOb;
		Cursor cursor = null;
		String sql = "";
		try {
			// ordered by topic status: started first, completed last
			sql = " SELECT " + tableColom + " FROM  " + tableName + " WHERE SUBJECT_ID = " + subId + " AND TEACHER_ID = "
					+ techId + " ORDER BY \n"+
			  "  CASE STATUS\n"
			+ "    WHEN 'Started' THEN 0\n"
			+ "    WHEN 'On Hold' THEN 1\n"
			+ "    WHEN 'Yet To Start' THEN 2\n"
			+ "    WHEN 'Skipped' THEN 3\n"
			+ "    WHEN 'Completed' THEN 4\n"
			+ "  END ";

			// Both ids are already in the SQL as int literals, so no selection arguments are
			// needed.
			cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				subjectPlaneOb = new SubjectPlanOB();

				subjectPlaneOb.setSubjectPlanId(cursor.getInt(cursor.getColumnIndex("SUBJECT_PLAN_ID")));
				subjectPlaneOb.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
				subjectPlaneOb.setClassId(cursor.getInt(cursor.getColumnIndex("CLASS_ID")));
				subjectPlaneOb.setDivisionId(cursor.getInt(cursor.getColumnIndex("DIVISION_ID")));
				subjectPlaneOb.setSubjectId(cursor.getInt(cursor.getColumnIndex("SUBJECT_ID")));
				subjectPlaneOb.setSubjectTopicId(cursor.getInt(cursor.getColumnIndex("SUBJECT_TOPIC_ID")));
				subjectPlaneOb.setPrecededSubjectTopicId(cursor.getInt(cursor.getColumnIndex("PRECEDED_SUBJECT_TOPIC_ID")));
				subjectPlaneOb.setAims(cursor.getString(cursor.getColumnIndex("AIMS")));
				subjectPlaneOb.setObjectives(cursor.getString(cursor.getColumnIndex("OBJECTIVES")));
				subjectPlaneOb.setAids(cursor.getString(cursor.getColumnIndex("AIDS")));
				subjectPlaneOb.setResources(cursor.getString(cursor.getColumnIndex("RESOURCES")));
				subjectPlaneOb.setMethodologies(cursor.getString(cursor.getColumnIndex("METHODOLOGIES")));
				subjectPlaneOb.setTechniques(cursor.getString(cursor.getColumnIndex("TECHNIQUES")));
				subjectPlaneOb.setReview(cursor.getString(cursor.getColumnIndex("REVIEW")));
				subjectPlaneOb.setCompletionDate(cursor.getString(cursor.getColumnIndex("COMPLETION_DATE")));
				subjectPlaneOb.setStartDate(cursor.getString(cursor.getColumnIndex("START_DATE")));
				subjectPlaneOb.setPriority(cursor.getInt(cursor.getColumnIndex("PRIORITY")));
				subjectPlaneOb.setNoOfLecture(cursor.getInt(cursor.getColumnIndex("NO_OF_LECTURE")));
				subjectPlaneOb.setCurrentLecture(cursor.getInt(cursor.getColumnIndex("CURRUNT_LECTURE")));
				subjectPlaneOb.setFileData(cursor.getString(cursor.getColumnIndex("FILEDATA")));
				subjectPlaneOb.setTopicName(cursor.getString(cursor.getColumnIndex("TOPIC_NAME")));
				subjectPlaneOb.setTopicStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				subjectPlaneOb.setCreatedBy(cursor.getInt(cursor.getColumnIndex("CREATED_BY")));
				subjectPlaneOb.setCreatedDate(cursor.getString(cursor.getColumnIndex("CREATED_TIME")));
				subjectPlaneOb.setUpdatedBy(cursor.getInt(cursor.getColumnIndex("UPDATED_BY")));
				subjectPlaneOb.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UPDATED_TIME")));
				subjectPlaneOb.setTeacherId(cursor.getInt(cursor.getColumnIndex("TEACHER_ID")));
				suplnlst.add(subjectPlaneOb);
				cursor.moveToNext();

			}

		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return suplnlst;
	}

	/**
	 * Changes only STATUS and DIVISION_ID on the row matching both plan id and teacher id, and
	 * flags it 'U'. Zero matching rows is not an error. The method returns false whenever it
	 * returns normally, so callers learn of failure only through DbException.
	 */
	public boolean updateSubjectPlanStatus(SubjectPlanOB ob) throws DbException {
		Log.d(SubjectPlanHandler.class.getSimpleName(), "In updateSubjectPlanStatus");
		try {
			ContentValues values = new ContentValues();
			values.put("STATUS", ob.getTopicStatus());
			values.put("DIVISION_ID", ob.getDivisionId());
			// Setting 'U' is what makes this row show up in isSubjectPlanUnsync and in the
			// no-argument getAllSubjectPlan.
			values.put("SYNC_STATUS", "U");
			database.update(tableName, values, "SUBJECT_PLAN_ID=? AND TEACHER_ID=?", new String[] { ob.getSubjectPlanId() + "",
					ob.getTeacherId() + "" });

		} catch (Exception e) {
			throw new DbException(e.getMessage());
		}
		return false;
	}

	/**
	 * Overwrites every column of each row matched by plan id and teacher id, and flags it 'S'. It
	 * returns true only if every item matched at least one row. An empty list returns false. At
	 * the first item with no match it returns false at once, and rows already updated in this call
	 * stay committed, because finally marks the transaction successful.
	 */
	public boolean updateSubjectPlan2(ArrayList<SubjectPlanOB> suplnlst) throws Exception {
		boolean isSuplnUpdate = false;
		SubjectPlanOB ob;
		String sql = "";
		String subjectPlanId;
		try {

			SQLiteStatement stmt = database.compileStatement(sql);
			database.beginTransaction();

			for (int i = 0; i < suplnlst.size(); i++) {
				ob = suplnlst.get(i);
				// Converted to a string once for the whereArgs below. SUBJECT_PLAN_ID is also in
				// the values, so a matched row gets back the same id.
				subjectPlanId = ob.getSubjectPlanId() + "";

				ContentValues initialValues = new ContentValues();
				initialValues.put("SUBJECT_PLAN_ID", ob.getSubjectPlanId());
				initialValues.put("ORGANIZATION_ID", ob.getOrganizationId());
				initialValues.put("CLASS_ID", ob.getClassId());
				initialValues.put("DIVISION_ID", ob.getDivisionId());
				initialValues.put("SUBJECT_ID", ob.getSubjectId());
				initialValues.put("SUBJECT_TOPIC_ID", ob.getSubjectTopicId());
				initialValues.put("PRECEDED_SUBJECT_TOPIC_ID", ob.getPrecededSubjectTopicId());
				initialValues.put("AIMS", ob.getAims());
				initialValues.put("OBJECTIVES", ob.getObjectives());
				initialValues.put("AIDS", ob.getAids());
				initialValues.put("RESOURCES", ob.getResources());
				initialValues.put("METHODOLOGIES", ob.getMethodologies());
				initialValues.put("TECHNIQUES", ob.getTechniques());
				initialValues.put("REVIEW", ob.getReview());

				// Missing dates become empty strings, as on insert. Other string fields go into
				// ContentValues as they are, so a null field becomes SQL NULL in the row.
				if (ob.getCompletionDate() != null)
					initialValues.put("COMPLETION_DATE", ob.getCompletionDate());
				else
					initialValues.put("COMPLETION_DATE", "");
				if (ob.getStartDate() != null)
					initialValues.put("START_DATE", ob.getStartDate());
				else
					initialValues.put("START_DATE", "");
				initialValues.put("PRIORITY", ob.getPriority());
				initialValues.put("NO_OF_LECTURE", ob.getNoOfLecture());
				initialValues.put("CURRUNT_LECTURE", ob.getCurrentLecture());
				// Unlike addSubjectPlan, this copies the object's FILEDATA into the row.
				initialValues.put("FILEDATA", ob.getFileData());
				initialValues.put("TOPIC_NAME", ob.getTopicName());
				initialValues.put("STATUS", ob.getTopicStatus());
				initialValues.put("CREATED_BY", ob.getCreatedBy());
				if (ob.getCreatedDate() != null)
					initialValues.put("CREATED_TIME", ob.getCreatedDate());
				else
					initialValues.put("CREATED_TIME", RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));
				initialValues.put("UPDATED_BY", ob.getUpdatedBy());
				if (ob.getUpdatedDate() != null)
					initialValues.put("UPDATED_TIME", ob.getUpdatedDate());
				else
					initialValues.put("UPDATED_TIME", RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));
				initialValues.put("TEACHER_ID", ob.getTeacherId());
				initialValues.put("TEACHER_ID", ob.getTeacherId());
				// Marking 'S' clears any 'U' flag set earlier by updateSubjectPlanStatus on the
				// same row.
				initialValues.put("SYNC_STATUS", "S");

				int affectedRows = database.update(tableName, initialValues, " SUBJECT_PLAN_ID = ? AND TEACHER_ID = ? ", new String[] {
						subjectPlanId, ob.getTeacherId() + "" });

				// affectedRows counts the rows matched by id and teacher. Zero means the row does
				// not exist for this teacher.
				if (affectedRows > 0) {
					isSuplnUpdate = true;
				} else {
					// any row not found fails the whole batch
					return false;
				}

			}

		} catch (Exception de) {
			Log.e("--ERROR--", "ERROR", de);
			throw new DbException(de.getMessage());

		} finally {
			// The successful flag is set in finally, so the early return above and a thrown
			// exception both keep the updates already made.
			database.setTransactionSuccessful();
			database.endTransaction();
		}
		return isSuplnUpdate;
	}

	/**
	 * Flags each listed row 'S' by plan id and teacher id, one independent update at a time with
	 * no enclosing transaction. An exception partway through leaves the earlier rows already
	 * flagged. A null or empty list returns false without touching the table. A completed run also
	 * returns false.
	 */
	public boolean updateSubjectPlanSyncStatus(List<SubjectPlanOB> suplnIds) throws DbException {
		Log.d(SubjectPlanHandler.class.getSimpleName(), "In updateSubjectPlanStatus");
		try {
			if (suplnIds == null || suplnIds.isEmpty()) {
				return false;
			}

			for (SubjectPlanOB ob : suplnIds) {
				ContentValues values = new ContentValues();
				values.put("SYNC_STATUS", "S");
				// Only SYNC_STATUS changes. The plan's content and STATUS are left as they are,
				// and ids with no matching row are skipped without error.
				database.update(tableName, values, "SUBJECT_PLAN_ID=? AND TEACHER_ID=?", new String[] { ob.getSubjectPlanId() + "",
						ob.getTeacherId() + "" });
			}
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		}
		return false;
	}

}
