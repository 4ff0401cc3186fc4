/*
 * Stores and reads ParentDownloadDetail rows in Room's SQLite database. On the way in, two
 * converters turn the entity's two list fields into strings, and on the way out they turn them
 * back into lists. The constructor builds one insertion adapter and one shared delete statement,
 * and the insert and delete methods reuse these inside their own transactions. The two read
 * methods hand a query to RxRoom, which reruns it whenever the ParentDownloadDetail table changes,
 * and each run maps only the first row of the cursor.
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

import com.welrozo.android.Converter.ClassDetailConverter;
import com.welrozo.android.Converter.ParentDownloadDetailConverter;
import com.welrozo.android.entity.ParentDownloadDetail;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class ParentDownloadDetailDao_Impl implements ParentDownloadDetailDao {
  /**
   * Database that every statement and transaction in this class runs against; the adapter and the
   * shared delete statement are tied to it as well.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; it binds a ParentDownloadDetail onto the INSERT OR REPLACE
   * statement for each insert.
   */
  private final EntityInsertionAdapter<ParentDownloadDetail> __insertionAdapterOfParentDownloadDetail;

  /**
   * Converts the class detail list to the string stored in classDetailList and back; bind and both
   * read methods share this one instance.
   */
  private final ClassDetailConverter __classDetailConverter = new ClassDetailConverter();

  /**
   * Plays the same role for parentDownloadClassDetailList, which goes through its own converter
   * pair.
   */
  private final ParentDownloadDetailConverter __parentDownloadDetailConverter = new ParentDownloadDetailConverter();

  /**
   * One prepared DELETE reused across calls: acquire hands out the statement and release returns
   * it, so each delete must release what it acquired.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteParentDownloadDetail;

  public ParentDownloadDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParentDownloadDetail = new EntityInsertionAdapter<ParentDownloadDetail>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid for a new
        // entity. INSERT OR REPLACE then overwrites a row whose id is already present.
        return "INSERT OR REPLACE INTO `ParentDownloadDetail` (`parentDownloadDetailId`,`totalParent`,`parentDownload`,`parentsync`,`classDetailList`,`parentDownloadClassDetailList`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParentDownloadDetail value) {
        // Placeholders 1 to 6 follow the column order in createQuery; an id of 0 bound here
        // becomes NULL through nullif.
        stmt.bindLong(1, value.getParentDownloadDetailId());
        stmt.bindLong(2, value.getTotalParent());
        stmt.bindLong(3, value.getParentDownload());
        stmt.bindLong(4, value.getParentsync());
        // A null string from the converter is bound as SQL NULL, and the read methods pass that
        // NULL back through toClassDetailList.
        final String _tmp = __classDetailConverter.fromClassDetailList(value.getClassDetailList());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __parentDownloadDetailConverter.fromParentDownloadDetailList(value.getParentDownloadClassDetailList());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
      }
    };
    // Clears the whole table: it has no WHERE clause and takes no arguments.
    this.__preparedStmtOfDeleteParentDownloadDetail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM  ParentDownloadDetail";
        return _query;
      }
    };
  }

  @Override
  public long insertParentDownloadDetail(final ParentDownloadDetail parentDownloadDetail) {
    __db.assertNotSuspendingTransaction();
    // If bind or a converter throws, setTransactionSuccessful is never reached, so endTransaction
    // rolls the insert back.
    __db.beginTransaction();
    try {
      // INSERT OR REPLACE returns the rowid of the row written, also when it replaced an existing
      // row.
      long _result = __insertionAdapterOfParentDownloadDetail.insertAndReturnId(parentDownloadDetail);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteParentDownloadDetail() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after endTransaction, so
    // the shared statement goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteParentDownloadDetail.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteParentDownloadDetail.release(_stmt);
    }
  }

  @Override
  public Observable<ParentDownloadDetail> getParentDownloadDetail() {
    // Descending id order plus moveToFirst means only the row with the highest id is mapped: with
    // ids 3, 7 and 5 stored, the emitted entity has id 7.
    final String _sql = "SELECT * FROM ParentDownloadDetail ORDER BY parentDownloadDetailId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells RxRoom which invalidations rerun call, and false means the query
    // is not wrapped in a transaction; every rerun uses the same _statement.
    return RxRoom.createObservable(__db, false, new String[]{"ParentDownloadDetail"}, new Callable<ParentDownloadDetail>() {
      @Override
      public ParentDownloadDetail call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run; a missing column throws instead of
          // reading the wrong slot.
          final int _cursorIndexOfParentDownloadDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDownloadDetailId");
          final int _cursorIndexOfTotalParent = CursorUtil.getColumnIndexOrThrow(_cursor, "totalParent");
          final int _cursorIndexOfParentDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDownload");
          final int _cursorIndexOfParentsync = CursorUtil.getColumnIndexOrThrow(_cursor, "parentsync");
          final int _cursorIndexOfClassDetailList = CursorUtil.getColumnIndexOrThrow(_cursor, "classDetailList");
          final int _cursorIndexOfParentDownloadClassDetailList = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDownloadClassDetailList");
          final ParentDownloadDetail _result;
          // An empty table leaves _result null; RxRoom runs this callable through a Maybe, so null
          // produces no emission rather than an error.
          if(_cursor.moveToFirst()) {
            _result = new ParentDownloadDetail();
            _result.setParentDownloadDetailId(_cursor.getInt(_cursorIndexOfParentDownloadDetailId));
            _result.setTotalParent(_cursor.getInt(_cursorIndexOfTotalParent));
            _result.setParentDownload(_cursor.getInt(_cursorIndexOfParentDownload));
            _result.setParentsync(_cursor.getInt(_cursorIndexOfParentsync));
            final String _tmp;
            // The raw string, which may be null, goes to the converter, which rebuilds the list
            // that the bind step flattened.
            _tmp = _cursor.getString(_cursorIndexOfClassDetailList);
            _result.setClassDetailList(__classDetailConverter.toClassDetailList(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfParentDownloadClassDetailList);
            _result.setParentDownloadClassDetailList(__parentDownloadDetailConverter.toParentDownloadDetailList(_tmp_1));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage-collected, because every
      // rerun after a table change needs the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<ParentDownloadDetail> getParentDownloadDetailById(long parentDownloadDetailId) {
    final String _sql = "SELECT * FROM ParentDownloadDetail where parentDownloadDetailId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when the Observable is created, so every rerun after a table change
    // looks up that same id.
    _statement.bindLong(_argIndex, parentDownloadDetailId);
    return RxRoom.createObservable(__db, false, new String[]{"ParentDownloadDetail"}, new Callable<ParentDownloadDetail>() {
      @Override
      public ParentDownloadDetail call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfParentDownloadDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDownloadDetailId");
          final int _cursorIndexOfTotalParent = CursorUtil.getColumnIndexOrThrow(_cursor, "totalParent");
          final int _cursorIndexOfParentDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDownload");
          final int _cursorIndexOfParentsync = CursorUtil.getColumnIndexOrThrow(_cursor, "parentsync");
          final int _cursorIndexOfClassDetailList = CursorUtil.getColumnIndexOrThrow(_cursor, "classDetailList");
          final int _cursorIndexOfParentDownloadClassDetailList = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDownloadClassDetailList");
          final ParentDownloadDetail _result;
          // If no row has this id, _result stays null and nothing is emitted; once such a row is
          // inserted, the table change reruns the query and the row is emitted.
          if(_cursor.moveToFirst()) {
            _result = new ParentDownloadDetail();
            _result.setParentDownloadDetailId(_cursor.getInt(_cursorIndexOfParentDownloadDetailId));
            _result.setTotalParent(_cursor.getInt(_cursorIndexOfTotalParent));
            _result.setParentDownload(_cursor.getInt(_cursorIndexOfParentDownload));
            _result.setParentsync(_cursor.getInt(_cursorIndexOfParentsync));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfClassDetailList);
            _result.setClassDetailList(__classDetailConverter.toClassDetailList(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfParentDownloadClassDetailList);
            _result.setParentDownloadClassDetailList(__parentDownloadDetailConverter.toParentDownloadDetailList(_tmp_1));
          } else {
            _result = null;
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
}
