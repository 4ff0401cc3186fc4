/*
 * Stores TeacherSyncReport rows in Room's SQLite database and reads them back as a live stream.
 * The constructor compiles two statements once per database instance: an insert-or-replace adapter
 * that maps each report's 13 fields onto numbered placeholders, and a shared delete that empties
 * the table. Each write runs inside its own transaction. The read returns an Observable that Room
 * re-queries whenever the TeacherSyncReport table changes, so the insert and the delete here both
 * push a fresh full list to subscribers.
 */
package com.welrozo.android.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrozo.android.entity.TeacherSyncReport;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TeacherAppSyncReportDao_Impl implements TeacherAppSyncReportDao {
  // Owns the connection, transactions and table change tracking; the adapter, the shared delete
  // and the observable query are all tied to this instance.
  private final RoomDatabase __db;

  // Built once and reused for every insert, so the SQL is compiled a single time and only the
  // bindings change per call.
  private final EntityInsertionAdapter<TeacherSyncReport> __insertionAdapterOfTeacherSyncReport;

  // Holds one compiled DELETE that each call borrows with acquire and must hand back with release
  // so it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTeacherAppSyncReport;

  public TeacherAppSyncReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeacherSyncReport = new EntityInsertionAdapter<TeacherSyncReport>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a report whose id was never set is inserted
        // with no key value of its own. A report with id 7 is sent as 7, and REPLACE first removes
        // any existing row that clashes with it.
        return "INSERT OR REPLACE INTO `TeacherSyncReport` (`teacherSyncReportId`,`teacherId`,`groupId`,`schoolId`,`firstName`,`lastName`,`androidAppId`,`deviceUniqueNumber`,`deviceActivationDate`,`lastSyncDate`,`previousSyncDate`,`appVersionName`,`appVersionCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeacherSyncReport value) {
        // Positions 1 to 13 must follow the column list in createQuery one for one; moving a
        // column there without moving its bind here would store values in the wrong columns. The
        // four ids are primitives and are bound with no null check.
        stmt.bindLong(1, value.getTeacherSyncReportId());
        stmt.bindLong(2, value.getTeacherId());
        stmt.bindLong(3, value.getGroupId());
        stmt.bindLong(4, value.getSchoolId());
        // Each String is checked because bindString does not accept null; a null field is written
        // as SQL NULL and comes back as null on read.
        if (value.getFirstName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastName());
        }
        if (value.getAndroidAppId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAndroidAppId());
        }
        if (value.getDeviceUniqueNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceUniqueNumber());
        }
        if (value.getDeviceActivationDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceActivationDate());
        }
        if (value.getLastSyncDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastSyncDate());
        }
        if (value.getPreviousSyncDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPreviousSyncDate());
        }
        if (value.getAppVersionName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppVersionName());
        }
        if (value.getAppVersionCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAppVersionCode());
        }
      }
    };
    this.__preparedStmtOfDeleteTeacherAppSyncReport = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every report row is removed.
        final String _query = "DELETE FROM  TeacherSyncReport";
        return _query;
      }
    };
  }

  @Override
  public void insertTeacherAppSyncReport(TeacherSyncReport teacherSyncReport) {
    // Blocking calls like this are refused inside a suspending transaction. The transaction around
    // the single insert lets a failed write roll back rather than commit.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTeacherSyncReport.insert(teacherSyncReport);
      // Reached only if insert did not throw; endTransaction then commits, and otherwise it rolls
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTeacherAppSyncReport() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction begins and returned in finally after it
    // ends, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTeacherAppSyncReport.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTeacherAppSyncReport.release(_stmt);
    }
  }

  @Override
  public Observable<List<TeacherSyncReport>> getTeacherAppSyncReport() {
    final String _sql = "SELECT * FROM TeacherSyncReport";
    // The SQL has no placeholders, so the pooled query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs the query outside a transaction. Listing TeacherSyncReport makes any
    // committed write to that table, including insertTeacherAppSyncReport and
    // deleteTeacherAppSyncReport, re-run call and emit a new list.
    return RxRoom.createObservable(__db, false, new String[]{"TeacherSyncReport"}, new Callable<List<TeacherSyncReport>>() {
      @Override
      public List<TeacherSyncReport> call() throws Exception {
        // Runs again on every emission with the same _statement, which is why the statement is not
        // released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by column name once per query, not per row; a missing column
          // throws before any row is read.
          final int _cursorIndexOfTeacherSyncReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherSyncReportId");
          final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolId");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfAndroidAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidAppId");
          final int _cursorIndexOfDeviceUniqueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceUniqueNumber");
          final int _cursorIndexOfDeviceActivationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceActivationDate");
          final int _cursorIndexOfLastSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncDate");
          final int _cursorIndexOfPreviousSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "previousSyncDate");
          final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
          final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
          // Sized to the row count; an empty table gives an empty list rather than null.
          final List<TeacherSyncReport> _result = new ArrayList<TeacherSyncReport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TeacherSyncReport _item;
            _item = new TeacherSyncReport();
            final int _tmpTeacherSyncReportId;
            _tmpTeacherSyncReportId = _cursor.getInt(_cursorIndexOfTeacherSyncReportId);
            _item.setTeacherSyncReportId(_tmpTeacherSyncReportId);
            final int _tmpTeacherId;
            _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
            _item.setTeacherId(_tmpTeacherId);
            final int _tmpGroupId;
            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final int _tmpSchoolId;
            _tmpSchoolId = _cursor.getInt(_cursorIndexOfSchoolId);
            _item.setSchoolId(_tmpSchoolId);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _item.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _item.setLastName(_tmpLastName);
            final String _tmpAndroidAppId;
            _tmpAndroidAppId = _cursor.getString(_cursorIndexOfAndroidAppId);
            _item.setAndroidAppId(_tmpAndroidAppId);
            final String _tmpDeviceUniqueNumber;
            _tmpDeviceUniqueNumber = _cursor.getString(_cursorIndexOfDeviceUniqueNumber);
            _item.setDeviceUniqueNumber(_tmpDeviceUniqueNumber);
            final String _tmpDeviceActivationDate;
            _tmpDeviceActivationDate = _cursor.getString(_cursorIndexOfDeviceActivationDate);
            _item.setDeviceActivationDate(_tmpDeviceActivationDate);
            final String _tmpLastSyncDate;
            _tmpLastSyncDate = _cursor.getString(_cursorIndexOfLastSyncDate);
            _item.setLastSyncDate(_tmpLastSyncDate);
            final String _tmpPreviousSyncDate;
            _tmpPreviousSyncDate = _cursor.getString(_cursorIndexOfPreviousSyncDate);
            _item.setPreviousSyncDate(_tmpPreviousSyncDate);
            final String _tmpAppVersionName;
            _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName);
            _item.setAppVersionName(_tmpAppVersionName);
            final String _tmpAppVersionCode;
            _tmpAppVersionCode = _cursor.getString(_cursorIndexOfAppVersionCode);
            _item.setAppVersionCode(_tmpAppVersionCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a column lookup or read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when this callable is garbage collected, because each
        // re-query needs it until then.
        _statement.release();
      }
    });
  }
}
