/*
 * Room-backed ClassDetailDao: each write runs inside its own transaction, and each read runs a
 * query, copies cursor columns by name onto new ClassDetail objects, and then closes the cursor
 * and hands the query back to Room's pool. The insertion adapter and the delete statement are
 * built once in the constructor and reused on every call. All methods run synchronously on the
 * calling thread.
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

import com.welrozo.android.entity.ClassDetail;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ClassDetailDao_Impl implements ClassDetailDao {
  private final RoomDatabase __db;

  /**
   * Holds the compiled insert SQL and the binding of a ClassDetail's fields onto its placeholders.
   */
  private final EntityInsertionAdapter<ClassDetail> __insertionAdapterOfClassDetail;

  /**
   * Delete statement compiled once and lent out by acquire and release on each delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteClassDetail;

  public ClassDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassDetail = new EntityInsertionAdapter<ClassDetail>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a classDetailId of 0 into NULL, so a new ClassDetail gets a key generated
        // by the database; any other id is written as given, and OR REPLACE then overwrites the
        // row that has that id.
        return "INSERT OR REPLACE INTO `ClassDetail` (`classDetailId`,`classId`,`divisionId`,`className`,`divisionName`,`boardName`,`primaryMobileNo`,`emailId`,`teacherId`,`teacherName`,`schoolId`,`schoolName`,`boardId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassDetail value) {
        stmt.bindLong(1, value.getClassDetailId());
        stmt.bindLong(2, value.getClassId());
        stmt.bindLong(3, value.getDivisionId());
        if (value.getClassName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClassName());
        }
        if (value.getDivisionName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDivisionName());
        }
        if (value.getBoardName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBoardName());
        }
        if (value.getPrimaryMobileNo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrimaryMobileNo());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmailId());
        }
        stmt.bindLong(9, value.getTeacherId());
        if (value.getTeacherName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTeacherName());
        }
        stmt.bindLong(11, value.getSchoolId());
        if (value.getSchoolName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSchoolName());
        }
        stmt.bindLong(13, value.getBoardId());
      }
    };
    this.__preparedStmtOfDeleteClassDetail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ClassDetail";
        return _query;
      }
    };
  }

  /**
   * The insert runs in a transaction. If it throws, setTransactionSuccessful is skipped and
   * endTransaction rolls the write back.
   */
  @Override
  public void insertClassDetail(ClassDetail classDetail) {
    // Room checks the calling thread here and when it opens transactions and queries, so these
    // blocking calls must run off the main thread unless the database allows main-thread queries.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClassDetail.insert(classDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared statement is acquired before the transaction and released in finally, after
   * endTransaction, so it goes back for reuse even when the delete fails.
   */
  @Override
  public void deleteClassDetail() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClassDetail.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteClassDetail.release(_stmt);
    }
  }

  /**
   * Column indexes are resolved once by name before the loop, and getColumnIndexOrThrow fails at
   * once if the table lacks a column. The list is sized from the row count, and an empty table
   * yields an empty list.
   */
  @Override
  public List<ClassDetail> getClassDetail() {
    final String _sql = "SELECT * FROM ClassDetail";
    // Takes a pooled query object with zero bind arguments; it is returned to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClassDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "classDetailId");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfDivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionId");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfDivisionName = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionName");
      final int _cursorIndexOfBoardName = CursorUtil.getColumnIndexOrThrow(_cursor, "boardName");
      final int _cursorIndexOfPrimaryMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryMobileNo");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
      final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
      final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
      final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolId");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final List<ClassDetail> _result = new ArrayList<ClassDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClassDetail _item;
        _item = new ClassDetail();
        _item.setClassDetailId(_cursor.getInt(_cursorIndexOfClassDetailId));
        _item.setClassId(_cursor.getInt(_cursorIndexOfClassId));
        _item.setDivisionId(_cursor.getInt(_cursorIndexOfDivisionId));
        _item.setClassName(_cursor.getString(_cursorIndexOfClassName));
        _item.setDivisionName(_cursor.getString(_cursorIndexOfDivisionName));
        _item.setBoardName(_cursor.getString(_cursorIndexOfBoardName));
        _item.setPrimaryMobileNo(_cursor.getString(_cursorIndexOfPrimaryMobileNo));
        _item.setEmailId(_cursor.getString(_cursorIndexOfEmailId));
        _item.setTeacherId(_cursor.getInt(_cursorIndexOfTeacherId));
        _item.setTeacherName(_cursor.getString(_cursorIndexOfTeacherName));
        _item.setSchoolId(_cursor.getInt(_cursorIndexOfSchoolId));
        _item.setSchoolName(_cursor.getString(_cursorIndexOfSchoolName));
        _item.setBoardId(_cursor.getInt(_cursorIndexOfBoardId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The parameters are bound in the same order as the three placeholders: classId first, then
   * divisionId, then boardId. Swapping them would silently match other rows.
   */
  @Override
  public ClassDetail getTeacherDetail(int classId, int divisionId, int boardId) {
    final String _sql = "SELECT * FROM ClassDetail  INNER JOIN ParentDownloadClassDetail   ON  ClassDetail.TeacherId =  ParentDownloadClassDetail.TeacherId WHERE  ParentDownloadClassDetail.classId= ?  AND  ParentDownloadClassDetail.divisionId = ?  AND ParentDownloadClassDetail.boardId= ?  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, classId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, divisionId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, boardId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClassDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "classDetailId");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfDivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionId");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfDivisionName = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionName");
      final int _cursorIndexOfBoardName = CursorUtil.getColumnIndexOrThrow(_cursor, "boardName");
      final int _cursorIndexOfPrimaryMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryMobileNo");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
      final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
      final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
      final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolId");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      // The joined result repeats column names from both tables, and these lookups use the same
      // names as the first set, so they resolve the same way as their first use.
      final int _cursorIndexOfClassId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfDivisionId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionId");
      final int _cursorIndexOfClassName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfDivisionName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionName");
      final int _cursorIndexOfBoardName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boardName");
      final int _cursorIndexOfTeacherId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
      final int _cursorIndexOfSchoolName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
      final int _cursorIndexOfBoardId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final int _cursorIndexOfSchoolId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolId");
      final ClassDetail _result;
      // Only the first joined row is mapped. For example, a teacher linked to the same class twice
      // yields two rows, and the second is ignored. With no rows, the method returns null, not an
      // empty object.
      if(_cursor.moveToFirst()) {
        _result = new ClassDetail();
        _result.setClassDetailId(_cursor.getInt(_cursorIndexOfClassDetailId));
        _result.setClassId(_cursor.getInt(_cursorIndexOfClassId));
        _result.setDivisionId(_cursor.getInt(_cursorIndexOfDivisionId));
        _result.setClassName(_cursor.getString(_cursorIndexOfClassName));
        _result.setDivisionName(_cursor.getString(_cursorIndexOfDivisionName));
        _result.setBoardName(_cursor.getString(_cursorIndexOfBoardName));
        _result.setPrimaryMobileNo(_cursor.getString(_cursorIndexOfPrimaryMobileNo));
        _result.setEmailId(_cursor.getString(_cursorIndexOfEmailId));
        _result.setTeacherId(_cursor.getInt(_cursorIndexOfTeacherId));
        _result.setTeacherName(_cursor.getString(_cursorIndexOfTeacherName));
        _result.setSchoolId(_cursor.getInt(_cursorIndexOfSchoolId));
        _result.setSchoolName(_cursor.getString(_cursorIndexOfSchoolName));
        _result.setBoardId(_cursor.getInt(_cursorIndexOfBoardId));
        // Fields set a second time keep the value read through the second set of indexes;
        // classDetailId, primaryMobileNo, emailId and teacherName are read only once.
        _result.setClassId(_cursor.getInt(_cursorIndexOfClassId_1));
        _result.setDivisionId(_cursor.getInt(_cursorIndexOfDivisionId_1));
        _result.setClassName(_cursor.getString(_cursorIndexOfClassName_1));
        _result.setDivisionName(_cursor.getString(_cursorIndexOfDivisionName_1));
        _result.setBoardName(_cursor.getString(_cursorIndexOfBoardName_1));
        _result.setTeacherId(_cursor.getInt(_cursorIndexOfTeacherId_1));
        _result.setSchoolName(_cursor.getString(_cursorIndexOfSchoolName_1));
        _result.setBoardId(_cursor.getInt(_cursorIndexOfBoardId_1));
        _result.setSchoolId(_cursor.getInt(_cursorIndexOfSchoolId_1));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
