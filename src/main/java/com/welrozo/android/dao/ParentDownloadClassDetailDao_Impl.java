/*
 * Stores and reads ParentDownloadClassDetail rows through a Room database, with counts filtered by
 * board and, in some methods, also by class and division, against text date columns. The
 * constructor builds two reusable helpers over the shared RoomDatabase. One is an insert adapter
 * whose bind step maps the entity's eighteen getters onto the INSERT placeholders in column order.
 * The other is a statement that empties the table. Writes run inside a transaction that commits
 * only if the statement finishes. Each read borrows a pooled query, binds its arguments by
 * position, reads the cursor, and then closes the cursor before releasing the query in a finally
 * block.
 */
package com.welrozo.android.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrozo.android.entity.ParentDownloadClassDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ParentDownloadClassDetailDao; an instance holds no row data, only the database handle
 * and two statement helpers, so one instance can serve repeated calls.
 */
public final class ParentDownloadClassDetailDao_Impl implements ParentDownloadClassDetailDao {
  /**
   * Database that every query and transaction in this class runs against; it is also handed to
   * both helpers so they compile their statements on it.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE statement once and rebinds it for each entity passed to
   * insertParentDownloadClassDetail.
   */
  private final EntityInsertionAdapter<ParentDownloadClassDetail> __insertionAdapterOfParentDownloadClassDetail;

