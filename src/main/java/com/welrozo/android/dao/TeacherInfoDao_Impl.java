/*
 * Stores staff records of type TeacherInfoModel in Room's SQLite database and serves them per
 * school as a live stream. The constructor compiles an insert-or-replace adapter covering 29
 * columns and a shared statement that deletes every row; both are reused for the life of this
 * object. insertStaffInfo and deleteStaffInfoModel each wrap their single statement in a
 * transaction. getStaffList binds the school id once, then re-runs its query each time Room
 * reports a committed change to the TeacherInfoModel table.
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

import com.welrozo.android.model.forms.TeacherInfoModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TeacherInfoDao_Impl implements TeacherInfoDao {
  // Supplies transactions and change tracking; every statement below is compiled against it.
  private final RoomDatabase __db;

  // Compiled once; each insertStaffInfo call only rebinds the 29 values.
  private final EntityInsertionAdapter<TeacherInfoModel> __insertionAdapterOfTeacherInfoModel;

  // Shared compiled DELETE, borrowed for each call and handed back afterwards so later calls can
  // reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStaffInfoModel;

  public TeacherInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeacherInfoModel = new EntityInsertionAdapter<TeacherInfoModel>(__db) {
      @Override
      public String createQuery() {
        // All 29 placeholders are plain, so teacherId is stored exactly as the model holds it, 0
        // included. REPLACE first removes any existing row whose unique key clashes with the new
        // one.
        return "INSERT OR REPLACE INTO `TeacherInfoModel` (`teacherId`,`syncStatus`,`schoolId`,`gender`,`firstName`,`lastName`,`middleName`,`dob`,`aadhar`,`academicYearId`,`groupId`,`address`,`mobile`,`religion`,`caste`,`bloodGroup`,`qualification`,`hasWhatsApp`,`createdBy`,`createdTime`,`updatedBy`,`updatedTime`,`deviceId`,`uniqueId`,`serverTeacherId`,`status`,`roleName`,`lastSyncDate`,`email`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeacherInfoModel value) {
        // Bind positions follow the column order in createQuery one for one. The seven int fields
        // (teacherId, schoolId, academicYearId, groupId, createdBy, updatedBy and serverTeacherId,
        // at positions 1, 3, 10, 11, 19, 21 and 25) are bound directly; the rest are Strings and
        // need a null check.
        stmt.bindLong(1, value.getTeacherId());
        // bindString does not take null, so a missing value is written as SQL NULL and reads back
        // as null in getStaffList.
        if (value.getSyncStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSyncStatus());
        }
        stmt.bindLong(3, value.getSchoolId());
        if (value.getGender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGender());
        }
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
        if (value.getMiddleName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMiddleName());
        }
        if (value.getDob() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDob());
        }
        if (value.getAadhar() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAadhar());
        }
        // If positions 10 and 11 were swapped, academicYearId would land in groupId and the
        // reverse, and nothing would fail at run time because both are integers.
        stmt.bindLong(10, value.getAcademicYearId());
        stmt.bindLong(11, value.getGroupId());
        if (value.getAddress() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAddress());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMobile());
        }
        if (value.getReligion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReligion());
        }
        if (value.getCaste() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCaste());
        }
        if (value.getBloodGroup() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBloodGroup());
        }
        if (value.getQualification() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getQualification());
        }
        if (value.getHasWhatsApp() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getHasWhatsApp());
        }
        stmt.bindLong(19, value.getCreatedBy());
        if (value.getCreatedTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCreatedTime());
        }
        stmt.bindLong(21, value.getUpdatedBy());
        if (value.getUpdatedTime() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUpdatedTime());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDeviceId());
        }
        if (value.getUniqueId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUniqueId());
        }
        // A primitive has no null case, so whatever int the model holds, 0 included, is stored as
        // a number.
        stmt.bindLong(25, value.getServerTeacherId());
        if (value.getStatus() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getStatus());
        }
        if (value.getRoleName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getRoleName());
        }
        if (value.getLastSyncDate() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLastSyncDate());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(29);
        } else {
          // The last position, 29, must equal the number of placeholders in the INSERT; a new
          // column needs both a new placeholder and a bind at 30.
          stmt.bindString(29, value.getEmail());
        }
      }
    };
    this.__preparedStmtOfDeleteStaffInfoModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so the staff rows of every school are removed.
        final String _query = "DELETE FROM  TeacherInfoModel";
        return _query;
      }
    };
  }

  @Override
  public void insertStaffInfo(TeacherInfoModel teacherInfoModel) {
    // Refused inside a suspending transaction because this call blocks. The surrounding
    // transaction makes the single insert commit or roll back as a whole.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTeacherInfoModel.insert(teacherInfoModel);
      // Reached only when insert returns normally; without it endTransaction rolls back and the
      // record is not stored.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStaffInfoModel() {
    __db.assertNotSuspendingTransaction();
    // Borrowed before the transaction and released in finally after endTransaction, so the
    // statement is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStaffInfoModel.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStaffInfoModel.release(_stmt);
    }
  }

  @Override
  public Observable<List<TeacherInfoModel>> getStaffList(final int schoolId) {
    final String _sql = "SELECT * FROM TeacherInfoModel WHERE TeacherInfoModel.schoolId = ?";
    // One argument slot for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, when getStaffList is called, and reused by every later emission. Example:
    // getStaffList(12) always queries WHERE schoolId = 12. A write to a row of school 5 still
    // re-runs it, because change tracking is per table, and the school 12 list is emitted again
    // unchanged.
    _statement.bindLong(_argIndex, schoolId);
    // false runs the query outside a transaction; naming TeacherInfoModel ties re-queries to
    // commits on that table, including the insert and delete above.
    return RxRoom.createObservable(__db, false, new String[]{"TeacherInfoModel"}, new Callable<List<TeacherInfoModel>>() {
      @Override
      public List<TeacherInfoModel> call() throws Exception {
        // Executed on each emission with the same _statement, so the statement must outlive this
        // call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up by name once per query; a column absent from the result throws before any
          // row is built.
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
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          // Presized to the row count; a school with no staff yields an empty list, not null.
          final List<TeacherInfoModel> _result = new ArrayList<TeacherInfoModel>(_cursor.getCount());
          // Every row produces a fresh TeacherInfoModel, filled through its setters in column
          // order.
          while(_cursor.moveToNext()) {
            final TeacherInfoModel _item;
            _item = new TeacherInfoModel();
            final int _tmpTeacherId;
            _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
            _item.setTeacherId(_tmpTeacherId);
            final String _tmpSyncStatus;
            // getString gives null for SQL NULL, matching the null binds in the insert adapter.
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
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            // Rows are added in cursor order. The query has no ORDER BY, so that order is whatever
            // SQLite returns.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failed lookup or read still frees the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when this callable is garbage collected, since each
        // re-query reuses it until then.
        _statement.release();
      }
    });
  }
}
