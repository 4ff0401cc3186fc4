/*
 * Stores and reads school records in one SQLite table through Room, mapping each SchoolInfoModel
 * to forty columns and back. Writes go through two helpers built in the constructor. An insertion
 * adapter replaces any conflicting row, and a shared statement empties the whole table. Each write
 * runs in a transaction on the one RoomDatabase, so committed writes also notify Room's change
 * tracking. Reads come in three forms: two Observables that re-run their query whenever the table
 * changes, a blocking row count, and a blocking raw query whose rows pass through a tolerant
 * converter that skips absent columns. Each read closes its cursor in a finally block.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrozo.android.model.SchoolInfoModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Unchecked and deprecation warnings are silenced for the whole class; finalize, which the two
 * observable callables override, is deprecated in recent Java versions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SchoolInfoDao_Impl implements SchoolInfoDao {
  // Database shared by every operation here: it supplies transactions, the connection statements
  // are compiled on, and the change tracking that drives the two Observables.
  private final RoomDatabase __db;

  // Holds the insert SQL and the rule for binding a model's forty getters to its placeholders; one
  // compiled statement is reused by every insert.
  private final EntityInsertionAdapter<SchoolInfoModel> __insertionAdapterOfSchoolInfoModel;

  // Reusable DELETE statement; acquire hands out the compiled statement and release returns it, so
  // every acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSchoolInfoModel;

  // Builds both write helpers but runs no SQL; each helper compiles its query only when it is
  // first acquired.
  public SchoolInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the SQL once, and bind copies one model into the compiled statement
    // before each execution.
    this.__insertionAdapterOfSchoolInfoModel = new EntityInsertionAdapter<SchoolInfoModel>(__db) {
      @Override
      public String createQuery() {
        // Column list and placeholder order must match bind exactly: placeholder 1 is scId, 8 is
        // schoolId, 22 is pincode and 40 is groupName. Adding a column means adding it here,
        // adding one more '?', and adding a bind step with the next index. OR REPLACE makes SQLite
        // delete an existing row that collides on a unique or primary-key constraint and insert
        // the new one, so re-inserting a record overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `SchoolInfoModel` (`scId`,`status`,`notes`,`createdBy`,`createdDate`,`updatedBy`,`updatedDate`,`schoolId`,`groupId`,`groupCode`,`schoolPromoter`,`schoolRegno`,`schoolName`,`schoolLogo`,`schoolType`,`schoolAddress1`,`schoolAddress2`,`schoolAddress3`,`city`,`state`,`country`,`pincode`,`emailId`,`fax`,`contactNo1`,`contactNo2`,`school_inception_date`,`valid_upto`,`remark`,`affiliatedNo`,`dailyEmailId`,`region`,`subRegionCity`,`subRegionArea`,`countryId`,`stateId`,`schoolLat`,`schoolLng`,`locality`,`groupName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Since the same statement object serves every insert, each of the forty indexes is bound on
      // every call, null or not, so no value from a previous model is left behind.
      @Override
      public void bind(SupportSQLiteStatement stmt, SchoolInfoModel value) {
        // Each getter is checked for null first because bindLong takes a primitive and bindString
        // takes a non-null string; a null field becomes SQL NULL at its index instead of failing
        // the insert.
        if (value.getScId() == null) {
          stmt.bindNull(1);
        } else {
          // Integer fields are widened to long for bindLong; the readers below narrow them back
          // with getInt.
          stmt.bindLong(1, value.getScId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(2);
        } else {
          // Text fields are bound with bindString in the same order as the column list, so status
          // goes to placeholder 2.
          stmt.bindString(2, value.getStatus());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotes());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCreatedBy());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(5);
        } else {
          // Date fields are stored as the model's strings as they stand; nothing here parses or
          // formats them, so their format is whatever the caller set.
          stmt.bindString(5, value.getCreatedDate());
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getUpdatedBy());
        }
        if (value.getUpdatedDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdatedDate());
        }
        // schoolId at 8 and groupId at 9 are numeric and are stored apart from scId at 1.
        if (value.getSchoolId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSchoolId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getGroupId());
        }
        if (value.getGroupCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGroupCode());
        }
        if (value.getSchoolPromoter() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSchoolPromoter());
        }
        if (value.getSchoolRegno() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSchoolRegno());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSchoolName());
        }
        if (value.getSchoolLogo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSchoolLogo());
        }
        if (value.getSchoolType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSchoolType());
        }
        if (value.getSchoolAddress1() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSchoolAddress1());
        }
        if (value.getSchoolAddress2() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSchoolAddress2());
        }
        if (value.getSchoolAddress3() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSchoolAddress3());
        }
        if (value.getCity() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCountry());
        }
        if (value.getPincode() == null) {
          stmt.bindNull(22);
        } else {
          // pincode is bound as a number at index 22, while fax at 24 and the contact numbers at
          // 25 and 26 are bound as text.
          stmt.bindLong(22, value.getPincode());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getEmailId());
        }
        if (value.getFax() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFax());
        }
        if (value.getContactNo1() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getContactNo1());
        }
        if (value.getContactNo2() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getContactNo2());
        }
        // The two underscore-named getters feed the school_inception_date and valid_upto columns
        // at 27 and 28, whose names differ in style from the rest of the list.
        if (value.getSchool_inception_date() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSchool_inception_date());
        }
        if (value.getValid_upto() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getValid_upto());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRemark());
        }
        if (value.getAffiliatedNo() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getAffiliatedNo());
        }
        if (value.getDailyEmailId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getDailyEmailId());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getRegion());
        }
        if (value.getSubRegionCity() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSubRegionCity());
        }
        if (value.getSubRegionArea() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getSubRegionArea());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(35);
        } else {
          // countryId and stateId at 35 and 36 are numeric, while the country and state names at
          // 21 and 20 are text; both forms are stored side by side.
          stmt.bindLong(35, value.getCountryId());
        }
        if (value.getStateId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getStateId());
        }
        if (value.getSchoolLat() == null) {
          stmt.bindNull(37);
        } else {
          // Latitude and longitude come from string getters and are bound as text at 37 and 38.
          stmt.bindString(37, value.getSchoolLat());
        }
        if (value.getSchoolLng() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getSchoolLng());
        }
        if (value.getLocality() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getLocality());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(40);
        } else {
          // groupName fills the last placeholder, 40; a new column added after it would take 41.
          stmt.bindString(40, value.getGroupName());
        }
      }
    };
    // No WHERE clause, so executing this statement removes every school row at once.
    this.__preparedStmtOfDeleteSchoolInfoModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM  SchoolInfoModel";
        return _query;
      }
    };
  }

  // Inserts or replaces one model inside its own transaction. If a transaction is already open on
  // this thread, this one nests inside it and the outer transaction decides whether anything is
  // committed.
  @Override
  public void insertSchoolInfoModel(SchoolInfoModel schoolInfoModel) {
    // Throws when the calling thread is inside a suspending transaction, where Room does not allow
    // this blocking write.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the write one unit; once it commits, Room marks SchoolInfoModel as
    // changed and the Observables below run their queries again.
    __db.beginTransaction();
    try {
      // Acquires the adapter's statement, binds the model through bind above, executes the insert
      // and releases the statement.
      __insertionAdapterOfSchoolInfoModel.insert(schoolInfoModel);
      // Only this marks the transaction for commit; if insert throws, this line is skipped and
      // endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction never stays open on this thread.
      __db.endTransaction();
    }
  }

  // Removes every row of the table in one transaction. On an empty table it still runs and deletes
  // zero rows.
  @Override
  public void deleteSchoolInfoModel() {
    // Same guard as the insert: blocking writes are refused inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and handed back in the finally below, after
    // endTransaction, so the next caller can reuse it even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSchoolInfoModel.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which this method discards; callers learn nothing
      // about how many rows were removed.
      _stmt.executeUpdateDelete();
      // Skipped when the delete throws, in which case endTransaction rolls back and every row
      // stays.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes last so the statement is returned only after the transaction has ended.
      __preparedStmtOfDeleteSchoolInfoModel.release(_stmt);
    }
  }

  // Live list of every school. Subscribing runs the query once, and Room runs it again after any
  // committed write to SchoolInfoModel, such as insertSchoolInfoModel or deleteSchoolInfoModel,
  // emitting a new list each time. An empty table emits an empty list, not an error.
  @Override
  public Observable<List<SchoolInfoModel>> getAllSchoolList() {
    final String _sql = "SELECT * FROM SchoolInfoModel";
    // Pooled statement with zero arguments; it is kept for every re-run of the callable and
    // released only in finalize below, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the callable does not run inside a transaction; the array names the table whose
    // changes trigger a new emission.
    return RxRoom.createObservable(__db, false, new String[]{"SchoolInfoModel"}, new Callable<List<SchoolInfoModel>>() {
      @Override
      public List<SchoolInfoModel> call() throws Exception {
        // Opens a fresh cursor each time the callable runs; false skips copying the cursor into
        // memory and null gives no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run and reused for every row.
          // getColumnIndexOrThrow throws when a name is missing, so a column renamed in the table
          // but not in these strings makes the emission end with an error.
          final int _cursorIndexOfScId = CursorUtil.getColumnIndexOrThrow(_cursor, "scId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
          final int _cursorIndexOfSchoolPromoter = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolPromoter");
          final int _cursorIndexOfSchoolRegno = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolRegno");
          final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
          final int _cursorIndexOfSchoolLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolLogo");
          final int _cursorIndexOfSchoolType = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolType");
          final int _cursorIndexOfSchoolAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolAddress1");
          final int _cursorIndexOfSchoolAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolAddress2");
          final int _cursorIndexOfSchoolAddress3 = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolAddress3");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
          final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
          final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
          final int _cursorIndexOfContactNo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNo1");
          final int _cursorIndexOfContactNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNo2");
          final int _cursorIndexOfSchoolInceptionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "school_inception_date");
          final int _cursorIndexOfValidUpto = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_upto");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfAffiliatedNo = CursorUtil.getColumnIndexOrThrow(_cursor, "affiliatedNo");
          final int _cursorIndexOfDailyEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyEmailId");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfSubRegionCity = CursorUtil.getColumnIndexOrThrow(_cursor, "subRegionCity");
          final int _cursorIndexOfSubRegionArea = CursorUtil.getColumnIndexOrThrow(_cursor, "subRegionArea");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
          final int _cursorIndexOfSchoolLat = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolLat");
          final int _cursorIndexOfSchoolLng = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolLng");
          final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          // The list is sized to the row count so it does not grow during the loop; a count of
          // zero gives an empty list.
          final List<SchoolInfoModel> _result = new ArrayList<SchoolInfoModel>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row one and
          // the loop stops after the last row; each pass builds one new model.
          while(_cursor.moveToNext()) {
            final SchoolInfoModel _item;
            _item = new SchoolInfoModel();
            final Integer _tmpScId;
            // getInt cannot return null, so integer columns are checked with isNull first; a
            // stored NULL then reaches the setter as null, not as a number such as 0.
            if (_cursor.isNull(_cursorIndexOfScId)) {
              _tmpScId = null;
            } else {
              _tmpScId = _cursor.getInt(_cursorIndexOfScId);
            }
            _item.setScId(_tmpScId);
            final String _tmpStatus;
            // getString already returns null for a NULL value, so text columns need no isNull
            // check.
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _item.setNotes(_tmpNotes);
            final Integer _tmpCreatedBy;
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy);
            }
            _item.setCreatedBy(_tmpCreatedBy);
            final String _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            _item.setCreatedDate(_tmpCreatedDate);
            final Integer _tmpUpdatedBy;
            if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
              _tmpUpdatedBy = null;
            } else {
              _tmpUpdatedBy = _cursor.getInt(_cursorIndexOfUpdatedBy);
            }
            _item.setUpdatedBy(_tmpUpdatedBy);
            final String _tmpUpdatedDate;
            _tmpUpdatedDate = _cursor.getString(_cursorIndexOfUpdatedDate);
            _item.setUpdatedDate(_tmpUpdatedDate);
            // schoolId and groupId follow the same null-preserving pattern as scId, because the
            // model holds them as Integer.
            final Integer _tmpSchoolId;
            if (_cursor.isNull(_cursorIndexOfSchoolId)) {
              _tmpSchoolId = null;
            } else {
              _tmpSchoolId = _cursor.getInt(_cursorIndexOfSchoolId);
            }
            _item.setSchoolId(_tmpSchoolId);
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            _item.setGroupId(_tmpGroupId);
            final String _tmpGroupCode;
            _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
            _item.setGroupCode(_tmpGroupCode);
            final String _tmpSchoolPromoter;
            _tmpSchoolPromoter = _cursor.getString(_cursorIndexOfSchoolPromoter);
            _item.setSchoolPromoter(_tmpSchoolPromoter);
            final String _tmpSchoolRegno;
            _tmpSchoolRegno = _cursor.getString(_cursorIndexOfSchoolRegno);
            _item.setSchoolRegno(_tmpSchoolRegno);
            final String _tmpSchoolName;
            _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
            _item.setSchoolName(_tmpSchoolName);
            final String _tmpSchoolLogo;
            _tmpSchoolLogo = _cursor.getString(_cursorIndexOfSchoolLogo);
            _item.setSchoolLogo(_tmpSchoolLogo);
            final String _tmpSchoolType;
            _tmpSchoolType = _cursor.getString(_cursorIndexOfSchoolType);
            _item.setSchoolType(_tmpSchoolType);
            final String _tmpSchoolAddress1;
            _tmpSchoolAddress1 = _cursor.getString(_cursorIndexOfSchoolAddress1);
            _item.setSchoolAddress1(_tmpSchoolAddress1);
            final String _tmpSchoolAddress2;
            _tmpSchoolAddress2 = _cursor.getString(_cursorIndexOfSchoolAddress2);
            _item.setSchoolAddress2(_tmpSchoolAddress2);
            final String _tmpSchoolAddress3;
            _tmpSchoolAddress3 = _cursor.getString(_cursorIndexOfSchoolAddress3);
            _item.setSchoolAddress3(_tmpSchoolAddress3);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.setCity(_tmpCity);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            _item.setState(_tmpState);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            _item.setCountry(_tmpCountry);
            // pincode is the one numeric field among the address columns, so it alone in that
            // group gets the isNull check.
            final Integer _tmpPincode;
            if (_cursor.isNull(_cursorIndexOfPincode)) {
              _tmpPincode = null;
            } else {
              _tmpPincode = _cursor.getInt(_cursorIndexOfPincode);
            }
            _item.setPincode(_tmpPincode);
            final String _tmpEmailId;
            _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
            _item.setEmailId(_tmpEmailId);
            final String _tmpFax;
            _tmpFax = _cursor.getString(_cursorIndexOfFax);
            _item.setFax(_tmpFax);
            final String _tmpContactNo1;
            _tmpContactNo1 = _cursor.getString(_cursorIndexOfContactNo1);
            _item.setContactNo1(_tmpContactNo1);
            final String _tmpContactNo2;
            _tmpContactNo2 = _cursor.getString(_cursorIndexOfContactNo2);
            _item.setContactNo2(_tmpContactNo2);
            // The underscore-style column names map to the setSchool_inception_date and
            // setValid_upto setters; the local index variables use camel case instead.
            final String _tmpSchool_inception_date;
            _tmpSchool_inception_date = _cursor.getString(_cursorIndexOfSchoolInceptionDate);
            _item.setSchool_inception_date(_tmpSchool_inception_date);
            final String _tmpValid_upto;
            _tmpValid_upto = _cursor.getString(_cursorIndexOfValidUpto);
            _item.setValid_upto(_tmpValid_upto);
            final String _tmpRemark;
            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            _item.setRemark(_tmpRemark);
            final String _tmpAffiliatedNo;
            _tmpAffiliatedNo = _cursor.getString(_cursorIndexOfAffiliatedNo);
            _item.setAffiliatedNo(_tmpAffiliatedNo);
            final String _tmpDailyEmailId;
            _tmpDailyEmailId = _cursor.getString(_cursorIndexOfDailyEmailId);
            _item.setDailyEmailId(_tmpDailyEmailId);
            final String _tmpRegion;
            _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            _item.setRegion(_tmpRegion);
            final String _tmpSubRegionCity;
            _tmpSubRegionCity = _cursor.getString(_cursorIndexOfSubRegionCity);
            _item.setSubRegionCity(_tmpSubRegionCity);
            final String _tmpSubRegionArea;
            _tmpSubRegionArea = _cursor.getString(_cursorIndexOfSubRegionArea);
            _item.setSubRegionArea(_tmpSubRegionArea);
            // countryId and stateId are read as Integer beside the text country and state read
            // earlier, mirroring how bind stored them.
            final Integer _tmpCountryId;
            if (_cursor.isNull(_cursorIndexOfCountryId)) {
              _tmpCountryId = null;
            } else {
              _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
            }
            _item.setCountryId(_tmpCountryId);
            final Integer _tmpStateId;
            if (_cursor.isNull(_cursorIndexOfStateId)) {
              _tmpStateId = null;
            } else {
              _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
            }
            _item.setStateId(_tmpStateId);
            final String _tmpSchoolLat;
            _tmpSchoolLat = _cursor.getString(_cursorIndexOfSchoolLat);
            _item.setSchoolLat(_tmpSchoolLat);
            final String _tmpSchoolLng;
            _tmpSchoolLng = _cursor.getString(_cursorIndexOfSchoolLng);
            _item.setSchoolLng(_tmpSchoolLng);
            final String _tmpLocality;
            _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
            _item.setLocality(_tmpLocality);
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            _item.setGroupName(_tmpGroupName);
            // Each model is added only after all forty fields are set, so the list never holds a
            // partly filled row.
            _result.add(_item);
          }
          // The list is complete only after the cursor is exhausted; an exception midway discards
          // it, and the finally still closes the cursor.
          return _result;
        } finally {
          // Closing here frees the cursor after every run, while the statement itself is kept for
          // the next run.
          _cursor.close();
        }
      }

      // Releases the pooled statement only when this callable is garbage-collected, since the
      // Observable may call it any number of times and each call reuses the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking count of all rows, run on the caller's thread. Room's query call rejects the main
  // thread unless main-thread queries were allowed when the database was built. Unlike the
  // Observables, this result is not refreshed after later writes.
  @Override
  public int getCountSchool() {
    // COUNT(*) yields exactly one row holding the total, 0 when the table is empty.
    final String _sql = "SELECT DISTINCT COUNT(*) FROM SchoolInfoModel";
    // Pooled statement with no arguments; unlike the Observables, it is released as soon as this
    // call finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws when the calling thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // With three stored rows, the cursor has one row, moveToFirst succeeds and getInt(0) gives
      // 3; if the cursor came back empty, the else branch returns 0.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column in the result.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both steps run even
      // when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Live list of schools matching any one of four values: a row is returned when its name, city,
  // state or country equals the matching argument. For example, searchSchool("A", "B", null, null)
  // returns the rows named A together with the rows whose city is B, each row once. Like
  // getAllSchoolList, it re-runs after every committed change to the table.
  @Override
  public Observable<List<SchoolInfoModel>> searchSchool(String name, String cityData,
      String stateData, String countryData) {
    // Matching is exact equality, not a prefix or pattern match. A NULL argument makes its
    // comparison evaluate to NULL, never true, so passing null for one value drops that condition;
    // with all four arguments null, no row matches.
    final String _sql = "SELECT * FROM SchoolInfoModel WHERE schoolName = ? OR city = ? OR state = ? OR country =?";
    // Four placeholders, bound in the order of the WHERE clause: name, city, state, country.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Indexes are 1-based, matching SQLite's placeholder numbering.
    int _argIndex = 1;
    // Null is bound with bindNull, because bindString does not accept null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The index is set to a fixed number before each bind, so reordering the WHERE clause requires
    // changing these numbers too.
    _argIndex = 2;
    if (cityData == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityData);
    }
    _argIndex = 3;
    if (stateData == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stateData);
    }
    _argIndex = 4;
    if (countryData == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryData);
    }
    // Arguments are bound once, above, and every re-run of the callable reuses the same bound
    // statement, so the filter cannot change for the life of this Observable; new values need a
    // new call to searchSchool.
    return RxRoom.createObservable(__db, false, new String[]{"SchoolInfoModel"}, new Callable<List<SchoolInfoModel>>() {
      @Override
      public List<SchoolInfoModel> call() throws Exception {
        // Each run opens a new cursor over the same bound query, with no memory copy and no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same column lookup and row mapping as getAllSchoolList; a change to the table's
          // columns must be made in both blocks and in the converter below.
          final int _cursorIndexOfScId = CursorUtil.getColumnIndexOrThrow(_cursor, "scId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
          final int _cursorIndexOfSchoolPromoter = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolPromoter");
          final int _cursorIndexOfSchoolRegno = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolRegno");
          final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
          final int _cursorIndexOfSchoolLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolLogo");
          final int _cursorIndexOfSchoolType = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolType");
          final int _cursorIndexOfSchoolAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolAddress1");
          final int _cursorIndexOfSchoolAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolAddress2");
          final int _cursorIndexOfSchoolAddress3 = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolAddress3");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
          final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
          final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
          final int _cursorIndexOfContactNo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNo1");
          final int _cursorIndexOfContactNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNo2");
          final int _cursorIndexOfSchoolInceptionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "school_inception_date");
          final int _cursorIndexOfValidUpto = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_upto");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfAffiliatedNo = CursorUtil.getColumnIndexOrThrow(_cursor, "affiliatedNo");
          final int _cursorIndexOfDailyEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyEmailId");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfSubRegionCity = CursorUtil.getColumnIndexOrThrow(_cursor, "subRegionCity");
          final int _cursorIndexOfSubRegionArea = CursorUtil.getColumnIndexOrThrow(_cursor, "subRegionArea");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
          final int _cursorIndexOfSchoolLat = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolLat");
          final int _cursorIndexOfSchoolLng = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolLng");
          final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          // Pre-sized to the matching row count; no matches give an empty list, not an error.
          final List<SchoolInfoModel> _result = new ArrayList<SchoolInfoModel>(_cursor.getCount());
          // Builds one model per matching row, in the order the cursor returns them; the query has
          // no ORDER BY.
          while(_cursor.moveToNext()) {
            final SchoolInfoModel _item;
            _item = new SchoolInfoModel();
            final Integer _tmpScId;
            if (_cursor.isNull(_cursorIndexOfScId)) {
              _tmpScId = null;
            } else {
              _tmpScId = _cursor.getInt(_cursorIndexOfScId);
            }
            // Each nullable integer column is unboxed only after its isNull check, as in
            // getAllSchoolList.
            _item.setScId(_tmpScId);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _item.setNotes(_tmpNotes);
            final Integer _tmpCreatedBy;
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy);
            }
            _item.setCreatedBy(_tmpCreatedBy);
            final String _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            _item.setCreatedDate(_tmpCreatedDate);
            final Integer _tmpUpdatedBy;
            if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
              _tmpUpdatedBy = null;
            } else {
              _tmpUpdatedBy = _cursor.getInt(_cursorIndexOfUpdatedBy);
            }
            _item.setUpdatedBy(_tmpUpdatedBy);
            final String _tmpUpdatedDate;
            _tmpUpdatedDate = _cursor.getString(_cursorIndexOfUpdatedDate);
            _item.setUpdatedDate(_tmpUpdatedDate);
            final Integer _tmpSchoolId;
            if (_cursor.isNull(_cursorIndexOfSchoolId)) {
              _tmpSchoolId = null;
            } else {
              _tmpSchoolId = _cursor.getInt(_cursorIndexOfSchoolId);
            }
            _item.setSchoolId(_tmpSchoolId);
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            _item.setGroupId(_tmpGroupId);
            final String _tmpGroupCode;
            _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
            _item.setGroupCode(_tmpGroupCode);
            final String _tmpSchoolPromoter;
            _tmpSchoolPromoter = _cursor.getString(_cursorIndexOfSchoolPromoter);
            _item.setSchoolPromoter(_tmpSchoolPromoter);
            final String _tmpSchoolRegno;
            _tmpSchoolRegno = _cursor.getString(_cursorIndexOfSchoolRegno);
            _item.setSchoolRegno(_tmpSchoolRegno);
            final String _tmpSchoolName;
            _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
            _item.setSchoolName(_tmpSchoolName);
            final String _tmpSchoolLogo;
            _tmpSchoolLogo = _cursor.getString(_cursorIndexOfSchoolLogo);
            _item.setSchoolLogo(_tmpSchoolLogo);
            final String _tmpSchoolType;
            _tmpSchoolType = _cursor.getString(_cursorIndexOfSchoolType);
            _item.setSchoolType(_tmpSchoolType);
            final String _tmpSchoolAddress1;
            _tmpSchoolAddress1 = _cursor.getString(_cursorIndexOfSchoolAddress1);
            _item.setSchoolAddress1(_tmpSchoolAddress1);
            final String _tmpSchoolAddress2;
            _tmpSchoolAddress2 = _cursor.getString(_cursorIndexOfSchoolAddress2);
            _item.setSchoolAddress2(_tmpSchoolAddress2);
            final String _tmpSchoolAddress3;
            _tmpSchoolAddress3 = _cursor.getString(_cursorIndexOfSchoolAddress3);
            _item.setSchoolAddress3(_tmpSchoolAddress3);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.setCity(_tmpCity);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            _item.setState(_tmpState);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            _item.setCountry(_tmpCountry);
            // pincode keeps SQL NULL as null here too, so a record without a pincode does not read
            // back as 0.
            final Integer _tmpPincode;
            if (_cursor.isNull(_cursorIndexOfPincode)) {
              _tmpPincode = null;
            } else {
              _tmpPincode = _cursor.getInt(_cursorIndexOfPincode);
            }
            _item.setPincode(_tmpPincode);
            final String _tmpEmailId;
            _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
            _item.setEmailId(_tmpEmailId);
            final String _tmpFax;
            _tmpFax = _cursor.getString(_cursorIndexOfFax);
            _item.setFax(_tmpFax);
            final String _tmpContactNo1;
            _tmpContactNo1 = _cursor.getString(_cursorIndexOfContactNo1);
            _item.setContactNo1(_tmpContactNo1);
            final String _tmpContactNo2;
            _tmpContactNo2 = _cursor.getString(_cursorIndexOfContactNo2);
            _item.setContactNo2(_tmpContactNo2);
            final String _tmpSchool_inception_date;
            _tmpSchool_inception_date = _cursor.getString(_cursorIndexOfSchoolInceptionDate);
            _item.setSchool_inception_date(_tmpSchool_inception_date);
            final String _tmpValid_upto;
            _tmpValid_upto = _cursor.getString(_cursorIndexOfValidUpto);
            _item.setValid_upto(_tmpValid_upto);
            final String _tmpRemark;
            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            _item.setRemark(_tmpRemark);
            final String _tmpAffiliatedNo;
            _tmpAffiliatedNo = _cursor.getString(_cursorIndexOfAffiliatedNo);
            _item.setAffiliatedNo(_tmpAffiliatedNo);
            final String _tmpDailyEmailId;
            _tmpDailyEmailId = _cursor.getString(_cursorIndexOfDailyEmailId);
            _item.setDailyEmailId(_tmpDailyEmailId);
            final String _tmpRegion;
            _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            _item.setRegion(_tmpRegion);
            final String _tmpSubRegionCity;
            _tmpSubRegionCity = _cursor.getString(_cursorIndexOfSubRegionCity);
            _item.setSubRegionCity(_tmpSubRegionCity);
            final String _tmpSubRegionArea;
            _tmpSubRegionArea = _cursor.getString(_cursorIndexOfSubRegionArea);
            _item.setSubRegionArea(_tmpSubRegionArea);
            // countryId and stateId are read as Integer, matching the bindLong calls in the
            // insert.
            final Integer _tmpCountryId;
            if (_cursor.isNull(_cursorIndexOfCountryId)) {
              _tmpCountryId = null;
            } else {
              _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
            }
            _item.setCountryId(_tmpCountryId);
            final Integer _tmpStateId;
            if (_cursor.isNull(_cursorIndexOfStateId)) {
              _tmpStateId = null;
            } else {
              _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
            }
            _item.setStateId(_tmpStateId);
            final String _tmpSchoolLat;
            _tmpSchoolLat = _cursor.getString(_cursorIndexOfSchoolLat);
            _item.setSchoolLat(_tmpSchoolLat);
            final String _tmpSchoolLng;
            _tmpSchoolLng = _cursor.getString(_cursorIndexOfSchoolLng);
            _item.setSchoolLng(_tmpSchoolLng);
            final String _tmpLocality;
            _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
            _item.setLocality(_tmpLocality);
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            _item.setGroupName(_tmpGroupName);
            _result.add(_item);
          }
          // Returned only after every matching row is mapped; an exception midway discards the
          // partial list.
          return _result;
        } finally {
          // The cursor is closed after every run, while the bound statement stays for the next
          // one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the four-argument statement to the pool once the callable is collected; until
        // then it keeps the bound values for re-runs.
        _statement.release();
      }
    });
  }

  // Runs a caller-built query synchronously and maps each row with the tolerant converter below,
  // so the query may select any subset of columns, for example SELECT schoolName, city FROM
  // SchoolInfoModel. The result is not refreshed after later writes, and the query object is not
  // released here; the caller owns it.
  @Override
  public List<SchoolInfoModel> getSchools(SupportSQLiteQuery _supportSQLiteQuery) {
    // Throws when the calling thread is inside a suspending transaction, like the other blocking
    // methods.
    __db.assertNotSuspendingTransaction();
    // The caller's query is used as given; its SQL and bound arguments are not checked against the
    // table here.
    final Cursor _cursor = DBUtil.query(__db, _supportSQLiteQuery, false, null);
    try {
      // Pre-sized to the row count; zero rows give an empty list.
      final List<SchoolInfoModel> _result = new ArrayList<SchoolInfoModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SchoolInfoModel _item;
        // The converter looks up column positions again for each row, unlike the Observable
        // readers, which look them up once per run.
        _item = __entityCursorConverter_comTestappAndroidModelSchoolInfoModel(_cursor);
        _result.add(_item);
      }
      // Each element is a separate model built from one row.
      return _result;
    } finally {
      // Closing in finally frees the cursor even when conversion throws.
      _cursor.close();
    }
  }

  // Builds one model from the cursor's current row without moving the cursor. Columns missing from
  // the result are skipped and those fields keep whatever value the model's constructor gives
  // them, so a missing column is not an error here, unlike in the Observable readers.
  private SchoolInfoModel __entityCursorConverter_comTestappAndroidModelSchoolInfoModel(Cursor cursor) {
    // getColumnIndex returns -1 when a name is not in the result, and each field below checks for
    // -1 before reading.
    final int _cursorIndexOfScId = cursor.getColumnIndex("scId");
    final int _cursorIndexOfStatus = cursor.getColumnIndex("status");
    final int _cursorIndexOfNotes = cursor.getColumnIndex("notes");
    final int _cursorIndexOfCreatedBy = cursor.getColumnIndex("createdBy");
    final int _cursorIndexOfCreatedDate = cursor.getColumnIndex("createdDate");
    final int _cursorIndexOfUpdatedBy = cursor.getColumnIndex("updatedBy");
    final int _cursorIndexOfUpdatedDate = cursor.getColumnIndex("updatedDate");
    final int _cursorIndexOfSchoolId = cursor.getColumnIndex("schoolId");
    final int _cursorIndexOfGroupId = cursor.getColumnIndex("groupId");
    final int _cursorIndexOfGroupCode = cursor.getColumnIndex("groupCode");
    final int _cursorIndexOfSchoolPromoter = cursor.getColumnIndex("schoolPromoter");
    final int _cursorIndexOfSchoolRegno = cursor.getColumnIndex("schoolRegno");
    final int _cursorIndexOfSchoolName = cursor.getColumnIndex("schoolName");
    final int _cursorIndexOfSchoolLogo = cursor.getColumnIndex("schoolLogo");
    final int _cursorIndexOfSchoolType = cursor.getColumnIndex("schoolType");
    final int _cursorIndexOfSchoolAddress1 = cursor.getColumnIndex("schoolAddress1");
    final int _cursorIndexOfSchoolAddress2 = cursor.getColumnIndex("schoolAddress2");
    final int _cursorIndexOfSchoolAddress3 = cursor.getColumnIndex("schoolAddress3");
    final int _cursorIndexOfCity = cursor.getColumnIndex("city");
    final int _cursorIndexOfState = cursor.getColumnIndex("state");
    final int _cursorIndexOfCountry = cursor.getColumnIndex("country");
    final int _cursorIndexOfPincode = cursor.getColumnIndex("pincode");
    final int _cursorIndexOfEmailId = cursor.getColumnIndex("emailId");
    final int _cursorIndexOfFax = cursor.getColumnIndex("fax");
    final int _cursorIndexOfContactNo1 = cursor.getColumnIndex("contactNo1");
    final int _cursorIndexOfContactNo2 = cursor.getColumnIndex("contactNo2");
    final int _cursorIndexOfSchoolInceptionDate = cursor.getColumnIndex("school_inception_date");
    final int _cursorIndexOfValidUpto = cursor.getColumnIndex("valid_upto");
    final int _cursorIndexOfRemark = cursor.getColumnIndex("remark");
    final int _cursorIndexOfAffiliatedNo = cursor.getColumnIndex("affiliatedNo");
    final int _cursorIndexOfDailyEmailId = cursor.getColumnIndex("dailyEmailId");
    final int _cursorIndexOfRegion = cursor.getColumnIndex("region");
    final int _cursorIndexOfSubRegionCity = cursor.getColumnIndex("subRegionCity");
    final int _cursorIndexOfSubRegionArea = cursor.getColumnIndex("subRegionArea");
    final int _cursorIndexOfCountryId = cursor.getColumnIndex("countryId");
    final int _cursorIndexOfStateId = cursor.getColumnIndex("stateId");
    final int _cursorIndexOfSchoolLat = cursor.getColumnIndex("schoolLat");
    final int _cursorIndexOfSchoolLng = cursor.getColumnIndex("schoolLng");
    final int _cursorIndexOfLocality = cursor.getColumnIndex("locality");
    final int _cursorIndexOfGroupName = cursor.getColumnIndex("groupName");
    // Starts from a fresh model; only columns present in the cursor overwrite its fields.
    final SchoolInfoModel _entity = new SchoolInfoModel();
    // For SELECT scId, schoolName the indexes found are 0 and 1 and all others are -1, so only
    // setScId and setSchoolName run.
    if (_cursorIndexOfScId != -1) {
      final Integer _tmpScId;
      // Integer fields keep SQL NULL as null through the isNull check, which getInt alone would
      // not do.
      if (cursor.isNull(_cursorIndexOfScId)) {
        _tmpScId = null;
      } else {
        _tmpScId = cursor.getInt(_cursorIndexOfScId);
      }
      _entity.setScId(_tmpScId);
    }
    if (_cursorIndexOfStatus != -1) {
      final String _tmpStatus;
      // String fields use getString directly, which already yields null for a NULL value.
      _tmpStatus = cursor.getString(_cursorIndexOfStatus);
      _entity.setStatus(_tmpStatus);
    }
    if (_cursorIndexOfNotes != -1) {
      final String _tmpNotes;
      _tmpNotes = cursor.getString(_cursorIndexOfNotes);
      _entity.setNotes(_tmpNotes);
    }
    if (_cursorIndexOfCreatedBy != -1) {
      final Integer _tmpCreatedBy;
      if (cursor.isNull(_cursorIndexOfCreatedBy)) {
        _tmpCreatedBy = null;
      } else {
        _tmpCreatedBy = cursor.getInt(_cursorIndexOfCreatedBy);
      }
      _entity.setCreatedBy(_tmpCreatedBy);
    }
    if (_cursorIndexOfCreatedDate != -1) {
      final String _tmpCreatedDate;
      _tmpCreatedDate = cursor.getString(_cursorIndexOfCreatedDate);
      _entity.setCreatedDate(_tmpCreatedDate);
    }
    if (_cursorIndexOfUpdatedBy != -1) {
      final Integer _tmpUpdatedBy;
      if (cursor.isNull(_cursorIndexOfUpdatedBy)) {
        _tmpUpdatedBy = null;
      } else {
        _tmpUpdatedBy = cursor.getInt(_cursorIndexOfUpdatedBy);
      }
      _entity.setUpdatedBy(_tmpUpdatedBy);
    }
    if (_cursorIndexOfUpdatedDate != -1) {
      final String _tmpUpdatedDate;
      _tmpUpdatedDate = cursor.getString(_cursorIndexOfUpdatedDate);
      _entity.setUpdatedDate(_tmpUpdatedDate);
    }
    if (_cursorIndexOfSchoolId != -1) {
      final Integer _tmpSchoolId;
      if (cursor.isNull(_cursorIndexOfSchoolId)) {
        _tmpSchoolId = null;
      } else {
        _tmpSchoolId = cursor.getInt(_cursorIndexOfSchoolId);
      }
      _entity.setSchoolId(_tmpSchoolId);
    }
    if (_cursorIndexOfGroupId != -1) {
      final Integer _tmpGroupId;
      if (cursor.isNull(_cursorIndexOfGroupId)) {
        _tmpGroupId = null;
      } else {
        _tmpGroupId = cursor.getInt(_cursorIndexOfGroupId);
      }
      _entity.setGroupId(_tmpGroupId);
    }
    // Present text columns are copied even when they hold NULL, so the field becomes null rather
    // than keeping the constructor's value.
    if (_cursorIndexOfGroupCode != -1) {
      final String _tmpGroupCode;
      _tmpGroupCode = cursor.getString(_cursorIndexOfGroupCode);
      _entity.setGroupCode(_tmpGroupCode);
    }
    if (_cursorIndexOfSchoolPromoter != -1) {
      final String _tmpSchoolPromoter;
      _tmpSchoolPromoter = cursor.getString(_cursorIndexOfSchoolPromoter);
      _entity.setSchoolPromoter(_tmpSchoolPromoter);
    }
    if (_cursorIndexOfSchoolRegno != -1) {
      final String _tmpSchoolRegno;
      _tmpSchoolRegno = cursor.getString(_cursorIndexOfSchoolRegno);
      _entity.setSchoolRegno(_tmpSchoolRegno);
    }
    if (_cursorIndexOfSchoolName != -1) {
      final String _tmpSchoolName;
      _tmpSchoolName = cursor.getString(_cursorIndexOfSchoolName);
      _entity.setSchoolName(_tmpSchoolName);
    }
    if (_cursorIndexOfSchoolLogo != -1) {
      final String _tmpSchoolLogo;
      _tmpSchoolLogo = cursor.getString(_cursorIndexOfSchoolLogo);
      _entity.setSchoolLogo(_tmpSchoolLogo);
    }
    if (_cursorIndexOfSchoolType != -1) {
      final String _tmpSchoolType;
      _tmpSchoolType = cursor.getString(_cursorIndexOfSchoolType);
      _entity.setSchoolType(_tmpSchoolType);
    }
    if (_cursorIndexOfSchoolAddress1 != -1) {
      final String _tmpSchoolAddress1;
      _tmpSchoolAddress1 = cursor.getString(_cursorIndexOfSchoolAddress1);
      _entity.setSchoolAddress1(_tmpSchoolAddress1);
    }
    if (_cursorIndexOfSchoolAddress2 != -1) {
      final String _tmpSchoolAddress2;
      _tmpSchoolAddress2 = cursor.getString(_cursorIndexOfSchoolAddress2);
      _entity.setSchoolAddress2(_tmpSchoolAddress2);
    }
    if (_cursorIndexOfSchoolAddress3 != -1) {
      final String _tmpSchoolAddress3;
      _tmpSchoolAddress3 = cursor.getString(_cursorIndexOfSchoolAddress3);
      _entity.setSchoolAddress3(_tmpSchoolAddress3);
    }
    if (_cursorIndexOfCity != -1) {
      final String _tmpCity;
      _tmpCity = cursor.getString(_cursorIndexOfCity);
      _entity.setCity(_tmpCity);
    }
    if (_cursorIndexOfState != -1) {
      final String _tmpState;
      _tmpState = cursor.getString(_cursorIndexOfState);
      _entity.setState(_tmpState);
    }
    if (_cursorIndexOfCountry != -1) {
      final String _tmpCountry;
      _tmpCountry = cursor.getString(_cursorIndexOfCountry);
      _entity.setCountry(_tmpCountry);
    }
    // pincode is numeric like the id fields, so it gets the isNull check and a stored NULL stays
    // null.
    if (_cursorIndexOfPincode != -1) {
      final Integer _tmpPincode;
      if (cursor.isNull(_cursorIndexOfPincode)) {
        _tmpPincode = null;
      } else {
        _tmpPincode = cursor.getInt(_cursorIndexOfPincode);
      }
      _entity.setPincode(_tmpPincode);
    }
    if (_cursorIndexOfEmailId != -1) {
      final String _tmpEmailId;
      _tmpEmailId = cursor.getString(_cursorIndexOfEmailId);
      _entity.setEmailId(_tmpEmailId);
    }
    if (_cursorIndexOfFax != -1) {
      final String _tmpFax;
      _tmpFax = cursor.getString(_cursorIndexOfFax);
      _entity.setFax(_tmpFax);
    }
    if (_cursorIndexOfContactNo1 != -1) {
      final String _tmpContactNo1;
      _tmpContactNo1 = cursor.getString(_cursorIndexOfContactNo1);
      _entity.setContactNo1(_tmpContactNo1);
    }
    if (_cursorIndexOfContactNo2 != -1) {
      final String _tmpContactNo2;
      _tmpContactNo2 = cursor.getString(_cursorIndexOfContactNo2);
      _entity.setContactNo2(_tmpContactNo2);
    }
    // The underscore-style columns are looked up by their stored names and copied through the
    // underscore-named setters.
    if (_cursorIndexOfSchoolInceptionDate != -1) {
      final String _tmpSchool_inception_date;
      _tmpSchool_inception_date = cursor.getString(_cursorIndexOfSchoolInceptionDate);
      _entity.setSchool_inception_date(_tmpSchool_inception_date);
    }
    if (_cursorIndexOfValidUpto != -1) {
      final String _tmpValid_upto;
      _tmpValid_upto = cursor.getString(_cursorIndexOfValidUpto);
      _entity.setValid_upto(_tmpValid_upto);
    }
    if (_cursorIndexOfRemark != -1) {
      final String _tmpRemark;
      _tmpRemark = cursor.getString(_cursorIndexOfRemark);
      _entity.setRemark(_tmpRemark);
    }
    if (_cursorIndexOfAffiliatedNo != -1) {
      final String _tmpAffiliatedNo;
      _tmpAffiliatedNo = cursor.getString(_cursorIndexOfAffiliatedNo);
      _entity.setAffiliatedNo(_tmpAffiliatedNo);
    }
    if (_cursorIndexOfDailyEmailId != -1) {
      final String _tmpDailyEmailId;
      _tmpDailyEmailId = cursor.getString(_cursorIndexOfDailyEmailId);
      _entity.setDailyEmailId(_tmpDailyEmailId);
    }
    if (_cursorIndexOfRegion != -1) {
      final String _tmpRegion;
      _tmpRegion = cursor.getString(_cursorIndexOfRegion);
      _entity.setRegion(_tmpRegion);
    }
    if (_cursorIndexOfSubRegionCity != -1) {
      final String _tmpSubRegionCity;
      _tmpSubRegionCity = cursor.getString(_cursorIndexOfSubRegionCity);
      _entity.setSubRegionCity(_tmpSubRegionCity);
    }
    if (_cursorIndexOfSubRegionArea != -1) {
      final String _tmpSubRegionArea;
      _tmpSubRegionArea = cursor.getString(_cursorIndexOfSubRegionArea);
      _entity.setSubRegionArea(_tmpSubRegionArea);
    }
    // countryId and stateId are optional like every other column here; a query that selects only
    // names leaves them untouched.
    if (_cursorIndexOfCountryId != -1) {
      final Integer _tmpCountryId;
      if (cursor.isNull(_cursorIndexOfCountryId)) {
        _tmpCountryId = null;
      } else {
        _tmpCountryId = cursor.getInt(_cursorIndexOfCountryId);
      }
      _entity.setCountryId(_tmpCountryId);
    }
    if (_cursorIndexOfStateId != -1) {
      final Integer _tmpStateId;
      if (cursor.isNull(_cursorIndexOfStateId)) {
        _tmpStateId = null;
      } else {
        _tmpStateId = cursor.getInt(_cursorIndexOfStateId);
      }
      _entity.setStateId(_tmpStateId);
    }
    if (_cursorIndexOfSchoolLat != -1) {
      final String _tmpSchoolLat;
      _tmpSchoolLat = cursor.getString(_cursorIndexOfSchoolLat);
      _entity.setSchoolLat(_tmpSchoolLat);
    }
    if (_cursorIndexOfSchoolLng != -1) {
      final String _tmpSchoolLng;
      _tmpSchoolLng = cursor.getString(_cursorIndexOfSchoolLng);
      _entity.setSchoolLng(_tmpSchoolLng);
    }
    if (_cursorIndexOfLocality != -1) {
      final String _tmpLocality;
      _tmpLocality = cursor.getString(_cursorIndexOfLocality);
      _entity.setLocality(_tmpLocality);
    }
    // groupName is the last of the forty checks; a new column needs its own lookup above and its
    // own -1 check here.
    if (_cursorIndexOfGroupName != -1) {
      final String _tmpGroupName;
      _tmpGroupName = cursor.getString(_cursorIndexOfGroupName);
      _entity.setGroupName(_tmpGroupName);
    }
    // A new entity is built for each call, so callers may keep or change it without affecting
    // other rows.
    return _entity;
  }
}
