/*
 * Writes and reads SpocSchool rows for the SpocSchoolDao contract. Both inserts share one INSERT
 * OR REPLACE adapter and run their transaction only when the returned Completable is subscribed,
 * while the delete runs right away through a pooled statement. The three reads wrap a query in an
 * RxRoom Single that runs once per subscription and maps cursor columns by name onto setters. The
 * single-row lookup fails when nothing matches, whereas the list read returns an empty list.
 */
package com.welrozo.android.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrozo.android.model.SpocSchool;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SpocSchoolDao_Impl implements SpocSchoolDao {
  /**
   * Database that each insert, delete and query runs against; the adapter and the delete statement
   * are tied to it.
   */
  private final RoomDatabase __db;

  /**
   * Shared by both inserts: the single-entity and list overloads bind every entity through the
   * same bind method.
   */
  private final EntityInsertionAdapter<SpocSchool> __insertionAdapterOfSpocSchool;

  /**
   * Pooled DELETE statement; each use must acquire it and then release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSpocSchool;

  public SpocSchoolDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpocSchool = new EntityInsertionAdapter<SpocSchool>(__db) {
      @Override
      public String createQuery() {
        // Every value is bound as given; on a key or unique conflict SQLite removes the old row
        // and writes this one in full, so fields that are null here overwrite the stored values.
        return "INSERT OR REPLACE INTO `SpocSchool` (`groupId`,`groupName`,`groupCode`,`schoolId`,`schoolName`,`schoolAddress`,`schoolType`,`validUpto`,`schoolSrmName`,`totalCount`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpocSchool value) {
        // Placeholder numbers follow the column order in createQuery; integer fields are bound
        // directly, and each string field is checked so that a null one is stored as SQL NULL.
        stmt.bindLong(1, value.getGroupId());
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        if (value.getGroupCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupCode());
        }
        stmt.bindLong(4, value.getSchoolId());
        if (value.getSchoolName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSchoolName());
        }
        if (value.getSchoolAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSchoolAddress());
        }
        if (value.getSchoolType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSchoolType());
        }
        if (value.getValidUpto() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getValidUpto());
        }
        if (value.getSchoolSrmName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSchoolSrmName());
        }
        stmt.bindLong(10, value.getTotalCount());
      }
    };
    this.__preparedStmtOfDeleteSpocSchool = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM  SpocSchool";
        return _query;
      }
    };
  }

  @Override
  public Completable insertSpocSchool(final SpocSchool spocSchool) {
    // Completable.fromCallable defers the write: nothing is inserted until subscription, and each
    // new subscription repeats the insert in its own transaction.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // endTransaction in the finally block commits only if setTransactionSuccessful ran; an
          // exception from insert rolls the row back and reaches the subscriber as an error.
          __insertionAdapterOfSpocSchool.insert(spocSchool);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertSpocSchools(final List<SpocSchool> spocSchools) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written inside one transaction, so a failure partway through rolls
          // back the rows already inserted; an empty list commits with no change.
          __insertionAdapterOfSpocSchool.insert(spocSchools);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteSpocSchool() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it in finally, so the statement goes back
    // to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSpocSchool.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSpocSchool.release(_stmt);
    }
  }

  @Override
  public Single<List<SpocSchool>> getAllSpocSchools() {
    final String _sql = "SELECT * FROM SpocSchool";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the callable once per subscription; unlike an RxRoom Observable, it does
    // not rerun when the table changes.
    return RxRoom.createSingle(new Callable<List<SpocSchool>>() {
      @Override
      public List<SpocSchool> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
          final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolId");
          final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
          final int _cursorIndexOfSchoolAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolAddress");
          final int _cursorIndexOfSchoolType = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolType");
          final int _cursorIndexOfValidUpto = CursorUtil.getColumnIndexOrThrow(_cursor, "validUpto");
          final int _cursorIndexOfSchoolSrmName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolSrmName");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          // Sized from the row count; an empty table gives an empty list, not an error.
          final List<SpocSchool> _result = new ArrayList<SpocSchool>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once, in
          // whatever order SQLite returns them, since the query has no ORDER BY.
          while(_cursor.moveToNext()) {
            final SpocSchool _item;
            _item = new SpocSchool();
            _item.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
            _item.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
            _item.setGroupCode(_cursor.getString(_cursorIndexOfGroupCode));
            _item.setSchoolId(_cursor.getInt(_cursorIndexOfSchoolId));
            _item.setSchoolName(_cursor.getString(_cursorIndexOfSchoolName));
            _item.setSchoolAddress(_cursor.getString(_cursorIndexOfSchoolAddress));
            _item.setSchoolType(_cursor.getString(_cursorIndexOfSchoolType));
            _item.setValidUpto(_cursor.getString(_cursorIndexOfValidUpto));
            _item.setSchoolSrmName(_cursor.getString(_cursorIndexOfSchoolSrmName));
            _item.setTotalCount(_cursor.getInt(_cursorIndexOfTotalCount));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> getCountSpocSchool() {
    // COUNT(*) yields exactly one row even on an empty table, so this Single emits 0 there rather
    // than failing; DISTINCT has no effect on that single row.
    final String _sql = "SELECT DISTINCT COUNT(*) FROM SpocSchool";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // With COUNT(*) the value is never NULL, so for this query the EmptyResultSetException
            // below is not reached.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<SpocSchool> getSpocSchool(int schId) {
    final String _sql = "SELECT * FROM SpocSchool where schoolId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // schId is bound as a long to the first placeholder, and the bound statement is reused if the
    // Single is subscribed again.
    _statement.bindLong(_argIndex, schId);
    return RxRoom.createSingle(new Callable<SpocSchool>() {
      @Override
      public SpocSchool call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
          final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolId");
          final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
          final int _cursorIndexOfSchoolAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolAddress");
          final int _cursorIndexOfSchoolType = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolType");
          final int _cursorIndexOfValidUpto = CursorUtil.getColumnIndexOrThrow(_cursor, "validUpto");
          final int _cursorIndexOfSchoolSrmName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolSrmName");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          final SpocSchool _result;
          // If several rows share the schoolId, only the first one returned is mapped.
          if(_cursor.moveToFirst()) {
            _result = new SpocSchool();
            _result.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
            _result.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
            _result.setGroupCode(_cursor.getString(_cursorIndexOfGroupCode));
            _result.setSchoolId(_cursor.getInt(_cursorIndexOfSchoolId));
            _result.setSchoolName(_cursor.getString(_cursorIndexOfSchoolName));
            _result.setSchoolAddress(_cursor.getString(_cursorIndexOfSchoolAddress));
            _result.setSchoolType(_cursor.getString(_cursorIndexOfSchoolType));
            _result.setValidUpto(_cursor.getString(_cursorIndexOfValidUpto));
            _result.setSchoolSrmName(_cursor.getString(_cursorIndexOfSchoolSrmName));
            _result.setTotalCount(_cursor.getInt(_cursorIndexOfTotalCount));
          } else {
            _result = null;
          }
          // A missing row becomes EmptyResultSetException, so the subscriber gets an error instead
          // of a null item, which a Single cannot emit.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when the callable is garbage-collected, because a
      // resubscribed Single runs the same bound statement again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
