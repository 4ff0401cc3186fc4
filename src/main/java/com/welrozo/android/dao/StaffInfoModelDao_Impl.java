/*
 * Stores staff records in the StaffInfoModel table through Room and reads them back as
 * StaffInfoModel objects. The constructor prepares two reusable statements: an insert-or-replace
 * that binds the entity's 29 fields by position, and a delete-all. The write methods run these
 * statements inside a transaction on the shared database. Each read looks up every column by name
 * and copies each row into a new model. getStaffInfoModel wraps that mapping in an RxJava
 * Observable that re-runs when the table changes. The status-filtered list and count queries run
 * once, blocking the calling thread.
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

import com.welrozo.android.entity.StaffInfoModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StaffInfoModelDao_Impl implements StaffInfoModelDao {
  // Database handle used for every transaction, query and statement here; the two statement
  // holders below are built against it too, so all work in this class goes to this one database.
  private final RoomDatabase __db;

  // Reusable insert statement whose bind step fills the 29 placeholders of the INSERT OR REPLACE
  // query from one StaffInfoModel, so a change to the column list must be matched in both the
  // query text and the bind positions.
  private final EntityInsertionAdapter<StaffInfoModel> __insertionAdapterOfStaffInfoModel;

  // Shared delete-all statement; it must be acquired before use and released afterwards so the
  // compiled statement can be reused by the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStaffInfoModel;

  // Only stores the database and prepares the two statement holders; no SQL runs until one of the
  // DAO methods is called.
  public StaffInfoModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStaffInfoModel = new EntityInsertionAdapter<StaffInfoModel>(__db) {
      @Override
      public String createQuery() {
        // The first value goes through nullif(?, 0), so an id of 0 is written as NULL while any
        // other id is written as given, for example 7 stays 7; OR REPLACE makes SQLite delete a
        // row that clashes on a unique or primary key with the new one and store the new row
        // instead of failing.
        return "INSERT OR REPLACE INTO `StaffInfoModel` (`staffInfoModelId`,`teacherId`,`syncStatus`,`schoolId`,`gender`,`firstName`,`lastName`,`middleName`,`dob`,`aadhar`,`academicYearId`,`groupId`,`address`,`mobile`,`religion`,`caste`,`bloodGroup`,`qualification`,`hasWhatsApp`,`createdBy`,`createdTime`,`updatedBy`,`updatedTime`,`deviceId`,`uniqueId`,`serverTeacherId`,`status`,`roleName`,`lastSyncDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions are 1-based and follow the column order in the query above: int
      // fields go through bindLong, and each String field is checked for null first because a null
      // string has to be bound with bindNull.
      @Override
      public void bind(SupportSQLiteStatement stmt, StaffInfoModel value) {
        // Position 1 feeds the nullif(?, 0) slot, so a model whose id is still 0 does not store 0
        // as its value.
        stmt.bindLong(1, value.getStaffInfoModelId());
        stmt.bindLong(2, value.getTeacherId());
        // The null check keeps a null reaching bindString; the same pattern repeats for every
        // String column down to position 29.
        if (value.getSyncStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSyncStatus());
        }
        stmt.bindLong(4, value.getSchoolId());
        if (value.getGender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGender());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastName());
        }
        if (value.getMiddleName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMiddleName());
        }
        if (value.getDob() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDob());
        }
        if (value.getAadhar() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAadhar());
        }
        stmt.bindLong(11, value.getAcademicYearId());
        stmt.bindLong(12, value.getGroupId());
        if (value.getAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddress());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMobile());
        }
        if (value.getReligion() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getReligion());
        }
        if (value.getCaste() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCaste());
        }
        if (value.getBloodGroup() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBloodGroup());
        }
        if (value.getQualification() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getQualification());
        }
        if (value.getHasWhatsApp() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getHasWhatsApp());
        }
        // Creator and updater ids are ints bound as longs at 20 and 22, while their times are
        // strings at 21 and 23, each with its own null check.
        stmt.bindLong(20, value.getCreatedBy());
        if (value.getCreatedTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCreatedTime());
        }
        stmt.bindLong(22, value.getUpdatedBy());
        if (value.getUpdatedTime() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getUpdatedTime());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDeviceId());
        }
        if (value.getUniqueId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUniqueId());
        }
        stmt.bindLong(26, value.getServerTeacherId());
        if (value.getStatus() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getStatus());
        }
        if (value.getRoleName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRoleName());
        }
        if (value.getLastSyncDate() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getLastSyncDate());
        }
      }
    };
    this.__preparedStmtOfDeleteStaffInfoModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause, executing this removes every row of the table; on an empty table
        // it changes nothing and raises no error.
        final String _query = "DELETE FROM  StaffInfoModel";
        return _query;
      }
    };
  }

  // Writes one model through the insertion adapter inside its own transaction, so the row is
  // either fully written or, if the insert throws, rolled back.
  @Override
  public void insertStaffInfoModel(final StaffInfoModel staffInfoModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStaffInfoModel.insert(staffInfoModel);
      // Marking success before endTransaction is what commits; if insert throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both paths, so the transaction is closed on success and on failure while an
      // exception from insert still reaches the caller.
      __db.endTransaction();
    }
  }

  // Empties the whole table in one transaction; the number of removed rows is not returned.
  @Override
  public void deleteStaffInfoModel() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and handed back in the finally block, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStaffInfoModel.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is not reused while the transaction
      // that ran it is still open.
      __preparedStmtOfDeleteStaffInfoModel.release(_stmt);
    }
  }

  // Returns a stream of full table snapshots rather than a single list: the query below runs on
  // subscription and again each time Room reports the StaffInfoModel table as changed, for example
  // after insertStaffInfoModel or deleteStaffInfoModel commit.
  @Override
  public Observable<List<StaffInfoModel>> getStaffInfoModel() {
    final String _sql = "SELECT * FROM StaffInfoModel";
    // Acquired once and reused by every re-run of the callable, so it is released in finalize
    // below rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query is not wrapped in a transaction, and the table-name array
    // is the set of tables whose changes trigger a new emission.
    return RxRoom.createObservable(__db, false, new String[]{"StaffInfoModel"}, new Callable<List<StaffInfoModel>>() {
      @Override
      public List<StaffInfoModel> call() throws Exception {
        // Opens a new cursor on each run, so every emission is a fresh list of new model objects.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per run, before the loop, so each row is
          // read by position; a missing column makes getColumnIndexOrThrow throw instead of
          // reading the wrong data.
          final int _cursorIndexOfStaffInfoModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffInfoModelId");
          final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolId");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
          final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
          final int _cursorIndexOfAadhar = CursorUtil.getColumnIndexOrThrow(_cursor, "aadhar");
          final int _cursorIndexOfAcademicYearId = CursorUtil.getColumnIndexOrThrow(_cursor, "academicYearId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfReligion = CursorUtil.getColumnIndexOrThrow(_cursor, "religion");
          final int _cursorIndexOfCaste = CursorUtil.getColumnIndexOrThrow(_cursor, "caste");
          final int _cursorIndexOfBloodGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodGroup");
          final int _cursorIndexOfQualification = CursorUtil.getColumnIndexOrThrow(_cursor, "qualification");
          final int _cursorIndexOfHasWhatsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWhatsApp");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
          final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfServerTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTeacherId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "roleName");
          final int _cursorIndexOfLastSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncDate");
          // Presized to the row count; an empty table gives an empty list, not null.
          final List<StaffInfoModel> _result = new ArrayList<StaffInfoModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StaffInfoModel _item;
            _item = new StaffInfoModel();
            final int _tmpStaffInfoModelId;
            // Integer columns are read with getInt and text columns with getString; a NULL text
            // value becomes a null field on the model.
            _tmpStaffInfoModelId = _cursor.getInt(_cursorIndexOfStaffInfoModelId);
            _item.setStaffInfoModelId(_tmpStaffInfoModelId);
            final int _tmpTeacherId;
            _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
            _item.setTeacherId(_tmpTeacherId);
            final String _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            _item.setSyncStatus(_tmpSyncStatus);
            final int _tmpSchoolId;
            _tmpSchoolId = _cursor.getInt(_cursorIndexOfSchoolId);
            _item.setSchoolId(_tmpSchoolId);
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
            _item.setGender(_tmpGender);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _item.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _item.setLastName(_tmpLastName);
            final String _tmpMiddleName;
            _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            _item.setMiddleName(_tmpMiddleName);
            final String _tmpDob;
            _tmpDob = _cursor.getString(_cursorIndexOfDob);
            _item.setDob(_tmpDob);
            final String _tmpAadhar;
            _tmpAadhar = _cursor.getString(_cursorIndexOfAadhar);
            _item.setAadhar(_tmpAadhar);
            final int _tmpAcademicYearId;
            _tmpAcademicYearId = _cursor.getInt(_cursorIndexOfAcademicYearId);
            _item.setAcademicYearId(_tmpAcademicYearId);
            final int _tmpGroupId;
            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            _item.setMobile(_tmpMobile);
            final String _tmpReligion;
            _tmpReligion = _cursor.getString(_cursorIndexOfReligion);
            _item.setReligion(_tmpReligion);
            final String _tmpCaste;
            _tmpCaste = _cursor.getString(_cursorIndexOfCaste);
            _item.setCaste(_tmpCaste);
            final String _tmpBloodGroup;
            _tmpBloodGroup = _cursor.getString(_cursorIndexOfBloodGroup);
            _item.setBloodGroup(_tmpBloodGroup);
            final String _tmpQualification;
            _tmpQualification = _cursor.getString(_cursorIndexOfQualification);
            _item.setQualification(_tmpQualification);
            final String _tmpHasWhatsApp;
            _tmpHasWhatsApp = _cursor.getString(_cursorIndexOfHasWhatsApp);
            _item.setHasWhatsApp(_tmpHasWhatsApp);
            final int _tmpCreatedBy;
            _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy);
            _item.setCreatedBy(_tmpCreatedBy);
            final String _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
            _item.setCreatedTime(_tmpCreatedTime);
            final int _tmpUpdatedBy;
            _tmpUpdatedBy = _cursor.getInt(_cursorIndexOfUpdatedBy);
            _item.setUpdatedBy(_tmpUpdatedBy);
            final String _tmpUpdatedTime;
            _tmpUpdatedTime = _cursor.getString(_cursorIndexOfUpdatedTime);
            _item.setUpdatedTime(_tmpUpdatedTime);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            final String _tmpUniqueId;
            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            _item.setUniqueId(_tmpUniqueId);
            final int _tmpServerTeacherId;
            _tmpServerTeacherId = _cursor.getInt(_cursorIndexOfServerTeacherId);
            _item.setServerTeacherId(_tmpServerTeacherId);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpRoleName;
            _tmpRoleName = _cursor.getString(_cursorIndexOfRoleName);
            _item.setRoleName(_tmpRoleName);
            final String _tmpLastSyncDate;
            _tmpLastSyncDate = _cursor.getString(_cursorIndexOfLastSyncDate);
            _item.setLastSyncDate(_tmpLastSyncDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor on every run, including when mapping a row throws.
          _cursor.close();
        }
      }

      // The query object lives as long as the callable, and this hook returns it to Room's pool
      // once the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the rows whose status equals the argument, synchronously on the calling thread, mapping
  // every column the same way as getStaffInfoModel.
  @Override
  public List<StaffInfoModel> getTeacherSyncReportDetail(String status) {
    final String _sql = "SELECT  * FROM StaffInfoModel WHERE  StaffInfoModel.status= ?   ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status is bound as SQL NULL, and status = NULL is never true in SQL, so a null
    // argument yields an empty list rather than rows whose status is null.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // Checked before the query runs, since this method blocks its caller while it reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStaffInfoModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffInfoModelId");
      final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolId");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfAadhar = CursorUtil.getColumnIndexOrThrow(_cursor, "aadhar");
      final int _cursorIndexOfAcademicYearId = CursorUtil.getColumnIndexOrThrow(_cursor, "academicYearId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfReligion = CursorUtil.getColumnIndexOrThrow(_cursor, "religion");
      final int _cursorIndexOfCaste = CursorUtil.getColumnIndexOrThrow(_cursor, "caste");
      final int _cursorIndexOfBloodGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodGroup");
      final int _cursorIndexOfQualification = CursorUtil.getColumnIndexOrThrow(_cursor, "qualification");
      final int _cursorIndexOfHasWhatsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWhatsApp");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfServerTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTeacherId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "roleName");
      final int _cursorIndexOfLastSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncDate");
      // Same per-row mapping as the observable query; when no row matches, the list is empty.
      final List<StaffInfoModel> _result = new ArrayList<StaffInfoModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StaffInfoModel _item;
        _item = new StaffInfoModel();
        final int _tmpStaffInfoModelId;
        _tmpStaffInfoModelId = _cursor.getInt(_cursorIndexOfStaffInfoModelId);
        _item.setStaffInfoModelId(_tmpStaffInfoModelId);
        final int _tmpTeacherId;
        _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
        _item.setTeacherId(_tmpTeacherId);
        final String _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final int _tmpSchoolId;
        _tmpSchoolId = _cursor.getInt(_cursorIndexOfSchoolId);
        _item.setSchoolId(_tmpSchoolId);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item.setLastName(_tmpLastName);
        final String _tmpMiddleName;
        _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
        _item.setMiddleName(_tmpMiddleName);
        final String _tmpDob;
        _tmpDob = _cursor.getString(_cursorIndexOfDob);
        _item.setDob(_tmpDob);
        final String _tmpAadhar;
        _tmpAadhar = _cursor.getString(_cursorIndexOfAadhar);
        _item.setAadhar(_tmpAadhar);
        final int _tmpAcademicYearId;
        _tmpAcademicYearId = _cursor.getInt(_cursorIndexOfAcademicYearId);
        _item.setAcademicYearId(_tmpAcademicYearId);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        _item.setMobile(_tmpMobile);
        final String _tmpReligion;
        _tmpReligion = _cursor.getString(_cursorIndexOfReligion);
        _item.setReligion(_tmpReligion);
        final String _tmpCaste;
        _tmpCaste = _cursor.getString(_cursorIndexOfCaste);
        _item.setCaste(_tmpCaste);
        final String _tmpBloodGroup;
        _tmpBloodGroup = _cursor.getString(_cursorIndexOfBloodGroup);
        _item.setBloodGroup(_tmpBloodGroup);
        final String _tmpQualification;
        _tmpQualification = _cursor.getString(_cursorIndexOfQualification);
        _item.setQualification(_tmpQualification);
        final String _tmpHasWhatsApp;
        _tmpHasWhatsApp = _cursor.getString(_cursorIndexOfHasWhatsApp);
        _item.setHasWhatsApp(_tmpHasWhatsApp);
        final int _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final int _tmpUpdatedBy;
        _tmpUpdatedBy = _cursor.getInt(_cursorIndexOfUpdatedBy);
        _item.setUpdatedBy(_tmpUpdatedBy);
        final String _tmpUpdatedTime;
        _tmpUpdatedTime = _cursor.getString(_cursorIndexOfUpdatedTime);
        _item.setUpdatedTime(_tmpUpdatedTime);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpServerTeacherId;
        _tmpServerTeacherId = _cursor.getInt(_cursorIndexOfServerTeacherId);
        _item.setServerTeacherId(_tmpServerTeacherId);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpRoleName;
        _tmpRoleName = _cursor.getString(_cursorIndexOfRoleName);
        _item.setRoleName(_tmpRoleName);
        final String _tmpLastSyncDate;
        _tmpLastSyncDate = _cursor.getString(_cursorIndexOfLastSyncDate);
        _item.setLastSyncDate(_tmpLastSyncDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the observable query, the statement is released right after its single use because
      // it is never run again.
      _statement.release();
    }
  }

  // Counts rows with the given status; with three rows of status "A" and two of "B",
  // getCountStaff("A") returns 3 and getCountStaff("C") returns 0.
  @Override
  public int getCountStaff(String status) {
    // COUNT(*) yields exactly one row here, so DISTINCT leaves the result unchanged; as in the
    // list query, a null status matches nothing and counts 0.
    final String _sql = "SELECT DISTINCT COUNT(*)   FROM StaffInfoModel WHERE    StaffInfoModel.status= ?  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Reads the single count from column 0; if the cursor had no row the method returns 0
      // instead of throwing.
      if (_cursor.moveToFirst()) {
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
