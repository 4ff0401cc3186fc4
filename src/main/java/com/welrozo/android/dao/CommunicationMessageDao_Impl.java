/*
 * Reads and writes CommunicationMessageModel rows in a Room database. An insert-or-replace and a
 * delete-all each run inside a transaction. Two queries return Observables that re-run whenever
 * the table changes. Two others run once, blocking the calling thread. Each row query maps the
 * same nine columns by name onto a new model.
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

import com.welrozo.android.model.template.CommunicationMessageModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommunicationMessageDao_Impl implements CommunicationMessageDao {
  // Every statement and query here runs against this database, and the writes are wrapped in its
  // transactions.
  private final RoomDatabase __db;

  // Holds the compiled insert statement and binds one model's fields into it on each insert.
  private final EntityInsertionAdapter<CommunicationMessageModel> __insertionAdapterOfCommunicationMessageModel;

  // A single DELETE statement, acquired before each use and released after it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCommunicationModel;

  public CommunicationMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunicationMessageModel = new EntityInsertionAdapter<CommunicationMessageModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends a msg_id of 0 as NULL, while any other value such as 7 is stored as
        // given. With OR REPLACE, a row that clashes on a unique key is removed and the new one is
        // written.
        return "INSERT OR REPLACE INTO `CommunicationMessageModel` (`msg_id`,`communication_message_id`,`title`,`message`,`type`,`communication_medium`,`communication_message_templates_id`,`from_role`,`to_role`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunicationMessageModel value) {
        // Placeholders are numbered from 1 in the column order of the INSERT, so index 1 is msg_id
        // and index 9 is to_role.
        stmt.bindLong(1, value.getMsg_id());
        stmt.bindLong(2, value.getCommunication_message_id());
        // Null strings go through bindNull, because bindString on Android does not accept null.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getCommunication_medium() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCommunication_medium());
        }
        // The int template id has no null case and is bound directly.
        stmt.bindLong(7, value.getCommunication_message_templates_id());
        if (value.getFrom_role() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFrom_role());
        }
        if (value.getTo_role() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTo_role());
        }
      }
    };
    this.__preparedStmtOfDeleteCommunicationModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CommunicationMessageModel";
        return _query;
      }
    };
  }

  @Override
  public void insertCommunicationModel(final CommunicationMessageModel communicationMessageModel) {
    // Checks that this blocking write is not called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
      // transaction back.
      __insertionAdapterOfCommunicationMessageModel.insert(communicationMessageModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCommunicationModel() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCommunicationModel.acquire();
    __db.beginTransaction();
    try {
      // There is no WHERE clause, so every row in the table is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCommunicationModel.release(_stmt);
    }
  }

  @Override
  public Observable<List<CommunicationMessageModel>> getCommunicationModel() {
    final String _sql = "SELECT * FROM CommunicationMessageModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits the list when subscribed and runs the query again each time the
    // CommunicationMessageModel table is invalidated, for example after insertCommunicationModel
    // or deleteCommunicationModel.
    return RxRoom.createObservable(__db, false, new String[]{"CommunicationMessageModel"}, new Callable<List<CommunicationMessageModel>>() {
      @Override
      public List<CommunicationMessageModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. A missing column throws instead
          // of reading the wrong field.
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
          final int _cursorIndexOfCommunicationMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "communication_message_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCommunicationMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "communication_medium");
          final int _cursorIndexOfCommunicationMessageTemplatesId = CursorUtil.getColumnIndexOrThrow(_cursor, "communication_message_templates_id");
          final int _cursorIndexOfFromRole = CursorUtil.getColumnIndexOrThrow(_cursor, "from_role");
          final int _cursorIndexOfToRole = CursorUtil.getColumnIndexOrThrow(_cursor, "to_role");
          // Sized to the row count so the list does not grow while rows are added.
          final List<CommunicationMessageModel> _result = new ArrayList<CommunicationMessageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CommunicationMessageModel _item;
            _item = new CommunicationMessageModel();
            final int _tmpMsg_id;
            // An SQL NULL in an int column is read by getInt as 0.
            _tmpMsg_id = _cursor.getInt(_cursorIndexOfMsgId);
            _item.setMsg_id(_tmpMsg_id);
            final int _tmpCommunication_message_id;
            _tmpCommunication_message_id = _cursor.getInt(_cursorIndexOfCommunicationMessageId);
            _item.setCommunication_message_id(_tmpCommunication_message_id);
            final String _tmpTitle;
            // A NULL text column comes back as null and is stored on the model unchanged.
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpCommunication_medium;
            _tmpCommunication_medium = _cursor.getString(_cursorIndexOfCommunicationMedium);
            _item.setCommunication_medium(_tmpCommunication_medium);
            final int _tmpCommunication_message_templates_id;
            _tmpCommunication_message_templates_id = _cursor.getInt(_cursorIndexOfCommunicationMessageTemplatesId);
            _item.setCommunication_message_templates_id(_tmpCommunication_message_templates_id);
            final String _tmpFrom_role;
            _tmpFrom_role = _cursor.getString(_cursorIndexOfFromRole);
            _item.setFrom_role(_tmpFrom_role);
            final String _tmpTo_role;
            _tmpTo_role = _cursor.getString(_cursorIndexOfToRole);
            _item.setTo_role(_tmpTo_role);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays alive because later table changes
          // re-run this callable.
          _cursor.close();
        }
      }

      // Releases the statement only when the callable itself is collected, since the Observable
      // may reuse it for many runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<CommunicationMessageModel> getCommunicationFromTempId(final int templateId) {
    // Returns only rows whose template id equals the argument; an id that matches nothing gives an
    // empty list.
    final String _sql = "SELECT * FROM CommunicationMessageModel where communication_message_templates_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The template id fills the single placeholder at index 1.
    _statement.bindLong(_argIndex, templateId);
    // Runs synchronously on the calling thread, with no Observable.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfCommunicationMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "communication_message_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCommunicationMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "communication_medium");
      final int _cursorIndexOfCommunicationMessageTemplatesId = CursorUtil.getColumnIndexOrThrow(_cursor, "communication_message_templates_id");
      final int _cursorIndexOfFromRole = CursorUtil.getColumnIndexOrThrow(_cursor, "from_role");
      final int _cursorIndexOfToRole = CursorUtil.getColumnIndexOrThrow(_cursor, "to_role");
      final List<CommunicationMessageModel> _result = new ArrayList<CommunicationMessageModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommunicationMessageModel _item;
        _item = new CommunicationMessageModel();
        final int _tmpMsg_id;
        _tmpMsg_id = _cursor.getInt(_cursorIndexOfMsgId);
        _item.setMsg_id(_tmpMsg_id);
        final int _tmpCommunication_message_id;
        _tmpCommunication_message_id = _cursor.getInt(_cursorIndexOfCommunicationMessageId);
        _item.setCommunication_message_id(_tmpCommunication_message_id);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpCommunication_medium;
        _tmpCommunication_medium = _cursor.getString(_cursorIndexOfCommunicationMedium);
        _item.setCommunication_medium(_tmpCommunication_medium);
        final int _tmpCommunication_message_templates_id;
        _tmpCommunication_message_templates_id = _cursor.getInt(_cursorIndexOfCommunicationMessageTemplatesId);
        _item.setCommunication_message_templates_id(_tmpCommunication_message_templates_id);
        final String _tmpFrom_role;
        _tmpFrom_role = _cursor.getString(_cursorIndexOfFromRole);
        _item.setFrom_role(_tmpFrom_role);
        final String _tmpTo_role;
        _tmpTo_role = _cursor.getString(_cursorIndexOfToRole);
        _item.setTo_role(_tmpTo_role);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This query runs once, so the cursor and the statement are both freed here.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Observable<List<CommunicationMessageModel>> getCommunicationWithOutStudent() {
    // Selects rows where studentUniqueCode is NULL or an empty string. The rows are mapped the
    // same way as in getCommunicationModel.
    final String _sql = "SELECT * FROM CommunicationMessageModel where studentUniqueCode is NULL or studentUniqueCode =''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"CommunicationMessageModel"}, new Callable<List<CommunicationMessageModel>>() {
      @Override
      public List<CommunicationMessageModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
          final int _cursorIndexOfCommunicationMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "communication_message_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCommunicationMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "communication_medium");
          final int _cursorIndexOfCommunicationMessageTemplatesId = CursorUtil.getColumnIndexOrThrow(_cursor, "communication_message_templates_id");
          final int _cursorIndexOfFromRole = CursorUtil.getColumnIndexOrThrow(_cursor, "from_role");
          final int _cursorIndexOfToRole = CursorUtil.getColumnIndexOrThrow(_cursor, "to_role");
          final List<CommunicationMessageModel> _result = new ArrayList<CommunicationMessageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CommunicationMessageModel _item;
            _item = new CommunicationMessageModel();
            final int _tmpMsg_id;
            _tmpMsg_id = _cursor.getInt(_cursorIndexOfMsgId);
            _item.setMsg_id(_tmpMsg_id);
            final int _tmpCommunication_message_id;
            _tmpCommunication_message_id = _cursor.getInt(_cursorIndexOfCommunicationMessageId);
            _item.setCommunication_message_id(_tmpCommunication_message_id);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpCommunication_medium;
            _tmpCommunication_medium = _cursor.getString(_cursorIndexOfCommunicationMedium);
            _item.setCommunication_medium(_tmpCommunication_medium);
            final int _tmpCommunication_message_templates_id;
            _tmpCommunication_message_templates_id = _cursor.getInt(_cursorIndexOfCommunicationMessageTemplatesId);
            _item.setCommunication_message_templates_id(_tmpCommunication_message_templates_id);
            final String _tmpFrom_role;
            _tmpFrom_role = _cursor.getString(_cursorIndexOfFromRole);
            _item.setFrom_role(_tmpFrom_role);
            final String _tmpTo_role;
            _tmpTo_role = _cursor.getString(_cursorIndexOfToRole);
            _item.setTo_role(_tmpTo_role);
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
  public int getTemplateCount() {
    // An aggregate with no GROUP BY always yields one row; count(column) counts that column's
    // non-null values.
    final String _sql = "SELECT count(templateCount) FROM CommunicationMessageModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The fallback 0 covers a cursor with no first row.
      if(_cursor.moveToFirst()) {
        // The count is the only column, at index 0.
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
}