  /**
   * Pooled DELETE statement; each acquire must be paired with a release so the next call can reuse
   * the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteParentDownloadClassDetail;

  public ParentDownloadClassDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParentDownloadClassDetail = new EntityInsertionAdapter<ParentDownloadClassDetail>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are numbered 1 to 18 in the order of this column list, and bind below must
        // follow that same order. nullif(?, 0) stores NULL instead of 0 for the id, and OR REPLACE
        // deletes any existing row that conflicts on a unique constraint before inserting the new
        // one.
        return "INSERT OR REPLACE INTO `ParentDownloadClassDetail` (`parentDownloadClassDetailId`,`classId`,`divisionId`,`studentId`,`parentId`,`className`,`divisionName`,`boardName`,`parentName`,`min_last_sync`,`max_last_sync`,`studentName`,`teacherId`,`deviceUniqueNumber`,`schoolName`,`boardId`,`schoolId`,`createdDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParentDownloadClassDetail value) {
        // The int id is bound as a long; an id of 0 reaches the table as NULL through nullif in
        // the SQL.
        stmt.bindLong(1, value.getParentDownloadClassDetailId());
        stmt.bindLong(2, value.getClassId());
        stmt.bindLong(3, value.getDivisionId());
        stmt.bindLong(4, value.getStudentId());
        stmt.bindLong(5, value.getParentId());
        // Each String column is bound as SQL NULL when its getter returns null, because bindString
        // rejects null; int columns have no null case and are bound directly.
        if (value.getClassName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClassName());
        }
        if (value.getDivisionName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDivisionName());
        }
        if (value.getBoardName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBoardName());
        }
        if (value.getParentName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getParentName());
        }
        // The sync times are bound as text, and the count queries below compare them as strings
        // against caller arguments.
        if (value.getMin_last_sync() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMin_last_sync());
        }
        if (value.getMax_last_sync() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMax_last_sync());
        }
        if (value.getStudentName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStudentName());
        }
        // Position 13 is teacherId, an int between the text columns, so the index order follows
        // the column list and not the field type.
        stmt.bindLong(13, value.getTeacherId());
        if (value.getDeviceUniqueNumber() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDeviceUniqueNumber());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSchoolName());
        }
        // boardId and schoolId are bound as longs; boardId is the column that every count query
        // below filters on.
        stmt.bindLong(16, value.getBoardId());
        stmt.bindLong(17, value.getSchoolId());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCreatedDate());
        }
      }
    };
    this.__preparedStmtOfDeleteParentDownloadClassDetail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, running this removes every row in the table.
        final String _query = "DELETE FROM ParentDownloadClassDetail ";
        return _query;
      }
    };
  }

  @Override
  public void insertParentDownloadClassDetail(ParentDownloadClassDetail parentDownloadDetail) {
    // Throws if called from a coroutine context inherited from a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity's fields and runs the statement; an exception here skips
      // setTransactionSuccessful, so endTransaction rolls the write back.
      __insertionAdapterOfParentDownloadClassDetail.insert(parentDownloadDetail);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, committing when the transaction was marked successful and rolling back
      // otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteParentDownloadClassDetail() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released only after it ends, so the statement
    // stays borrowed for the whole write.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteParentDownloadClassDetail.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is not used, and deleting from an empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so that an exception during the delete does not leave the statement
      // borrowed.
      __preparedStmtOfDeleteParentDownloadClassDetail.release(_stmt);
    }
  }

  @Override
  public int getDownloadCount(String maxDate, int boardId) {
    // min_last_sync and the argument are both text, so <= compares them character by character. A
    // null maxDate makes the comparison NULL for every row, which gives a count of 0.
    final String _sql = "SELECT COUNT(*) FROM ParentDownloadClassDetail   WHERE    ParentDownloadClassDetail.min_last_sync  <=  ?    AND ParentDownloadClassDetail.boardId=?    ";
    // Borrows a pooled query with two bind slots to match the two placeholders; it goes back to
    // the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (maxDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, maxDate);
    }
    _argIndex = 2;
    // boardId fills placeholder 2; the int widens to a long without loss.
    _statement.bindLong(_argIndex, boardId);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even when nothing matches, so the 0 branch only covers an empty
      // cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getDownloadCountMonthWise(String dateFrom, String dateTo, int boardId) {
    // BETWEEN includes both ends, so a row whose min_last_sync equals dateFrom or dateTo is
    // counted. If dateFrom sorts after dateTo as a string, or either bound is null, no row matches
    // and the result is 0.
    final String _sql = "SELECT COUNT(*) FROM ParentDownloadClassDetail   WHERE    ParentDownloadClassDetail.min_last_sync  BETWEEN ? AND ?   AND ParentDownloadClassDetail.boardId=?    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 2;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 3;
    // boardId is the third placeholder, after both range bounds.
    _statement.bindLong(_argIndex, boardId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getStrengthCountDetail(String lastSubmitDate, int boardId) {
    // Same shape as getDownloadCount, but filters on createdDate instead of min_last_sync: it
    // counts the board's rows created at or before lastSubmitDate in string order.
    final String _sql = "SELECT COUNT(*) FROM ParentDownloadClassDetail   WHERE ParentDownloadClassDetail.createdDate <= ?   AND ParentDownloadClassDetail.boardId=?    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (lastSubmitDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastSubmitDate);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, boardId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ParentDownloadClassDetail> getParentDownloadClassDetail() {
    // No filter or ordering, so every row comes back in whatever order SQLite yields.
    final String _sql = "SELECT * FROM ParentDownloadClassDetail";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException rather than reading the wrong field.
      final int _cursorIndexOfParentDownloadClassDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDownloadClassDetailId");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfDivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionId");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfDivisionName = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionName");
      final int _cursorIndexOfBoardName = CursorUtil.getColumnIndexOrThrow(_cursor, "boardName");
      final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentName");
      final int _cursorIndexOfMinLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "min_last_sync");
      final int _cursorIndexOfMaxLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "max_last_sync");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "studentName");
      final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
      final int _cursorIndexOfDeviceUniqueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceUniqueNumber");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolId");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<ParentDownloadClassDetail> _result = new ArrayList<ParentDownloadClassDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ParentDownloadClassDetail _item;
        _item = new ParentDownloadClassDetail();
        final int _tmpParentDownloadClassDetailId;
        _tmpParentDownloadClassDetailId = _cursor.getInt(_cursorIndexOfParentDownloadClassDetailId);
        _item.setParentDownloadClassDetailId(_tmpParentDownloadClassDetailId);
        final int _tmpClassId;
        _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
        _item.setClassId(_tmpClassId);
        final int _tmpDivisionId;
        _tmpDivisionId = _cursor.getInt(_cursorIndexOfDivisionId);
        _item.setDivisionId(_tmpDivisionId);
        final int _tmpStudentId;
        _tmpStudentId = _cursor.getInt(_cursorIndexOfStudentId);
        _item.setStudentId(_tmpStudentId);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmpClassName;
        // getString returns null for a NULL column, which mirrors the null checks in bind.
        _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        _item.setClassName(_tmpClassName);
        final String _tmpDivisionName;
        _tmpDivisionName = _cursor.getString(_cursorIndexOfDivisionName);
        _item.setDivisionName(_tmpDivisionName);
        final String _tmpBoardName;
        _tmpBoardName = _cursor.getString(_cursorIndexOfBoardName);
        _item.setBoardName(_tmpBoardName);
        final String _tmpParentName;
        _tmpParentName = _cursor.getString(_cursorIndexOfParentName);
        _item.setParentName(_tmpParentName);
        final String _tmpMin_last_sync;
        _tmpMin_last_sync = _cursor.getString(_cursorIndexOfMinLastSync);
        _item.setMin_last_sync(_tmpMin_last_sync);
        final String _tmpMax_last_sync;
        _tmpMax_last_sync = _cursor.getString(_cursorIndexOfMaxLastSync);
        _item.setMax_last_sync(_tmpMax_last_sync);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        _item.setStudentName(_tmpStudentName);
        final int _tmpTeacherId;
        _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
        _item.setTeacherId(_tmpTeacherId);
        final String _tmpDeviceUniqueNumber;
        _tmpDeviceUniqueNumber = _cursor.getString(_cursorIndexOfDeviceUniqueNumber);
        _item.setDeviceUniqueNumber(_tmpDeviceUniqueNumber);
        final String _tmpSchoolName;
        _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        _item.setSchoolName(_tmpSchoolName);
        final int _tmpBoardId;
        _tmpBoardId = _cursor.getInt(_cursorIndexOfBoardId);
        _item.setBoardId(_tmpBoardId);
        final int _tmpSchoolId;
        _tmpSchoolId = _cursor.getInt(_cursorIndexOfSchoolId);
        _item.setSchoolId(_tmpSchoolId);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        // A new entity is built for each row; no row is reused or merged.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getStrengthCountClassWiseDetail(String lastSubmitDate, int classId, int divisionId,
      int boardId) {
    // Adds class and division filters to the createdDate and board conditions of
    // getStrengthCountDetail; all four must match for a row to count.
    final String _sql = "SELECT DISTINCT COUNT(*) FROM ParentDownloadClassDetail   WHERE ParentDownloadClassDetail.createdDate <= ?  AND ParentDownloadClassDetail.classId= ?  AND  ParentDownloadClassDetail.divisionId = ?  AND ParentDownloadClassDetail.boardId=?   ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (lastSubmitDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastSubmitDate);
    }
    _argIndex = 2;
    // classId, divisionId and boardId fill placeholders 2 to 4 in the order the SQL lists them.
    _statement.bindLong(_argIndex, classId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, divisionId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, boardId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getDownloadClassCount(String lastSubmitDate, int classId, int divisionId, int boardId) {
    // Class- and division-level form of getDownloadCount: min_last_sync must be at or before
    // lastSubmitDate in string order, and class, division and board must all match.
    final String _sql = "SELECT DISTINCT COUNT(*) FROM ParentDownloadClassDetail   WHERE    ParentDownloadClassDetail.min_last_sync  <=  ?   AND ParentDownloadClassDetail.classId= ?  AND  ParentDownloadClassDetail.divisionId = ?   AND ParentDownloadClassDetail.boardId=?    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (lastSubmitDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastSubmitDate);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, classId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, divisionId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, boardId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getDownloadCountMonthClassWise(String dateFrom, String dateTo, int classId,
      int divisionId, int boardId) {
    // Five placeholders: the two BETWEEN bounds, then classId, divisionId and boardId; the bind
    // steps below fill them in that order.
    final String _sql = "SELECT  DISTINCT COUNT(*) FROM ParentDownloadClassDetail   WHERE    ParentDownloadClassDetail.min_last_sync  BETWEEN ? AND ?  AND ParentDownloadClassDetail.classId= ?  AND  ParentDownloadClassDetail.divisionId = ?   AND ParentDownloadClassDetail.boardId=?    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 2;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, classId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, divisionId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, boardId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ParentDownloadClassDetail getClassName(int classId, int divisionId, int boardId) {
    // Selects every matching row, but only the first is read below; without ORDER BY, which row
    // comes first is not fixed when several rows match.
    final String _sql = "SELECT  *   FROM ParentDownloadClassDetail   WHERE    ParentDownloadClassDetail.classId= ?  AND  ParentDownloadClassDetail.divisionId = ?   AND ParentDownloadClassDetail.boardId=?    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Only integer filters are used here, so there is no null branch; all three ids must match for
    // a row to be returned.
    _statement.bindLong(_argIndex, classId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, divisionId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, boardId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved even when no row matches, so a table missing one of these
      // columns throws before the empty check.
      final int _cursorIndexOfParentDownloadClassDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDownloadClassDetailId");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfDivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionId");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfDivisionName = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionName");
      final int _cursorIndexOfBoardName = CursorUtil.getColumnIndexOrThrow(_cursor, "boardName");
      final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentName");
      final int _cursorIndexOfMinLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "min_last_sync");
      final int _cursorIndexOfMaxLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "max_last_sync");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "studentName");
      final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
      final int _cursorIndexOfDeviceUniqueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceUniqueNumber");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolId");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final ParentDownloadClassDetail _result;
      // Fills a single entity from the first row, reading each column the same way as
      // getParentDownloadClassDetail.
      if(_cursor.moveToFirst()) {
        _result = new ParentDownloadClassDetail();
        final int _tmpParentDownloadClassDetailId;
        _tmpParentDownloadClassDetailId = _cursor.getInt(_cursorIndexOfParentDownloadClassDetailId);
        _result.setParentDownloadClassDetailId(_tmpParentDownloadClassDetailId);
        final int _tmpClassId;
        _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
        _result.setClassId(_tmpClassId);
        final int _tmpDivisionId;
        _tmpDivisionId = _cursor.getInt(_cursorIndexOfDivisionId);
        _result.setDivisionId(_tmpDivisionId);
        final int _tmpStudentId;
        _tmpStudentId = _cursor.getInt(_cursorIndexOfStudentId);
        _result.setStudentId(_tmpStudentId);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _result.setParentId(_tmpParentId);
        final String _tmpClassName;
        _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        _result.setClassName(_tmpClassName);
        final String _tmpDivisionName;
        _tmpDivisionName = _cursor.getString(_cursorIndexOfDivisionName);
        _result.setDivisionName(_tmpDivisionName);
        final String _tmpBoardName;
        _tmpBoardName = _cursor.getString(_cursorIndexOfBoardName);
        _result.setBoardName(_tmpBoardName);
        final String _tmpParentName;
        _tmpParentName = _cursor.getString(_cursorIndexOfParentName);
        _result.setParentName(_tmpParentName);
        final String _tmpMin_last_sync;
        _tmpMin_last_sync = _cursor.getString(_cursorIndexOfMinLastSync);
        _result.setMin_last_sync(_tmpMin_last_sync);
        final String _tmpMax_last_sync;
        _tmpMax_last_sync = _cursor.getString(_cursorIndexOfMaxLastSync);
        _result.setMax_last_sync(_tmpMax_last_sync);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        _result.setStudentName(_tmpStudentName);
        final int _tmpTeacherId;
        _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
        _result.setTeacherId(_tmpTeacherId);
        final String _tmpDeviceUniqueNumber;
        _tmpDeviceUniqueNumber = _cursor.getString(_cursorIndexOfDeviceUniqueNumber);
        _result.setDeviceUniqueNumber(_tmpDeviceUniqueNumber);
        final String _tmpSchoolName;
        _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        _result.setSchoolName(_tmpSchoolName);
        final int _tmpBoardId;
        _tmpBoardId = _cursor.getInt(_cursorIndexOfBoardId);
        _result.setBoardId(_tmpBoardId);
        final int _tmpSchoolId;
        _tmpSchoolId = _cursor.getInt(_cursorIndexOfSchoolId);
        _result.setSchoolId(_tmpSchoolId);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.setCreatedDate(_tmpCreatedDate);
      } else {
        // When no row matches, null is returned, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
