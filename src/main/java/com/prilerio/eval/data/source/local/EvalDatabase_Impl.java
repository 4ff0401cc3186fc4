/*
 * Implements the Room database of the tests data. On open, its helper creates the tables test,
 * Attempt and RtTest at schema version 1, or checks column by column that existing tables match
 * the entities. An invalidation tracker watches the same three tables, clearAllTables empties them
 * in one transaction, and testsDao creates a single TestsDao_Impl on first call and reuses it. The
 * helper callbacks also pass create, open and destructive-migration events on to any callbacks
 * registered on the database.
 */
package com.prilerio.eval.data.source.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room's implementation of EvalDatabase: creates and checks the tables test, Attempt and RtTest
 * (schema version 1) and hands out the one TestsDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EvalDatabase_Impl extends EvalDatabase {
  // Volatile, so a DAO built under the lock in testsDao is seen fully constructed by threads that
  // read it without locking.
  private volatile TestsDao _testsDao;

  // Room calls this while the database is initialised; it wraps the delegate below in a
  // RoomOpenHelper, which drives version checks, creation, migration and validation, and hands it
  // to a platform helper from the configured factory.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries version 1; the two strings after it are the identity hash and the
    // legacy hash, which RoomOpenHelper compares with the hash stored in room_master_table to tell
    // whether the file's schema matches this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // NOT NULL follows the nullability of the Test entity's properties, so topic and sections
        // alone may hold null; testId is the single-column key, so a second test row with the same
        // testId conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `test` (`publication` TEXT NOT NULL, `status` TEXT NOT NULL, `createdBy` TEXT NOT NULL, `updatedBy` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `updatedDate` INTEGER NOT NULL, `testName` TEXT NOT NULL, `totalMarks` REAL NOT NULL, `minimumPassingMarks` REAL NOT NULL, `topic` TEXT, `description` TEXT NOT NULL, `totalTimeInMinute` INTEGER NOT NULL, `timer` INTEGER NOT NULL, `category` TEXT NOT NULL, `type` TEXT NOT NULL, `mode` TEXT NOT NULL, `state` TEXT NOT NULL, `sections` TEXT, `rule` TEXT NOT NULL, `chapter` TEXT NOT NULL, `testType` TEXT NOT NULL, `subject` TEXT NOT NULL, `className` TEXT NOT NULL, `boardName` TEXT NOT NULL, `negativeMarks` INTEGER NOT NULL, `visiblePublic` INTEGER NOT NULL, `testId` TEXT NOT NULL, `fromDate` INTEGER NOT NULL, `toDate` INTEGER NOT NULL, PRIMARY KEY(`testId`))");
        // Mirrors the Attempt entity without links, which is @Ignore and never stored;
        // questionList and result are kept as TEXT through the type converters, and attemptId is
        // the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Attempt` (`attemptId` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `questionList` TEXT, `startTime` INTEGER NOT NULL, `status` TEXT NOT NULL, `studentAdmitId` TEXT NOT NULL, `testId` TEXT NOT NULL, `testType` TEXT NOT NULL, `updatedDate` INTEGER NOT NULL, `isSyncStatus` INTEGER NOT NULL, `className` TEXT NOT NULL, `divisionName` TEXT NOT NULL, `result` TEXT, PRIMARY KEY(`attemptId`))");
        // Unlike test, RtTest is keyed by a generated localTestId, so two rows may share a testId;
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RtTest` (`localTestId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `testId` TEXT NOT NULL, `boardName` TEXT NOT NULL, `category` TEXT NOT NULL, `className` TEXT NOT NULL, `description` TEXT NOT NULL, `fromDate` INTEGER NOT NULL, `isNegativeMarks` INTEGER NOT NULL, `minimumPassingMarks` REAL NOT NULL, `mode` TEXT NOT NULL, `state` TEXT NOT NULL, `publication` TEXT NOT NULL, `sections` TEXT, `subject` TEXT NOT NULL, `testName` TEXT NOT NULL, `timer` INTEGER NOT NULL, `toDate` INTEGER NOT NULL, `topic` TEXT NOT NULL, `totalMarks` REAL NOT NULL, `totalTimeInMinute` INTEGER NOT NULL, `type` TEXT NOT NULL, `isSync` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single row with id 42 stores the same identity hash that is passed to RoomOpenHelper
        // below; a later open compares the two to detect a schema that changed without a
        // migration.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b2f0e8c3d1a4f6e9b7c2a1d0e3f4a5b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used by destructive migration: only the three entity tables are dropped, and the master
        // row is written again when createAllTables rebuilds them.
        _db.execSQL("DROP TABLE IF EXISTS `test`");
        _db.execSQL("DROP TABLE IF EXISTS `Attempt`");
        _db.execSQL("DROP TABLE IF EXISTS `RtTest`");
        // mCallbacks is null when no callback was added on the builder, so each loop here is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // This runs after createAllTables on a new file, so callbacks see empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker is set up before the user callbacks run,
        // so a callback that queries or observes through Room during onOpen finds a ready
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migration steps run; this schema declares no FTS table,
        // so there may be nothing to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with the table in the file; the
        // first mismatch ends the check, so tables after it are not reported. The map capacities
        // equal the column counts: 29, 14 and 22.
        final HashMap<String, TableInfo.Column> _columnsTest = new HashMap<String, TableInfo.Column>(29);
        _columnsTest.put("publication", new TableInfo.Column("publication", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("createdBy", new TableInfo.Column("createdBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("updatedBy", new TableInfo.Column("updatedBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("testName", new TableInfo.Column("testName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("totalMarks", new TableInfo.Column("totalMarks", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("minimumPassingMarks", new TableInfo.Column("minimumPassingMarks", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("topic", new TableInfo.Column("topic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("totalTimeInMinute", new TableInfo.Column("totalTimeInMinute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("timer", new TableInfo.Column("timer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("mode", new TableInfo.Column("mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("sections", new TableInfo.Column("sections", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("rule", new TableInfo.Column("rule", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("chapter", new TableInfo.Column("chapter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("testType", new TableInfo.Column("testType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("className", new TableInfo.Column("className", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("boardName", new TableInfo.Column("boardName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("negativeMarks", new TableInfo.Column("negativeMarks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("visiblePublic", new TableInfo.Column("visiblePublic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 marks testId as the first and only key column; 0 means a column is not in
        // the key.
        _columnsTest.put("testId", new TableInfo.Column("testId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("fromDate", new TableInfo.Column("fromDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTest.put("toDate", new TableInfo.Column("toDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTest = new TableInfo("test", _columnsTest, _foreignKeysTest, _indicesTest);
        // TableInfo.read describes the table as SQLite has it, so a column added or retyped
        // outside Room, or a missing table, fails the equals below.
        final TableInfo _existingTest = TableInfo.read(_db, "test");
        if (! _infoTest.equals(_existingTest)) {
          // The message names the table and the entity and prints both shapes, to compare after an
          // entity changed without a new version or migration.
          return new RoomOpenHelper.ValidationResult(false, "test(com.prilerio.eval.data.Test).\n"
                  + " Expected:\n" + _infoTest + "\n"
                  + " Found:\n" + _existingTest);
        }
        final HashMap<String, TableInfo.Column> _columnsAttempt = new HashMap<String, TableInfo.Column>(14);
        _columnsAttempt.put("attemptId", new TableInfo.Column("attemptId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttempt.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttempt.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // questionList and result are the only Attempt columns without NOT NULL.
        _columnsAttempt.put("questionList", new TableInfo.Column("questionList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttempt.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttempt.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttempt.put("studentAdmitId", new TableInfo.Column("studentAdmitId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttempt.put("testId", new TableInfo.Column("testId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttempt.put("testType", new TableInfo.Column("testType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttempt.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttempt.put("isSyncStatus", new TableInfo.Column("isSyncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttempt.put("className", new TableInfo.Column("className", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttempt.put("divisionName", new TableInfo.Column("divisionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttempt.put("result", new TableInfo.Column("result", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttempt = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttempt = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttempt = new TableInfo("Attempt", _columnsAttempt, _foreignKeysAttempt, _indicesAttempt);
        final TableInfo _existingAttempt = TableInfo.read(_db, "Attempt");
        if (! _infoAttempt.equals(_existingAttempt)) {
          return new RoomOpenHelper.ValidationResult(false, "Attempt(com.prilerio.eval.data.Attempt).\n"
                  + " Expected:\n" + _infoAttempt + "\n"
                  + " Found:\n" + _existingAttempt);
        }
        final HashMap<String, TableInfo.Column> _columnsRtTest = new HashMap<String, TableInfo.Column>(22);
        // localTestId is the RtTest key, and its position 1 must agree with the PRIMARY KEY in the
        // CREATE statement, or validation fails on every open.
        _columnsRtTest.put("localTestId", new TableInfo.Column("localTestId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtTest.put("testId", new TableInfo.Column("testId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtTest.put("boardName", new TableInfo.Column("boardName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtTest.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtTest.put("className", new TableInfo.Column("className", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtTest.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtTest.put("fromDate", new TableInfo.Column("fromDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtTest.put("isNegativeMarks", new TableInfo.Column("isNegativeMarks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtTest.put("minimumPassingMarks", new TableInfo.Column("minimumPassingMarks", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtTest.put("mode", new TableInfo.Column("mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtTest.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtTest.put("publication", new TableInfo.Column("publication", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtTest.put("sections", new TableInfo.Column("sections", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtTest.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtTest.put("testName", new TableInfo.Column("testName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtTest.put("timer", new TableInfo.Column("timer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtTest.put("toDate", new TableInfo.Column("toDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // topic is NOT NULL in RtTest although the column of the same name in test allows null;
        // the CREATE statements and these checks must change together.
        _columnsRtTest.put("topic", new TableInfo.Column("topic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtTest.put("totalMarks", new TableInfo.Column("totalMarks", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtTest.put("totalTimeInMinute", new TableInfo.Column("totalTimeInMinute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtTest.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtTest.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRtTest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRtTest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRtTest = new TableInfo("RtTest", _columnsRtTest, _foreignKeysRtTest, _indicesRtTest);
        final TableInfo _existingRtTest = TableInfo.read(_db, "RtTest");
        if (! _infoRtTest.equals(_existingRtTest)) {
          return new RoomOpenHelper.ValidationResult(false, "RtTest(com.prilerio.eval.data.RtTest).\n"
                  + " Expected:\n" + _infoRtTest + "\n"
                  + " Found:\n" + _existingRtTest);
        }
        // All three tables matched, so the open goes on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b2f0e8c3d1a4f6e9b7c2a1d0e3f4a5b", "a7c41e0b6d2f8e3c9a5b1d7f0c4e2a68");
    // The platform helper opens the file named in the configuration and reports its lifecycle to
    // the RoomOpenHelper above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the database builder, so the SQLite implementation is chosen there
    // rather than in this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no entity here is an FTS table with shadow tables and no
    // database view is declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker observes exactly these three tables; only writes to them notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "test","Attempt","RtTest");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the deletes
    // and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `test`");
      _db.execSQL("DELETE FROM `Attempt`");
      _db.execSQL("DELETE FROM `RtTest`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded; if setTransactionSuccessful was never reached,
      // endTransaction rolls them back.
      super.endTransaction();
      // A full checkpoint copies write-ahead-log pages into the main file so VACUUM can shrink it;
      // the cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so when a caller has an outer transaction open
      // the space is not reclaimed here.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TestsDao testsDao() {
    // Double-checked locking: the unlocked read serves the usual case, and the second null test
    // under the lock keeps two threads that both saw null from building two DAOs.
    if (_testsDao != null) {
      return _testsDao;
    } else {
      synchronized(this) {
        if(_testsDao == null) {
          _testsDao = new TestsDao_Impl(this);
        }
        return _testsDao;
      }
    }
  }
}
