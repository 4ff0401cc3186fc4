package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.Board;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.StringUtil;

import java.util.ArrayList;

/**
 * 
 * BoardHandler class has database operation for school board table deletion,
 * insertion and update
 * 
 */
public class BoardHandler {

	SQLiteDatabase database = null;

	public BoardHandler(SQLiteDatabase database) {

		this.database = database;
	}

	/**
	 * add school board details Using Transaction and bulk insertion.
	 * 
	 * @param boardList
	 * @return boolean as true for success.
	 */
	public boolean addBoardDetails(ArrayList<Board> boardList) throws Exception {
		boolean ret = true;
		try {
			database.beginTransaction();
			// The table is cleared inside the transaction, so a failure partway through the list
			// keeps the old rows.
			deleteAllBoards();
			// INSERT OR REPLACE lets a later entry with the same BOARD_ID overwrite an earlier one
			// from the same list.
			String Sql = "INSERT OR REPLACE INTO school_boards(BOARD_ID,ORGANIZATION_ID,BOARD_NAME,NOTES,STATUS )" + "VALUES (?,?,?,?,?);";
			SQLiteStatement insert = database.compileStatement(Sql);

			// A null list throws a NullPointerException here, which is rethrown as a DbException.
			for (int j = 0; j < boardList.size(); j++) {

				Board board = boardList.get(j);
				// a negative organization id marks a board to be removed
				if (board.getOrganizationId() < 0) {
					int boardDeleteId = Math.abs(board.getOrganizationId());
					database.delete("school_boards", "BOARD_ID=?",
							new String[] { "" + boardDeleteId });
				} else {
					insert.bindLong(1, board.getSchoolBoardId());
					insert.bindLong(2, board.getOrganizationId());
					insert.bindString(3, StringUtil.checkNull(board.getBoardName()));
					insert.bindString(4, StringUtil.checkNull(board.getNotes()));
					insert.bindString(5, StringUtil.checkNull(board.getStatus()));
					insert.execute();
				}
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("--ERROR--", "ERROR", e);
			throw new DbException(e.getMessage());
		} finally {
			database.endTransaction();
		}
		return ret;
	}

	/**
	 * Delete all data from table
	 * @return  truth value 
	 */
	private boolean deleteAllBoards() {
		return database.delete("school_boards", null, null) >= 0 ? true : false;
	}

	/**
	 * add new board
	 * 
	 * @param schoolBoardDetails
	 * @return long value of inserted data row.
	 * @throws DbException
	 */
	public long addBoardDetails(Board schoolBoardDetails) throws DbException {
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("BOARD_ID", schoolBoardDetails.getSchoolBoardId());

			initialValues.put("ORGANIZATION_ID", schoolBoardDetails.getOrganizationId());
			initialValues.put("BOARD_NAME", schoolBoardDetails.getBoardName());
			initialValues.put("NOTES", schoolBoardDetails.getNotes());
			initialValues.put("STATUS", schoolBoardDetails.getStatus());

			// Returns the new row id, or -1 when the insert fails, for example on a duplicate
			// BOARD_ID.
			return database.insert("school_boards", null, initialValues);
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		}
	}

	/**
	 * To get the list of school boards
	 * 
	 * @param schoolId
	 * @return list of school boards.
	 * @throws DbException
	 */
	public ArrayList<Board> getAllBoardList(int schoolId) throws DbException {
		ArrayList<Board> boardList = new ArrayList<Board>();
		Cursor cursor = null;
		try {

			StringBuffer sb = new StringBuffer();
			sb.append("SELECT BOARD_ID,ORGANIZATION_ID,BOARD_NAME,NOTES,STATUS ");
			sb.append("FROM school_boards where ORGANIZATION_ID=?");
			// The id is passed as a bound argument in text form, which SQLite compares against the
			// numeric column.
			cursor = database.rawQuery(sb.toString(), new String[] { "" + schoolId });

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Board schoolBoardDetails = new Board();
				schoolBoardDetails.setSchoolBoardId(cursor.getInt(cursor.getColumnIndex("BOARD_ID")));
				schoolBoardDetails.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
				schoolBoardDetails.setBoardName(cursor.getString(cursor.getColumnIndex("BOARD_NAME")));
				schoolBoardDetails.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
				schoolBoardDetails.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				boardList.add(schoolBoardDetails);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return boardList;

	}

	/**
	 * get count of total boards added in a school.
	 * 
	 * @param schoolId
	 * @return boardCount
	 * @throws DbException
	 */
	public int getBoardListCount(int schoolId) throws DbException {
		Cursor cursor = null;
		try {
			int boardCount;
			StringBuffer sb = new StringBuffer();
			sb.append("SELECT COUNT (*) AS COUNT FROM school_boards where ORGANIZATION_ID=?");
			cursor = database.rawQuery(sb.toString(), new String[] { "" + schoolId });

			// COUNT(*) always returns exactly one row, so reading it right after moveToFirst is
			// safe even when the count is 0.
			cursor.moveToFirst();
			boardCount = cursor.getInt(cursor.getColumnIndex("COUNT"));
			return boardCount;
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}

	}

	/**
	 * get Board as per Id
	 * 
	 * @param boardId
	 * @return schoolBoardDetails.
	 * @throws DbException
	 */
	public Board getBoardById(int boardId) throws DbException {
		// When no board matches, this returns an empty Board rather than null.
		Board schoolBoardDetails = new Board();
		Cursor cursor = null;
		try {

			StringBuffer sb = new StringBuffer();
			sb.append("SELECT BOARD_ID,ORGANIZATION_ID,BOARD_NAME,NOTES,STATUS  ");
			sb.append("FROM school_boards WHERE BOARD_ID=? ");
			cursor = database.rawQuery(sb.toString(), new String[] { "" + boardId });

			cursor.moveToFirst();
			// Only the last matching row's values remain, since each pass overwrites the same
			// object.
			while (!cursor.isAfterLast()) {
				schoolBoardDetails.setSchoolBoardId(cursor.getInt(cursor.getColumnIndex("BOARD_ID")));
				schoolBoardDetails.setOrganizationId(cursor.getInt(cursor.getColumnIndex("ORGANIZATION_ID")));
				schoolBoardDetails.setBoardName(cursor.getString(cursor.getColumnIndex("BOARD_NAME")));
				schoolBoardDetails.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
				schoolBoardDetails.setStatus(cursor.getString(cursor.getColumnIndex("STATUS")));
				cursor.moveToNext();
			}
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return schoolBoardDetails;

	}

	/**
	 * delete a board from school board table
	 * 
	 * @param board
	 * @return true for success.
	 * @throws DbException
	 */
	public boolean deleteBoardDetails(int board) throws DbException {
		try {
			// The id is concatenated into the where clause; because it is an int, only digits and
			// a minus sign can appear there. The result is true only if at least one row was
			// removed.
			return database.delete("school_boards", "BOARD_ID=" + board, null) > 0 ? true : false;
		} catch (Exception e) {
			throw new DbException(e.getMessage());
		}
	}
}
