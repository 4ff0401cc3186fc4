/*
 * Stores and reads StaffInformationModel rows in a Room SQLite table. The constructor builds one
 * insert adapter and one shared delete statement that later calls reuse. Insert and delete each
 * run inside their own transaction, so a failure leaves the table as it was. The count query
 * returns one number straight away, while the list query returns an Observable that Room reruns
 * whenever it reports a change to the StaffInformationModel table.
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

import com.welrozo.android.model.StaffInformationModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StaffInfoDetailDao_Impl implements StaffInfoDetailDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StaffInformationModel> __insertionAdapterOfStaffInformationModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStaffInfo;

  public StaffInfoDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStaffInformationModel = new EntityInsertionAdapter<StaffInformationModel>(__db) {
      @Override
      public String createQuery() {
        // A staff_id of 0 is stored as NULL, so the column's own key or default rules apply
        // instead of a literal 0. A row that clashes with a unique constraint is replaced rather
        // than causing an error.
        return "INSERT OR REPLACE INTO `StaffInformationModel` (`staff_id`,`teacher_id`,`teacher_name`,`last_sync`,`div_name`,`div_id`,`mobile_no`,`email_id`,`role_id`,`role_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StaffInformationModel value) {
        // Bind positions 1 to 10 must follow the column order in createQuery. Int fields are bound
        // directly, and each String field is checked first so that a null value becomes SQL NULL.
        stmt.bindLong(1, value.getStaff_id());
        stmt.bindLong(2, value.getTeacher_id());
        if (value.getTeacher_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTeacher_name());
        }
        if (value.getLast_sync() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLast_sync());
        }
        if (value.getDiv_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDiv_name());
        }
        stmt.bindLong(6, value.getDiv_id());
        if (value.getMobile_no() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMobile_no());
        }
        if (value.getEmail_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmail_id());
        }
        stmt.bindLong(9, value.getRole_id());
        if (value.getRole_name() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRole_name());
        }
      }
    };
    // Room hands the same compiled DELETE out through acquire and takes it back through release,
    // so each caller must release what it acquired.
    this.__preparedStmtOfDeleteAllStaffInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StaffInformationModel";
        return _query;
      }
    };
  }

  @Override
  public void insertStaffInfoDetail(final StaffInformationModel staffInformationModel) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStaffInformationModel.insert(staffInformationModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllStaffInfo() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it goes back to the pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStaffInfo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStaffInfo.release(_stmt);
    }
  }

  @Override
  public int getDownloadCount() {
    final String _sql = "SELECT COUNT(*) FROM StaffInformationModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns exactly one row even on an empty table, so an empty table yields 0 from
      // that row. The else branch only covers a cursor that has no row at all.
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
  public Observable<List<StaffInformationModel>> getAllStaffInfo() {
    final String _sql = "SELECT * FROM StaffInformationModel";
    // The query object is created once and reused each time the Observable reruns the Callable. It
    // is released only in finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"StaffInformationModel"}, new Callable<List<StaffInformationModel>>() {
      @Override
      public List<StaffInformationModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, so the order of columns from SELECT
          // * does not matter. A missing column throws instead of reading the wrong data.
          final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_id");
          final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher_id");
          final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacher_name");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final int _cursorIndexOfDivName = CursorUtil.getColumnIndexOrThrow(_cursor, "div_name");
          final int _cursorIndexOfDivId = CursorUtil.getColumnIndexOrThrow(_cursor, "div_id");
          final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_no");
          final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "email_id");
          final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
          final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "role_name");
          // The list is sized from the row count, and the loop adds one model per row in cursor
          // order.
          final List<StaffInformationModel> _result = new ArrayList<StaffInformationModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StaffInformationModel _item;
            _item = new StaffInformationModel();
            final int _tmpStaff_id;
            _tmpStaff_id = _cursor.getInt(_cursorIndexOfStaffId);
            _item.setStaff_id(_tmpStaff_id);
            final int _tmpTeacher_id;
            _tmpTeacher_id = _cursor.getInt(_cursorIndexOfTeacherId);
            _item.setTeacher_id(_tmpTeacher_id);
            final String _tmpTeacher_name;
            _tmpTeacher_name = _cursor.getString(_cursorIndexOfTeacherName);
            _item.setTeacher_name(_tmpTeacher_name);
            final String _tmpLast_sync;
            _tmpLast_sync = _cursor.getString(_cursorIndexOfLastSync);
            _item.setLast_sync(_tmpLast_sync);
            final String _tmpDiv_name;
            _tmpDiv_name = _cursor.getString(_cursorIndexOfDivName);
            _item.setDiv_name(_tmpDiv_name);
            final int _tmpDiv_id;
            _tmpDiv_id = _cursor.getInt(_cursorIndexOfDivId);
            _item.setDiv_id(_tmpDiv_id);
            final String _tmpMobile_no;
            _tmpMobile_no = _cursor.getString(_cursorIndexOfMobileNo);
            _item.setMobile_no(_tmpMobile_no);
            final String _tmpEmail_id;
            _tmpEmail_id = _cursor.getString(_cursorIndexOfEmailId);
            _item.setEmail_id(_tmpEmail_id);
            final int _tmpRole_id;
            _tmpRole_id = _cursor.getInt(_cursorIndexOfRoleId);
            _item.setRole_id(_tmpRole_id);
            final String _tmpRole_name;
            _tmpRole_name = _cursor.getString(_cursorIndexOfRoleName);
            _item.setRole_name(_tmpRole_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This runs when the Callable is garbage collected, which returns the shared query object
      // that no later rerun will use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
