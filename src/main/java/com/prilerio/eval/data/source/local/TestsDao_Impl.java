/*
 * Stores and reads three SQLite tables (Test, Attempt and RtTest) by mapping each model object to
 * positional SQL parameters and each cursor row back to a model object. The constructor builds one
 * insertion adapter per entity and one deletion adapter for RtTest, and the write methods run
 * those adapters inside a transaction that commits only if the adapter call returns normally. Each
 * read method builds a pooled RoomSQLiteQuery and hands a Callable to RxRoom, which runs the query
 * again whenever one of the listed tables changes. The four converter fields are shared by writes
 * and reads, so a list serialized into a text column on insert is parsed back by the same
 * converter instance on query. insertAttempt and insertRtTest only describe their work, and it
 * runs when the returned Single is subscribed; the other write methods run at once on the calling
 * thread.
 */
package com.prilerio.eval.data.source.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prilerio.eval.RtSectionConverter;
import com.prilerio.eval.data.Attempt;
import com.prilerio.eval.data.AttemptQuestionConverter;
import com.prilerio.eval.data.RtTest;
import com.prilerio.eval.data.SectionConverter;
import com.prilerio.eval.data.Test;
import com.prilerio.eval.data.source.ReportConverter;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements TestsDao on top of one RoomDatabase. Each instance owns its own adapters and
 * converter objects, and nothing here is static.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TestsDao_Impl implements TestsDao {
  // Every transaction, adapter statement and query in this class goes through this database.
  // RxRoom also watches it for table invalidations, which drive the re-emission of every
  // Observable returned below.
  private final RoomDatabase __db;

  // Writes Test rows with INSERT OR REPLACE. It is built once in the constructor and reused by
  // insertTest and insertTests.
  private final EntityInsertionAdapter<Test> __insertionAdapterOfTest;

  // Turns a Test's sections list into the single text value of the sections column and back again.
  // It is used by the Test insert binder and by both Test row readers, so both sides must agree on
  // its format.
  private final SectionConverter __sectionConverter = new SectionConverter();

  // Serializes Attempt.questionList into the questionList column on insert and parses it back in
  // getAttemptById and getUnSyncAttempt.
  private final AttemptQuestionConverter __attemptQuestionConverter = new AttemptQuestionConverter();

  // Handles the Attempt result column, writing through fromAnsList and reading through toAnsList.
  private final ReportConverter __reportConverter = new ReportConverter();

  // Used only for RtTest.sections. Test sections go through SectionConverter instead, so a value
  // taken from one table's sections column is not assumed to parse with the other table's
  // converter.
  private final RtSectionConverter __rtSectionConverter = new RtSectionConverter();

  // Writes Attempt rows with INSERT OR REPLACE and can return the new row id, which insertAttempt
  // relies on.
  private final EntityInsertionAdapter<Attempt> __insertionAdapterOfAttempt;

  // Writes RtTest rows. Its SQL passes localTestId through nullif, so the value 0 is stored
  // specially, as described at the statement below.
  private final EntityInsertionAdapter<RtTest> __insertionAdapterOfRtTest;

  // Deletes one RtTest by localTestId alone; no other field of the passed object affects which row
  // is removed.
  private final EntityDeletionOrUpdateAdapter<RtTest> __deletionAdapterOfRtTest;

  // Builds all four adapters once, up front, so each write method reuses a prepared statement
  // instead of building SQL per call.
  public TestsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a Test into the 29-placeholder statement. The column list in createQuery and the
    // 1-based indices in bind must stay in the same order.
    this.__insertionAdapterOfTest = new EntityInsertionAdapter<Test>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides with an existing row on a unique key replace that
        // row instead of failing. The column order fixes each bind index: publication is 1,
        // sections is 18 and testId is 27.
        return "INSERT OR REPLACE INTO `test` (`publication`,`status`,`createdBy`,`updatedBy`,`createdDate`,`updatedDate`,`testName`,`totalMarks`,`minimumPassingMarks`,`topic`,`description`,`totalTimeInMinute`,`timer`,`category`,`type`,`mode`,`state`,`sections`,`rule`,`chapter`,`testType`,`subject`,`className`,`boardName`,`negativeMarks`,`visiblePublic`,`testId`,`fromDate`,`toDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Test value) {
        // Each nullable String column follows one pattern: a null getter value is bound as SQL
        // NULL, and anything else is bound as text at that column's fixed position.
        if (value.getPublication() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPublication());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStatus());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedBy());
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdatedBy());
        }
        // The dates are primitive longs, so they are bound directly with no null branch.
        stmt.bindLong(5, value.getCreatedDate());
        stmt.bindLong(6, value.getUpdatedDate());
        if (value.getTestName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTestName());
        }
        // Marks are bound as REAL. getAllTests and getTestsById read them back with getDouble.
        stmt.bindDouble(8, value.getTotalMarks());
        stmt.bindDouble(9, value.getMinimumPassingMarks());
        if (value.getTopic() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTopic());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        // The int fields totalTimeInMinute and timer widen to long for bindLong and are read back
        // with getInt.
        stmt.bindLong(12, value.getTotalTimeInMinute());
        stmt.bindLong(13, value.getTimer());
        if (value.getCategory() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCategory());
        }
        if (value.getType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getType());
        }
        if (value.getMode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMode());
        }
        if (value.getState() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getState());
        }
        // The sections list is serialized before binding. A null string from the converter is
        // stored as NULL, and the readers hand that NULL back to toSectionDetailList.
        final String _tmp = __sectionConverter.fromSectionDetailList(value.getSections());
        if (_tmp == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp);
        }
        if (value.getRule() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRule());
        }
        if (value.getChapter() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getChapter());
        }
        if (value.getTestType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTestType());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSubject());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getClassName());
        }
        if (value.getBoardName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBoardName());
        }
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The readers treat
        // any nonzero value as true.
        final int _tmp_1 = value.getNegativeMarks() ? 1 : 0;
        stmt.bindLong(25, _tmp_1);
        final int _tmp_2 = value.getVisiblePublic() ? 1 : 0;
        stmt.bindLong(26, _tmp_2);
        // testId is the column that getTestsById and getSectionById match on.
        if (value.getTestId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTestId());
        }
        stmt.bindLong(28, value.getFromDate());
        stmt.bindLong(29, value.getToDate());
      }
    };
    // Binds an Attempt into the 14-placeholder statement in the column order given by createQuery.
    this.__insertionAdapterOfAttempt = new EntityInsertionAdapter<Attempt>(__db) {
      @Override
      public String createQuery() {
        // isSyncStatus is the 11th column, and getUnSyncAttempt filters on it being 0.
        return "INSERT OR REPLACE INTO `Attempt` (`attemptId`,`createdDate`,`endTime`,`questionList`,`startTime`,`status`,`studentAdmitId`,`testId`,`testType`,`updatedDate`,`isSyncStatus`,`className`,`divisionName`,`result`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attempt value) {
        if (value.getAttemptId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAttemptId());
        }
        stmt.bindLong(2, value.getCreatedDate());
        stmt.bindLong(3, value.getEndTime());
        // The question list is serialized to text before binding, and a null result is stored as
        // NULL.
        final String _tmp = __attemptQuestionConverter.fromQuestionList(value.getQuestionList());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getStartTime());
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        if (value.getStudentAdmitId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStudentAdmitId());
        }
        if (value.getTestId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTestId());
        }
        if (value.getTestType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTestType());
        }
        stmt.bindLong(10, value.getUpdatedDate());
        // An Attempt whose isSyncStatus() is false is stored with 0, so getUnSyncAttempt returns
        // it until it is inserted again with true, which stores 1.
        final int _tmp_1 = value.isSyncStatus() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getClassName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClassName());
        }
        if (value.getDivisionName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDivisionName());
        }
        // The result list is stored as text through ReportConverter. getAttemptById and
        // getUnSyncAttempt parse it back with toAnsList.
        final String _tmp_2 = __reportConverter.fromAnsList(value.getResult());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
      }
    };
    // Binds an RtTest into the 22-placeholder statement. Its first column, localTestId, gets
    // special handling in the SQL.
    this.__insertionAdapterOfRtTest = new EntityInsertionAdapter<RtTest>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound localTestId of 0 into NULL, while any other value is inserted
        // as given. For example, an RtTest with localTestId 0 writes NULL into that column, and
        // one with localTestId 7 writes 7, replacing an existing row that conflicts on a unique
        // key.
        return "INSERT OR REPLACE INTO `RtTest` (`localTestId`,`testId`,`boardName`,`category`,`className`,`description`,`fromDate`,`isNegativeMarks`,`minimumPassingMarks`,`mode`,`state`,`publication`,`sections`,`subject`,`testName`,`timer`,`toDate`,`topic`,`totalMarks`,`totalTimeInMinute`,`type`,`isSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RtTest value) {
        // localTestId is always bound as a number, even when it is 0; the nullif in the SQL does
        // the conversion to NULL.
        stmt.bindLong(1, value.getLocalTestId());
        if (value.getTestId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTestId());
        }
        if (value.getBoardName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBoardName());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategory());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClassName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        stmt.bindLong(7, value.getFromDate());
        // isNegativeMarks() is stored as 1 or 0 in the isNegativeMarks column and read back as
        // nonzero means true.
        final int _tmp = value.isNegativeMarks() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindDouble(9, value.getMinimumPassingMarks());
        if (value.getMode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMode());
        }
        if (value.getState() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getState());
        }
        if (value.getPublication() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPublication());
        }
        // RtTest sections are serialized with RtSectionConverter, not SectionConverter, so they
        // match the parser that getAllRtTests uses.
        final String _tmp_1 = __rtSectionConverter.fromSectionDetailList(value.getSections());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        if (value.getSubject() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSubject());
        }
        if (value.getTestName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTestName());
        }
        stmt.bindLong(16, value.getTimer());
        stmt.bindLong(17, value.getToDate());
        if (value.getTopic() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTopic());
        }
        stmt.bindDouble(19, value.getTotalMarks());
        stmt.bindLong(20, value.getTotalTimeInMinute());
        if (value.getType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getType());
        }
        // isSync() is stored as 1 or 0 in the last column.
        final int _tmp_2 = value.isSync() ? 1 : 0;
        stmt.bindLong(22, _tmp_2);
      }
    };
    // The DELETE matches on localTestId only. An object whose other fields differ from the stored
    // row still deletes that row if its localTestId matches.
    this.__deletionAdapterOfRtTest = new EntityDeletionOrUpdateAdapter<RtTest>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RtTest` WHERE `localTestId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RtTest value) {
        // Only the key is bound. An RtTest whose localTestId matches no row deletes nothing and
        // raises no error.
        stmt.bindLong(1, value.getLocalTestId());
      }
    };
  }

  // Inserts or replaces one Test inside its own transaction. If the insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the write back.
  @Override
  public void insertTest(final Test test) {
    // Room's guard that rejects this blocking transaction when it is called inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTest.insert(test);
      // Marks the transaction for commit. It must come after the insert so that a failed insert is
      // never committed.
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert threw. It commits if the transaction was marked successful
      // and rolls back otherwise.
      __db.endTransaction();
    }
  }

  // Writes the whole list in one transaction, so one failing element rolls back every earlier
  // element in the same call. Two elements with the same unique key leave the later one stored,
  // under OR REPLACE. An empty list commits a transaction with no writes.
  @Override
  public void insertTests(final List<Test> tests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTest.insert(tests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a deferred insert. Nothing is written until the Single is subscribed, and each
  // subscription runs the insert again on the subscribing thread. The emitted Long is the row id
  // that insertAndReturnId reports.
  @Override
  public Single<Long> insertAttempt(final Attempt att) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // This path does not call assertNotSuspendingTransaction, unlike insertTest. It still
        // commits only when the insert returns normally.
        __db.beginTransaction();
        try {
          // insertAndReturnId executes the INSERT OR REPLACE and returns the SQLite row id of the
          // row it wrote.
          long _result = __insertionAdapterOfAttempt.insertAndReturnId(att);
          __db.setTransactionSuccessful();
          // Returning from inside try still runs the finally block, so endTransaction commits
          // because the transaction was already marked successful.
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Works like insertAttempt for one RtTest: the insert is deferred until subscription, and the
  // Single emits the row id of the written row. A localTestId of 0 reaches the table as NULL
  // through the statement's nullif.
  @Override
  public Single<Long> insertRtTest(final RtTest test) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfRtTest.insertAndReturnId(test);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Inserts all RtTests in a single transaction, all or nothing. Each element with localTestId 0
  // is written with a NULL localTestId.
  @Override
  public void insertRtTests(final List<RtTest> tests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRtTest.insert(tests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose localTestId equals test.getLocalTestId(), inside a transaction. The
  // number of rows removed by handle is not returned to the caller.
  @Override
  public void deleteRtTest(final RtTest test) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRtTest.handle(test);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Emits the full Test table as a list, and emits again after every committed change to Test. An
  // empty table emits an empty list.
  @Override
  public Observable<List<Test>> getAllTests() {
    final String _sql = "SELECT * FROM Test";
    // Takes a pooled query with no arguments. It is held for as long as the Callable lives and is
    // returned to the pool only in finalize, because RxRoom may run the Callable many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not run inside a transaction. The observed name "Test" matches
    // the insert's `test`, because SQLite table names are not case-sensitive, so inserts from
    // insertTest trigger a re-query.
    return RxRoom.createObservable(__db, false, new String[]{"Test"}, new Callable<List<Test>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Test> call() throws Exception {
        // false asks DBUtil not to copy the cursor into memory first, and null means no
        // cancellation signal. The cursor is closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once per run, not once per row. getColumnIndexOrThrow
          // throws if a column is missing, so a schema that no longer matches fails instead of
          // reading a wrong column.
          final int _cursorIndexOfPublication = CursorUtil.getColumnIndexOrThrow(_cursor, "publication");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          final int _cursorIndexOfTestName = CursorUtil.getColumnIndexOrThrow(_cursor, "testName");
          final int _cursorIndexOfTotalMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMarks");
          final int _cursorIndexOfMinimumPassingMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumPassingMarks");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTotalTimeInMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTimeInMinute");
          final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
          final int _cursorIndexOfRule = CursorUtil.getColumnIndexOrThrow(_cursor, "rule");
          final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
          final int _cursorIndexOfTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "testType");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfBoardName = CursorUtil.getColumnIndexOrThrow(_cursor, "boardName");
          final int _cursorIndexOfNegativeMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeMarks");
          final int _cursorIndexOfVisiblePublic = CursorUtil.getColumnIndexOrThrow(_cursor, "visiblePublic");
          final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "testId");
          final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
          final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
          // The list is sized to the row count up front, so filling it does not trigger a resize.
          final List<Test> _result = new ArrayList<Test>(_cursor.getCount());
          // A fresh cursor sits before the first row, so moveToNext visits every row exactly once
          // and stops when it returns false.
          while(_cursor.moveToNext()) {
            final Test _item;
            _item = new Test();
            _item.setPublication(_cursor.getString(_cursorIndexOfPublication));
            _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
            _item.setUpdatedBy(_cursor.getString(_cursorIndexOfUpdatedBy));
            _item.setCreatedDate(_cursor.getLong(_cursorIndexOfCreatedDate));
            _item.setUpdatedDate(_cursor.getLong(_cursorIndexOfUpdatedDate));
            _item.setTestName(_cursor.getString(_cursorIndexOfTestName));
            _item.setTotalMarks(_cursor.getDouble(_cursorIndexOfTotalMarks));
            _item.setMinimumPassingMarks(_cursor.getDouble(_cursorIndexOfMinimumPassingMarks));
            _item.setTopic(_cursor.getString(_cursorIndexOfTopic));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setTotalTimeInMinute(_cursor.getInt(_cursorIndexOfTotalTimeInMinute));
            _item.setTimer(_cursor.getInt(_cursorIndexOfTimer));
            _item.setCategory(_cursor.getString(_cursorIndexOfCategory));
            _item.setType(_cursor.getString(_cursorIndexOfType));
            _item.setMode(_cursor.getString(_cursorIndexOfMode));
            _item.setState(_cursor.getString(_cursorIndexOfState));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSections);
            // The sections text is parsed by the same SectionConverter instance that serialized it
            // in the insert binder.
            _item.setSections(__sectionConverter.toSectionDetailList(_tmp));
            _item.setRule(_cursor.getString(_cursorIndexOfRule));
            _item.setChapter(_cursor.getString(_cursorIndexOfChapter));
            _item.setTestType(_cursor.getString(_cursorIndexOfTestType));
            _item.setSubject(_cursor.getString(_cursorIndexOfSubject));
            _item.setClassName(_cursor.getString(_cursorIndexOfClassName));
            _item.setBoardName(_cursor.getString(_cursorIndexOfBoardName));
            final boolean _tmp_1;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNegativeMarks);
            // Restores the boolean that the insert binder stored as 1 or 0: any nonzero integer is
            // true.
            _tmp_1 = _tmp_2 != 0;
            _item.setNegativeMarks(_tmp_1);
            final boolean _tmp_3;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfVisiblePublic);
            _tmp_3 = _tmp_4 != 0;
            _item.setVisiblePublic(_tmp_3);
            _item.setTestId(_cursor.getString(_cursorIndexOfTestId));
            _item.setFromDate(_cursor.getLong(_cursorIndexOfFromDate));
            _item.setToDate(_cursor.getLong(_cursorIndexOfToDate));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a converter or getter throws partway
          // through the rows.
          _cursor.close();
        }
      }
    });
  }

  // Emits the Test whose testId matches, re-checking after every change to Test. If several rows
  // share the testId, only the first row the cursor returns is used. With no match the Callable
  // returns null, and RxRoom's Maybe-based flow then emits nothing for that run.
  @Override
  public Observable<Test> getTestsById(final String testId) {
    final String _sql = "SELECT * FROM Test where testId = ?";
    // One argument slot. The testId is bound here, once, when the Observable is built, and every
    // later re-run reuses that binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null testId binds SQL NULL, and `testId = NULL` is never true in SQL, so such a query
    // matches no row.
    if (testId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, testId);
    }
    return RxRoom.createObservable(__db, false, new String[]{"Test"}, new Callable<Test>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Test call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPublication = CursorUtil.getColumnIndexOrThrow(_cursor, "publication");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          final int _cursorIndexOfTestName = CursorUtil.getColumnIndexOrThrow(_cursor, "testName");
          final int _cursorIndexOfTotalMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMarks");
          final int _cursorIndexOfMinimumPassingMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumPassingMarks");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTotalTimeInMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTimeInMinute");
          final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
          final int _cursorIndexOfRule = CursorUtil.getColumnIndexOrThrow(_cursor, "rule");
          final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
          final int _cursorIndexOfTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "testType");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfBoardName = CursorUtil.getColumnIndexOrThrow(_cursor, "boardName");
          final int _cursorIndexOfNegativeMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "negativeMarks");
          final int _cursorIndexOfVisiblePublic = CursorUtil.getColumnIndexOrThrow(_cursor, "visiblePublic");
          final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "testId");
          final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
          final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
          final Test _result;
          // moveToFirst returns false on an empty cursor, which leads to the null branch instead
          // of building a Test from missing data.
          if(_cursor.moveToFirst()) {
            _result = new Test();
            _result.setPublication(_cursor.getString(_cursorIndexOfPublication));
            _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _result.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
            _result.setUpdatedBy(_cursor.getString(_cursorIndexOfUpdatedBy));
            _result.setCreatedDate(_cursor.getLong(_cursorIndexOfCreatedDate));
            _result.setUpdatedDate(_cursor.getLong(_cursorIndexOfUpdatedDate));
            _result.setTestName(_cursor.getString(_cursorIndexOfTestName));
            _result.setTotalMarks(_cursor.getDouble(_cursorIndexOfTotalMarks));
            _result.setMinimumPassingMarks(_cursor.getDouble(_cursorIndexOfMinimumPassingMarks));
            _result.setTopic(_cursor.getString(_cursorIndexOfTopic));
            _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _result.setTotalTimeInMinute(_cursor.getInt(_cursorIndexOfTotalTimeInMinute));
            _result.setTimer(_cursor.getInt(_cursorIndexOfTimer));
            _result.setCategory(_cursor.getString(_cursorIndexOfCategory));
            _result.setType(_cursor.getString(_cursorIndexOfType));
            _result.setMode(_cursor.getString(_cursorIndexOfMode));
            _result.setState(_cursor.getString(_cursorIndexOfState));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSections);
            _result.setSections(__sectionConverter.toSectionDetailList(_tmp));
            _result.setRule(_cursor.getString(_cursorIndexOfRule));
            _result.setChapter(_cursor.getString(_cursorIndexOfChapter));
            _result.setTestType(_cursor.getString(_cursorIndexOfTestType));
            _result.setSubject(_cursor.getString(_cursorIndexOfSubject));
            _result.setClassName(_cursor.getString(_cursorIndexOfClassName));
            _result.setBoardName(_cursor.getString(_cursorIndexOfBoardName));
            // The two flags are converted inline, with the same rule the insert binder implies:
            // nonzero is true and 0 is false.
            final boolean _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNegativeMarks) != 0;
            _result.setNegativeMarks(_tmp_1);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVisiblePublic) != 0;
            _result.setVisiblePublic(_tmp_2);
            _result.setTestId(_cursor.getString(_cursorIndexOfTestId));
            _result.setFromDate(_cursor.getLong(_cursorIndexOfFromDate));
            _result.setToDate(_cursor.getLong(_cursorIndexOfToDate));
          } else {
            // No matching row gives a null result rather than an empty Test.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Returns the sections column of the matching Test as stored text, without running it through
  // SectionConverter. Callers get the exact string that fromSectionDetailList wrote, or null.
  @Override
  public Observable<String> getSectionById(final String testId) {
    // Only the sections column is selected, so the value is read by position 0 instead of by
    // column name.
    final String _sql = "SELECT sections FROM Test where testId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (testId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, testId);
    }
    return RxRoom.createObservable(__db, false, new String[]{"Test"}, new Callable<String>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            // A row whose sections column is NULL yields null, the same as a missing row, so
            // callers cannot tell the two apart from the emitted value.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Emits the Attempt with the given attemptId and re-queries after every change to the Attempt
  // table. It uses the first matching row, and a missing row gives null.
  @Override
  public Observable<Attempt> getAttemptById(final String attemptId) {
    final String _sql = "SELECT * FROM Attempt where attemptId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (attemptId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attemptId);
    }
    // Only Attempt is observed, so changes to Test or RtTest do not re-run this query.
    return RxRoom.createObservable(__db, false, new String[]{"Attempt"}, new Callable<Attempt>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Attempt call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfQuestionList = CursorUtil.getColumnIndexOrThrow(_cursor, "questionList");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStudentAdmitId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentAdmitId");
          final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "testId");
          final int _cursorIndexOfTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "testType");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          // The isSyncStatus column feeds setSyncStatus, and the index name follows the setter.
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncStatus");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfDivisionName = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionName");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final Attempt _result;
          if(_cursor.moveToFirst()) {
            _result = new Attempt();
            _result.setAttemptId(_cursor.getString(_cursorIndexOfAttemptId));
            _result.setCreatedDate(_cursor.getLong(_cursorIndexOfCreatedDate));
            _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfQuestionList);
            // The question list is rebuilt from the stored text by the same
            // AttemptQuestionConverter that serialized it on insert.
            _result.setQuestionList(__attemptQuestionConverter.toQuestionList(_tmp));
            _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _result.setStudentAdmitId(_cursor.getString(_cursorIndexOfStudentAdmitId));
            _result.setTestId(_cursor.getString(_cursorIndexOfTestId));
            _result.setTestType(_cursor.getString(_cursorIndexOfTestType));
            _result.setUpdatedDate(_cursor.getLong(_cursorIndexOfUpdatedDate));
            final boolean _tmp_1;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSyncStatus);
            // Stored 1 gives true and stored 0 gives false, reversing the 1 or 0 binding in the
            // Attempt insert binder.
            _tmp_1 = _tmp_2 != 0;
            _result.setSyncStatus(_tmp_1);
            _result.setClassName(_cursor.getString(_cursorIndexOfClassName));
            _result.setDivisionName(_cursor.getString(_cursorIndexOfDivisionName));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfResult);
            // The result list is parsed from text with toAnsList, which pairs with fromAnsList on
            // write.
            _result.setResult(__reportConverter.toAnsList(_tmp_3));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Emits every Attempt stored with isSyncStatus 0, re-running after each Attempt change. For
  // example, after insertAttempt stores an attempt with isSyncStatus() false, it appears in the
  // next list; re-inserting it with true stores 1, and the next emission drops it.
  @Override
  public Observable<List<Attempt>> getUnSyncAttempt() {
    // Filters on the stored integer 0, which is what the insert binder writes for false.
    final String _sql = "SELECT * FROM Attempt where isSyncStatus=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"Attempt"}, new Callable<List<Attempt>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Attempt> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptId");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfQuestionList = CursorUtil.getColumnIndexOrThrow(_cursor, "questionList");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStudentAdmitId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentAdmitId");
          final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "testId");
          final int _cursorIndexOfTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "testType");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncStatus");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfDivisionName = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionName");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          // The list is sized to the number of unsynced rows; with none, an empty list is emitted.
          final List<Attempt> _result = new ArrayList<Attempt>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Attempt _item;
            _item = new Attempt();
            _item.setAttemptId(_cursor.getString(_cursorIndexOfAttemptId));
            _item.setCreatedDate(_cursor.getLong(_cursorIndexOfCreatedDate));
            _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfQuestionList);
            _item.setQuestionList(__attemptQuestionConverter.toQuestionList(_tmp));
            _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _item.setStudentAdmitId(_cursor.getString(_cursorIndexOfStudentAdmitId));
            _item.setTestId(_cursor.getString(_cursorIndexOfTestId));
            _item.setTestType(_cursor.getString(_cursorIndexOfTestType));
            _item.setUpdatedDate(_cursor.getLong(_cursorIndexOfUpdatedDate));
            final boolean _tmp_1;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSyncStatus);
            _tmp_1 = _tmp_2 != 0;
            _item.setSyncStatus(_tmp_1);
            _item.setClassName(_cursor.getString(_cursorIndexOfClassName));
            _item.setDivisionName(_cursor.getString(_cursorIndexOfDivisionName));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfResult);
            // Each row's result text is converted independently, so a row with a NULL result
            // column passes null to toAnsList.
            _item.setResult(__reportConverter.toAnsList(_tmp_3));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Emits all RtTest rows and re-emits after every change to RtTest, including inserts from
  // insertRtTest and insertRtTests and deletions from deleteRtTest.
  @Override
  public Observable<List<RtTest>> getAllRtTests() {
    final String _sql = "SELECT * FROM RtTest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"RtTest"}, new Callable<List<RtTest>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<RtTest> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTestId");
          final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "testId");
          final int _cursorIndexOfBoardName = CursorUtil.getColumnIndexOrThrow(_cursor, "boardName");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
          final int _cursorIndexOfIsNegativeMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "isNegativeMarks");
          final int _cursorIndexOfMinimumPassingMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumPassingMarks");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPublication = CursorUtil.getColumnIndexOrThrow(_cursor, "publication");
          final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfTestName = CursorUtil.getColumnIndexOrThrow(_cursor, "testName");
          final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
          final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfTotalMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMarks");
          final int _cursorIndexOfTotalTimeInMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTimeInMinute");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
          final List<RtTest> _result = new ArrayList<RtTest>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RtTest _item;
            _item = new RtTest();
            // localTestId is read with getInt although the binders write it with bindLong. A row
            // whose column was stored as NULL through nullif is still read with getInt here.
            _item.setLocalTestId(_cursor.getInt(_cursorIndexOfLocalTestId));
            _item.setTestId(_cursor.getString(_cursorIndexOfTestId));
            _item.setBoardName(_cursor.getString(_cursorIndexOfBoardName));
            _item.setCategory(_cursor.getString(_cursorIndexOfCategory));
            _item.setClassName(_cursor.getString(_cursorIndexOfClassName));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setFromDate(_cursor.getLong(_cursorIndexOfFromDate));
            final boolean _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNegativeMarks) != 0;
            _item.setNegativeMarks(_tmp);
            _item.setMinimumPassingMarks(_cursor.getDouble(_cursorIndexOfMinimumPassingMarks));
            _item.setMode(_cursor.getString(_cursorIndexOfMode));
            _item.setState(_cursor.getString(_cursorIndexOfState));
            _item.setPublication(_cursor.getString(_cursorIndexOfPublication));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSections);
            // RtTest sections are parsed with RtSectionConverter, matching the converter used in
            // the RtTest insert binder.
            _item.setSections(__rtSectionConverter.toSectionDetailList(_tmp_1));
            _item.setSubject(_cursor.getString(_cursorIndexOfSubject));
            _item.setTestName(_cursor.getString(_cursorIndexOfTestName));
            _item.setTimer(_cursor.getInt(_cursorIndexOfTimer));
            _item.setToDate(_cursor.getLong(_cursorIndexOfToDate));
            _item.setTopic(_cursor.getString(_cursorIndexOfTopic));
            _item.setTotalMarks(_cursor.getDouble(_cursorIndexOfTotalMarks));
            _item.setTotalTimeInMinute(_cursor.getInt(_cursorIndexOfTotalTimeInMinute));
            _item.setType(_cursor.getString(_cursorIndexOfType));
            final boolean _tmp_2;
            // isSync is restored from its 1 or 0 storage, with any nonzero value read as true.
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync) != 0;
            _item.setSync(_tmp_2);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after the list is built or after any exception while reading
          // rows.
          _cursor.close();
        }
      }
    });
  }
}
