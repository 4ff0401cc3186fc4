/*
 * Maps User objects to and from the User table through Room. Prepared insert, replace, delete and
 * update statements are built once in the constructor and reused by the write methods, while each
 * query method binds its arguments up front and reads rows back into new User objects. Every write
 * runs inside its own transaction that is ended in finally, so an exception before
 * setTransactionSuccessful rolls the change back. Both date columns pass through DateConverter as
 * nullable longs in both directions.
 */
package com.welrozo.android.handler;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrozo.android.entity.User;
import com.welrozo.android.util.DateConverter;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of UserDao on the User table of InMemDatabase. The Rx methods do their work
 * on each subscription; deleteUsersByName and deleteAll run at once on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Database that owns every statement and transaction used by this class.
  private final RoomDatabase __db;

  // Insert that aborts on a conflicting row, used only by insertUser.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Insert that replaces a conflicting row, used only by insertOrReplaceUsers.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser_1;

  // Deletes one row by id, used by deleteUser and deleteUsers.
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  // Rewrites every column of the row with the entity's id, used by update.
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  // Reused across calls through acquire and release; only deleteUsersByName uses it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUsersByName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the statement objects; no SQL runs until one of the methods below is called or
  // subscribed to.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a row whose id already exists makes the insert throw a constraint error,
        // so the transaction in insertUser is rolled back.
        return "INSERT OR ABORT INTO `User` (`id`,`name`,`lastName`,`age`,`createdDate`,`updatedDate`) VALUES (?,?,?,?,?,?)";
      }

      // Binds the six fields in the query's column order; a null id, name or lastName becomes SQL
      // NULL, while age is bound without a null check.
      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.lastName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lastName);
        }
        // The date fields cannot be bound directly, so each is first turned into a Long and a null
        // date becomes a NULL column.
        stmt.bindLong(4, value.age);
        final Long _tmp_5;
        _tmp_5 = DateConverter.toTimestamp(value.createdDate);
        if (_tmp_5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_5);
        }
        final Long _tmp_6;
        _tmp_6 = DateConverter.toTimestamp(value.updatedDate);
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
      }
    };
    this.__insertionAdapterOfUser_1 = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a conflicting row, for example one with the same id, is deleted and the
        // new values inserted in its place instead of failing.
        return "INSERT OR REPLACE INTO `User` (`id`,`name`,`lastName`,`age`,`createdDate`,`updatedDate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.lastName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lastName);
        }
        stmt.bindLong(4, value.age);
        final Long _tmp_5;
        _tmp_5 = DateConverter.toTimestamp(value.createdDate);
        if (_tmp_5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_5);
        }
        final Long _tmp_6;
        _tmp_6 = DateConverter.toTimestamp(value.updatedDate);
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Only the id is compared; the other fields of the passed User do not affect which row is
        // deleted.
        return "DELETE FROM `User` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // A null id binds NULL, and id = NULL matches no row in SQL, so such a User deletes
        // nothing and counts 0.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw instead of being skipped.
        return "UPDATE OR ABORT `User` SET `id` = ?,`name` = ?,`lastName` = ?,`age` = ?,`createdDate` = ?,`updatedDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.lastName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lastName);
        }
        stmt.bindLong(4, value.age);
        final Long _tmp_5;
        _tmp_5 = DateConverter.toTimestamp(value.createdDate);
        if (_tmp_5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_5);
        }
        final Long _tmp_6;
        _tmp_6 = DateConverter.toTimestamp(value.updatedDate);
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_6);
        }
        // Parameter 7 feeds the WHERE clause from the same id as parameter 1, so the matched row
        // keeps its id.
        if (value.id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteUsersByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on name only; every row with that name is deleted.
        final String _query = "DELETE FROM User WHERE name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: empties the whole table.
        final String _query = "DELETE FROM User";
        return _query;
      }
    };
  }

  // Nothing runs until subscription, and each subscription inserts the row again.
  @Override
  public Single<Long> insertUser(final User user) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the new row's id.
          long _result = __insertionAdapterOfUser.insertAndReturnId(user);
          // Marking success before endTransaction is what makes endTransaction commit; if the
          // insert throws, this line is skipped and the insert is rolled back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // The ids come back as a list in the same order as the users passed in; a replaced row gets the
  // id of its new insert.
  @Override
  public Single<List<Long>> insertOrReplaceUsers(final User... users) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // All users go in within one transaction, so a failure on any one of them undoes the
          // whole batch.
          List<Long> _result = __insertionAdapterOfUser_1.insertAndReturnIdsList(users);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Emits how many of the two rows were deleted: if user1 exists and user2 does not, 1 + 0 gives
  // 1.
  @Override
  public Single<Integer> deleteUsers(final User user1, final User user2) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows the statement changed, 0 or 1 for a delete by id.
          _total +=__deletionAdapterOfUser.handle(user1);
          _total +=__deletionAdapterOfUser.handle(user2);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteUser(final User user) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfUser.handle(user);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // The Completable carries no count, so an update that matches no row still completes normally.
  @Override
  public Completable update(final User user) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The changed-row count from handle is discarded.
          __updateAdapterOfUser.handle(user);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Runs at once on the calling thread.
  @Override
  public void deleteUsersByName(final String firstName) {
    // Room refuses this blocking call from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUsersByName.acquire();
    int _argIndex = 1;
    // A null name binds NULL, and name = NULL is never true in SQL, so nothing is deleted.
    if (firstName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, firstName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is released in finally, so a failed delete still returns it for the
      // next caller.
      __preparedStmtOfDeleteUsersByName.release(_stmt);
    }
  }

  // Same pattern as deleteUsersByName, with nothing to bind.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // The id is bound once, when this method is called; each subscription re-runs the query with
  // that same id.
  @Override
  public Maybe<User> loadUserById(final long id) {
    final String _sql = "SELECT * FROM User WHERE id = ?";
    // The query object is taken from Room's pool and is returned to it only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return Maybe.fromCallable(new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Runs on the subscribing thread; the cursor is closed in finally even when mapping
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter, and a
          // missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          final User _result;
          // Only the first row is read; since id is the key used for deletes and updates, at most
          // one row is expected.
          if(_cursor.moveToFirst()) {
            _result = new User();
            // A NULL id stays null rather than becoming 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getLong(_cursorIndexOfId);
            }
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.lastName = _cursor.getString(_cursorIndexOfLastName);
            _result.age = _cursor.getInt(_cursorIndexOfAge);
            final Long _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            // NULL date columns come back as null Longs before conversion, so the converter
            // receives null rather than 0.
            _result.createdDate = DateConverter.toDate(_tmpCreatedDate);
            final Long _tmpUpdatedDate;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmpUpdatedDate = null;
            } else {
              _tmpUpdatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            _result.updatedDate = DateConverter.toDate(_tmpUpdatedDate);
          } else {
            // Returning null makes the Maybe complete without a value when no user has this id.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released when this callable is garbage-collected, not after each run,
      // so it stays usable for every subscription until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // An empty table emits an empty list rather than completing without a value.
  @Override
  public Maybe<List<User>> loadAllUsers() {
    final String _sql = "SELECT * FROM User";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          // The list is presized to the row count.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.lastName = _cursor.getString(_cursorIndexOfLastName);
            _item.age = _cursor.getInt(_cursorIndexOfAge);
            final Long _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            _item.createdDate = DateConverter.toDate(_tmpCreatedDate);
            final Long _tmpUpdatedDate;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmpUpdatedDate = null;
            } else {
              _tmpUpdatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            _item.updatedDate = DateConverter.toDate(_tmpUpdatedDate);
            _result.add(_item);
          }
          // Each row became a new User, so changing the returned objects does not touch the
          // database until one of the write methods is called.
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

  // The comparison is strict: with minAge 18 a user aged 17 is returned and one aged 18 is not.
  @Override
  public Maybe<List<User>> findUsersYoungerThanSolution(final int minAge) {
    // The same SQL and mapping as findUsersYoungerThan.
    final String _sql = "SELECT * FROM User WHERE age < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, minAge);
    return Maybe.fromCallable(new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.lastName = _cursor.getString(_cursorIndexOfLastName);
            _item.age = _cursor.getInt(_cursorIndexOfAge);
            final Long _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            _item.createdDate = DateConverter.toDate(_tmpCreatedDate);
            final Long _tmpUpdatedDate;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmpUpdatedDate = null;
            } else {
              _tmpUpdatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            _item.updatedDate = DateConverter.toDate(_tmpUpdatedDate);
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

  // Strict less-than, like findUsersYoungerThanSolution.
  @Override
  public Maybe<List<User>> findUsersYoungerThan(final int minAge) {
    final String _sql = "SELECT * FROM User WHERE age < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, minAge);
    return Maybe.fromCallable(new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.lastName = _cursor.getString(_cursorIndexOfLastName);
            _item.age = _cursor.getInt(_cursorIndexOfAge);
            final Long _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            _item.createdDate = DateConverter.toDate(_tmpCreatedDate);
            final Long _tmpUpdatedDate;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmpUpdatedDate = null;
            } else {
              _tmpUpdatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            _item.updatedDate = DateConverter.toDate(_tmpUpdatedDate);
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

  // Both names must match exactly; a null for either binds NULL, which matches no row, so the list
  // comes back empty.
  @Override
  public Maybe<List<User>> findUserByNameAndLastName(final String firstName, final String lastName) {
    final String _sql = "SELECT * FROM User WHERE name = ? AND lastName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding indexes start at 1, first name then last name, in the order of the placeholders.
    if (firstName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, firstName);
    }
    _argIndex = 2;
    if (lastName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastName);
    }
    return Maybe.fromCallable(new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.lastName = _cursor.getString(_cursorIndexOfLastName);
            _item.age = _cursor.getInt(_cursorIndexOfAge);
            final Long _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            _item.createdDate = DateConverter.toDate(_tmpCreatedDate);
            final Long _tmpUpdatedDate;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmpUpdatedDate = null;
            } else {
              _tmpUpdatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
            }
            _item.updatedDate = DateConverter.toDate(_tmpUpdatedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here runs on every path, including a column lookup that throws.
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
