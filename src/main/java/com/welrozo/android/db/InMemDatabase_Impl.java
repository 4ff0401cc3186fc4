/*
 * Builds the SQLite database behind the app's data access objects: it creates thirteen tables on
 * first open, drops them all when a destructive migration runs, and checks on open that each
 * existing table still has the expected columns, primary keys and indices. Once the open helper
 * has opened the database, the invalidation tracker watches the same thirteen table names so
 * observers learn of writes. Each DAO accessor lazily builds one DAO instance bound to this
 * database and caches it in a volatile field. The table list is repeated in five places: create,
 * drop, validate, invalidation tracking and clearing. A table added or renamed in one of them must
 * be changed in all five.
 */
package com.welrozo.android.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welrozo.android.dao.ClassDetailDao;
import com.welrozo.android.dao.ClassDetailDao_Impl;
import com.welrozo.android.dao.CommunicationMessageDao;
import com.welrozo.android.dao.CommunicationMessageDao_Impl;
import com.welrozo.android.dao.FollowupDao;
import com.welrozo.android.dao.FollowupDao_Impl;
import com.welrozo.android.dao.ParentDownloadClassDetailDao;
import com.welrozo.android.dao.ParentDownloadClassDetailDao_Impl;
import com.welrozo.android.dao.ParentDownloadDetailDao;
import com.welrozo.android.dao.ParentDownloadDetailDao_Impl;
import com.welrozo.android.dao.SchoolInfoDao;
import com.welrozo.android.dao.SchoolInfoDao_Impl;
import com.welrozo.android.dao.SpocSchoolDao;
import com.welrozo.android.dao.SpocSchoolDao_Impl;
import com.welrozo.android.dao.StaffInfoDetailDao;
import com.welrozo.android.dao.StaffInfoDetailDao_Impl;
import com.welrozo.android.dao.StaffInfoModelDao;
import com.welrozo.android.dao.StaffInfoModelDao_Impl;
import com.welrozo.android.dao.TeacherAppSyncReportDao;
import com.welrozo.android.dao.TeacherAppSyncReportDao_Impl;
import com.welrozo.android.dao.TeacherInfoDao;
import com.welrozo.android.dao.TeacherInfoDao_Impl;
import com.welrozo.android.handler.UserDao;
import com.welrozo.android.handler.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class whose DAO getters hand out one shared instance per DAO type and whose
 * open helper owns the schema. The suppressed warnings cover raw or deprecated library calls used
 * throughout the body.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InMemDatabase_Impl extends InMemDatabase {
  // Cached DAO instance, null until userModel() first runs. It is volatile so the unlocked first
  // check in the getter sees a fully built object once another thread has published it inside the
  // synchronized block.
  private volatile UserDao _userDao;

  // Cached DAO for parent download summaries, filled on the first call to
  // parentDownloadDetailDaoModel() and then returned unchanged for the life of this database
  // object.
  private volatile ParentDownloadDetailDao _parentDownloadDetailDao;

  // Cached DAO filled on the first call to staffInfoDetailDao(). Like the other cache fields, it
  // is written only inside the synchronized block of its getter.
  private volatile StaffInfoDetailDao _staffInfoDetailDao;

  // Cached DAO for per-class parent download rows, filled lazily by
  // parentDownloadClassDetailModel().
  private volatile ParentDownloadClassDetailDao _parentDownloadClassDetailDao;

  // Cached DAO for class detail rows, filled lazily by classDetailModel().
  private volatile ClassDetailDao _classDetailDao;

  // Cached DAO filled lazily by teacherAppSyncReportDaoModel().
  private volatile TeacherAppSyncReportDao _teacherAppSyncReportDao;

  // Cached DAO filled lazily by staffInfoModelDaoModel().
  private volatile StaffInfoModelDao _staffInfoModelDao;

  // Cached DAO for communication messages, filled lazily by communicationMessageDao().
  private volatile CommunicationMessageDao _communicationMessageDao;

  // Cached DAO for follow-up rows, filled lazily by followupDao().
  private volatile FollowupDao _followupDao;

  // Cached DAO filled lazily by spocSchoolDao().
  private volatile SpocSchoolDao _spocSchoolDao;

  // Cached DAO for school info rows, filled lazily by schoolInfoDao().
  private volatile SchoolInfoDao _schoolInfoDao;

  // Cached DAO for teacher info rows, filled lazily by teacherInfoDao(). This is the last of the
  // twelve cached DAOs. The thirteenth table has no accessor in this class.
  private volatile TeacherInfoDao _teacherInfoDao;

  // Wraps the schema callbacks in a RoomOpenHelper and asks the configured factory for a
  // SupportSQLiteOpenHelper. The helper is returned unopened, so none of the callbacks below runs
  // until something first asks for a readable or writable database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate declares schema version 1. The two hex strings passed after the delegate are
    // the identity hash and the legacy hash that RoomOpenHelper compares with the value stored in
    // room_master_table when an existing file is opened. The first must equal the string written
    // by createAllTables, or opening a freshly created database would report a schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs once, when the file has no schema yet. Every statement uses IF NOT EXISTS, so
      // repeating it against a database that already has some of these tables leaves those tables
      // untouched.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key id is a plain INTEGER with no AUTOINCREMENT, so inserts must supply it.
        // age is NOT NULL, while the two date columns are nullable integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `name` TEXT, `lastName` TEXT, `age` INTEGER NOT NULL, `createdDate` INTEGER, `updatedDate` INTEGER, PRIMARY KEY(`id`))");
        // The key is AUTOINCREMENT, so SQLite assigns increasing ids and never reuses a deleted
        // one. The two columns named as lists are declared TEXT, so whatever they hold is stored
        // as one text value per row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ParentDownloadDetail` (`parentDownloadDetailId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `totalParent` INTEGER NOT NULL, `parentDownload` INTEGER NOT NULL, `parentsync` INTEGER NOT NULL, `classDetailList` TEXT, `parentDownloadClassDetailList` TEXT)");
        // This unique index duplicates the primary key's uniqueness, but the validation step
        // expects an index with exactly this name and column. Dropping it here without also
        // dropping it from validation makes a freshly created database fail validation.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ParentDownloadDetail_parentDownloadDetailId` ON `ParentDownloadDetail` (`parentDownloadDetailId`)");
        // Besides the auto-assigned key, the integer identifiers classId, divisionId, teacherId,
        // schoolId and boardId are NOT NULL, and every name, phone and email column may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClassDetail` (`classDetailId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `classId` INTEGER NOT NULL, `divisionId` INTEGER NOT NULL, `className` TEXT, `divisionName` TEXT, `boardName` TEXT, `primaryMobileNo` TEXT, `emailId` TEXT, `teacherId` INTEGER NOT NULL, `teacherName` TEXT, `schoolId` INTEGER NOT NULL, `schoolName` TEXT, `boardId` INTEGER NOT NULL)");
        // Same pattern as the other unique indices: validation checks for this exact name, so the
        // two must change together.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ClassDetail_classDetailId` ON `ClassDetail` (`classDetailId`)");
        // Unlike most auto-keyed tables here, this one gets no extra unique index, and validation
        // expects none. Both the message id and the template id are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommunicationMessageModel` (`msg_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `communication_message_id` INTEGER NOT NULL, `title` TEXT, `message` TEXT, `type` TEXT, `communication_medium` TEXT, `communication_message_templates_id` INTEGER NOT NULL, `from_role` TEXT, `to_role` TEXT)");
        // Holds one row per class, student and parent combination. The sync bounds and createdDate
        // are stored as TEXT, not integers, so any ordering on them is textual.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ParentDownloadClassDetail` (`parentDownloadClassDetailId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `classId` INTEGER NOT NULL, `divisionId` INTEGER NOT NULL, `studentId` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `className` TEXT, `divisionName` TEXT, `boardName` TEXT, `parentName` TEXT, `min_last_sync` TEXT, `max_last_sync` TEXT, `studentName` TEXT, `teacherId` INTEGER NOT NULL, `deviceUniqueNumber` TEXT, `schoolName` TEXT, `boardId` INTEGER NOT NULL, `schoolId` INTEGER NOT NULL, `createdDate` TEXT)");
        // A unique index on the auto-assigned key, required by validation under this exact name.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ParentDownloadClassDetail_parentDownloadClassDetailId` ON `ParentDownloadClassDetail` (`parentDownloadClassDetailId`)");
        // A 29-column table whose columns mirror TeacherInfoModel except for its own auto-assigned
        // key and the missing email column. Here serverTeacherId is an ordinary NOT NULL column,
        // not the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StaffInfoModel` (`staffInfoModelId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `teacherId` INTEGER NOT NULL, `syncStatus` TEXT, `schoolId` INTEGER NOT NULL, `gender` TEXT, `firstName` TEXT, `lastName` TEXT, `middleName` TEXT, `dob` TEXT, `aadhar` TEXT, `academicYearId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `address` TEXT, `mobile` TEXT, `religion` TEXT, `caste` TEXT, `bloodGroup` TEXT, `qualification` TEXT, `hasWhatsApp` TEXT, `createdBy` INTEGER NOT NULL, `createdTime` TEXT, `updatedBy` INTEGER NOT NULL, `updatedTime` TEXT, `deviceId` TEXT, `uniqueId` TEXT, `serverTeacherId` INTEGER NOT NULL, `status` TEXT, `roleName` TEXT, `lastSyncDate` TEXT)");
        // A unique index on the auto-assigned key, matched by name in validation.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_StaffInfoModel_staffInfoModelId` ON `StaffInfoModel` (`staffInfoModelId`)");
        // Stores the device and app details per teacher. All date and version fields are TEXT, and
        // the only NOT NULL columns are the key and the three integer ids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TeacherSyncReport` (`teacherSyncReportId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `teacherId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `schoolId` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `androidAppId` TEXT, `deviceUniqueNumber` TEXT, `deviceActivationDate` TEXT, `lastSyncDate` TEXT, `previousSyncDate` TEXT, `appVersionName` TEXT, `appVersionCode` TEXT)");
        // A unique index on the auto-assigned key, matched by name in validation.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TeacherSyncReport_teacherSyncReportId` ON `TeacherSyncReport` (`teacherSyncReportId`)");
        // Uses snake_case column names, unlike most tables here. Validation and any DAO queries
        // must use these spellings exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StaffInformationModel` (`staff_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `teacher_id` INTEGER NOT NULL, `teacher_name` TEXT, `last_sync` TEXT, `div_name` TEXT, `div_id` INTEGER NOT NULL, `mobile_no` TEXT, `email_id` TEXT, `role_id` INTEGER NOT NULL, `role_name` TEXT)");
        // fid is an AUTOINCREMENT key that is not declared NOT NULL, so a null fid on insert makes
        // SQLite assign the next rowid. updated_by is the only NOT NULL column, so an insert
        // without it fails with a constraint error. The date and contact columns are INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `followups` (`fid` INTEGER PRIMARY KEY AUTOINCREMENT, `follow_up_id` INTEGER, `school_id` INTEGER, `follow_up_type` TEXT, `latitude` TEXT, `longitude` TEXT, `owned_by` TEXT, `status` TEXT, `follow_up_person` TEXT, `follow_up_person_role` TEXT, `follow_up_date` INTEGER, `follow_up_contact` INTEGER, `created_date` INTEGER, `updated_by` TEXT NOT NULL, `updated_date` INTEGER)");
        // Every column except the scId key is nullable, including the integer ids such as schoolId
        // and groupId, so rows may lack any of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SchoolInfoModel` (`scId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` TEXT, `notes` TEXT, `createdBy` INTEGER, `createdDate` TEXT, `updatedBy` INTEGER, `updatedDate` TEXT, `schoolId` INTEGER, `groupId` INTEGER, `groupCode` TEXT, `schoolPromoter` TEXT, `schoolRegno` TEXT, `schoolName` TEXT, `schoolLogo` TEXT, `schoolType` TEXT, `schoolAddress1` TEXT, `schoolAddress2` TEXT, `schoolAddress3` TEXT, `city` TEXT, `state` TEXT, `country` TEXT, `pincode` INTEGER, `emailId` TEXT, `fax` TEXT, `contactNo1` TEXT, `contactNo2` TEXT, `school_inception_date` TEXT, `valid_upto` TEXT, `remark` TEXT, `affiliatedNo` TEXT, `dailyEmailId` TEXT, `region` TEXT, `subRegionCity` TEXT, `subRegionArea` TEXT, `countryId` INTEGER, `stateId` INTEGER, `schoolLat` TEXT, `schoolLng` TEXT, `locality` TEXT, `groupName` TEXT)");
        // The key is schoolId, supplied by the caller rather than generated, so inserting a second
        // row with the same schoolId conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SpocSchool` (`groupId` INTEGER NOT NULL, `groupName` TEXT, `groupCode` TEXT, `schoolId` INTEGER NOT NULL, `schoolName` TEXT, `schoolAddress` TEXT, `schoolType` TEXT, `validUpto` TEXT, `schoolSrmName` TEXT, `totalCount` INTEGER NOT NULL, PRIMARY KEY(`schoolId`))");
        // The key is serverTeacherId, not teacherId, so two rows may share a teacherId but not a
        // serverTeacherId. email exists only in this table and not in StaffInfoModel.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TeacherInfoModel` (`teacherId` INTEGER NOT NULL, `syncStatus` TEXT, `schoolId` INTEGER NOT NULL, `gender` TEXT, `firstName` TEXT, `lastName` TEXT, `middleName` TEXT, `dob` TEXT, `aadhar` TEXT, `academicYearId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `address` TEXT, `mobile` TEXT, `religion` TEXT, `caste` TEXT, `bloodGroup` TEXT, `qualification` TEXT, `hasWhatsApp` TEXT, `createdBy` INTEGER NOT NULL, `createdTime` TEXT, `updatedBy` INTEGER NOT NULL, `updatedTime` TEXT, `deviceId` TEXT, `uniqueId` TEXT, `serverTeacherId` INTEGER NOT NULL, `status` TEXT, `roleName` TEXT, `lastSyncDate` TEXT, `email` TEXT, PRIMARY KEY(`serverTeacherId`))");
        // All seventeen columns except the two dates are NOT NULL integers, and the key is
        // supplied by the caller with no AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SchoolUsage` (`schoolRubixUsageId` INTEGER NOT NULL, `schoolId` INTEGER NOT NULL, `weekDays` INTEGER NOT NULL, `weekId` INTEGER NOT NULL, `parentSync` INTEGER NOT NULL, `parentDownload` INTEGER NOT NULL, `totalStudent` INTEGER NOT NULL, `teacherSync` INTEGER NOT NULL, `teacherDownload` INTEGER NOT NULL, `totalStaff` INTEGER NOT NULL, `totalCommunication` INTEGER NOT NULL, `totalDivision` INTEGER NOT NULL, `noOfReferral` INTEGER NOT NULL, `createdBy` INTEGER NOT NULL, `createdDate` TEXT, `updatedBy` INTEGER NOT NULL, `updatedDate` TEXT, PRIMARY KEY(`schoolRubixUsageId`))");
        // room_master_table is the single-row table RoomOpenHelper reads to compare the stored
        // schema hash when the database is next opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id is the row's primary key, so INSERT OR REPLACE overwrites any earlier row
        // rather than adding one. The stored string must match the first hash given to
        // RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '414e239d69f2a06f02608e285b7f8ab2')");
      }

      // RoomOpenHelper calls this for a destructive migration before it calls createAllTables
      // again. All thirteen data tables are dropped, so their rows are lost, but room_master_table
      // is left in place and its row is replaced on recreation.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `ParentDownloadDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `ClassDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `CommunicationMessageModel`");
        _db.execSQL("DROP TABLE IF EXISTS `ParentDownloadClassDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `StaffInfoModel`");
        _db.execSQL("DROP TABLE IF EXISTS `TeacherSyncReport`");
        _db.execSQL("DROP TABLE IF EXISTS `StaffInformationModel`");
        _db.execSQL("DROP TABLE IF EXISTS `followups`");
        _db.execSQL("DROP TABLE IF EXISTS `SchoolInfoModel`");
        _db.execSQL("DROP TABLE IF EXISTS `SpocSchool`");
        _db.execSQL("DROP TABLE IF EXISTS `TeacherInfoModel`");
        _db.execSQL("DROP TABLE IF EXISTS `SchoolUsage`");
        // mCallbacks is the list of callbacks registered on the RoomDatabase builder and may be
        // null when none were added. Each one hears about the destructive migration after the
        // tables are already gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a brand-new database. It only forwards to the registered
      // callbacks, in list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The null check covers a database built without callbacks. Iterating by index with a
        // cached size avoids creating an iterator on each open.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the database is opened, after creation or migration and after validation
      // has passed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised and before callbacks run, since
        // both may issue queries through this database object.
        mDatabase = _db;
        // Sets up the triggers and bookkeeping the InvalidationTracker uses on this connection.
        // Without this call, observers of these tables would not be notified of changes.
        internalInitInvalidationTracker(_db);
        // Registered callbacks see the database only after tracking is ready, so writes they make
        // are tracked.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes sync triggers belonging to full-text search tables before any migration runs. This
      // schema declares no such tables, so the call is there to keep migrations from tripping over
      // leftover triggers.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after a migration, because there are no full-text search triggers
      // to recreate.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table and compares it with what TableInfo.read finds in
      // the file. It returns at the first mismatch, so a report names only one table even when
      // several differ, and later tables are not checked. The order of checks follows the order of
      // creation.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // The map capacity is the column count: six columns for User. The map is keyed by column
        // name, so put order does not matter to the comparison.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(6);
        // The Column arguments are the name, the declared type, the NOT NULL flag, the position in
        // the primary key (0 means not part of the key), the default value, and where the
        // definition came from. For id the values are INTEGER, true and 1, which means the first
        // and only key column.
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets still take part in the comparison: a foreign key or index added to the live
        // table without a matching entry here causes a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        // User declares no index, so any index found on the live User table makes the comparison
        // fail.
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        // The expected description is assembled from the column map and the empty foreign key and
        // index sets built above.
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the table's live columns, keys and indices from the open file. A missing table
        // reads back with no columns, which cannot equal the expected description.
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        // The comparison is by column name, type affinity, nullability and key position, plus the
        // foreign key and index sets. A difference in any one of them triggers the failure branch.
        if (! _infoUser.equals(_existingUser)) {
          // The failure result carries the table name, the entity class and both descriptions.
          // RoomOpenHelper turns an invalid result into an error when the database opens, so a
          // mismatch stops the app from using this file.
          return new RoomOpenHelper.ValidationResult(false, "User(com.welrozo.android.entity.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Six columns. The key column has key position 1 and the three counters are NOT NULL, as
        // in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsParentDownloadDetail = new HashMap<String, TableInfo.Column>(6);
        _columnsParentDownloadDetail.put("parentDownloadDetailId", new TableInfo.Column("parentDownloadDetailId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadDetail.put("totalParent", new TableInfo.Column("totalParent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadDetail.put("parentDownload", new TableInfo.Column("parentDownload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadDetail.put("parentsync", new TableInfo.Column("parentsync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadDetail.put("classDetailList", new TableInfo.Column("classDetailList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadDetail.put("parentDownloadClassDetailList", new TableInfo.Column("parentDownloadClassDetailList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParentDownloadDetail = new HashSet<TableInfo.ForeignKey>(0);
        // A capacity of 1 matches the single unique index declared for this table.
        final HashSet<TableInfo.Index> _indicesParentDownloadDetail = new HashSet<TableInfo.Index>(1);
        // The index arguments are the name, the unique flag and the column list. The name must
        // match the CREATE INDEX statement exactly, because indices are compared by name.
        _indicesParentDownloadDetail.add(new TableInfo.Index("index_ParentDownloadDetail_parentDownloadDetailId", true, Arrays.asList("parentDownloadDetailId")));
        final TableInfo _infoParentDownloadDetail = new TableInfo("ParentDownloadDetail", _columnsParentDownloadDetail, _foreignKeysParentDownloadDetail, _indicesParentDownloadDetail);
        // From here each table follows the same read, compare and early-return pattern as User.
        final TableInfo _existingParentDownloadDetail = TableInfo.read(_db, "ParentDownloadDetail");
        if (! _infoParentDownloadDetail.equals(_existingParentDownloadDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "ParentDownloadDetail(com.welrozo.android.entity.ParentDownloadDetail).\n"
                  + " Expected:\n" + _infoParentDownloadDetail + "\n"
                  + " Found:\n" + _existingParentDownloadDetail);
        }
        // Thirteen columns. Only classDetailId has a non-zero key position.
        final HashMap<String, TableInfo.Column> _columnsClassDetail = new HashMap<String, TableInfo.Column>(13);
        _columnsClassDetail.put("classDetailId", new TableInfo.Column("classDetailId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassDetail.put("classId", new TableInfo.Column("classId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassDetail.put("divisionId", new TableInfo.Column("divisionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassDetail.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassDetail.put("divisionName", new TableInfo.Column("divisionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassDetail.put("boardName", new TableInfo.Column("boardName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassDetail.put("primaryMobileNo", new TableInfo.Column("primaryMobileNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassDetail.put("emailId", new TableInfo.Column("emailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassDetail.put("teacherId", new TableInfo.Column("teacherId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassDetail.put("teacherName", new TableInfo.Column("teacherName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassDetail.put("schoolId", new TableInfo.Column("schoolId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassDetail.put("schoolName", new TableInfo.Column("schoolName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassDetail.put("boardId", new TableInfo.Column("boardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassDetail = new HashSet<TableInfo.Index>(1);
        // The expected unique index on the key column, named as in the CREATE INDEX statement.
        _indicesClassDetail.add(new TableInfo.Index("index_ClassDetail_classDetailId", true, Arrays.asList("classDetailId")));
        final TableInfo _infoClassDetail = new TableInfo("ClassDetail", _columnsClassDetail, _foreignKeysClassDetail, _indicesClassDetail);
        final TableInfo _existingClassDetail = TableInfo.read(_db, "ClassDetail");
        if (! _infoClassDetail.equals(_existingClassDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "ClassDetail(com.welrozo.android.entity.ClassDetail).\n"
                  + " Expected:\n" + _infoClassDetail + "\n"
                  + " Found:\n" + _existingClassDetail);
        }
        // Nine columns, with no index set entries, matching the CREATE statement that adds no
        // index for this table.
        final HashMap<String, TableInfo.Column> _columnsCommunicationMessageModel = new HashMap<String, TableInfo.Column>(9);
        _columnsCommunicationMessageModel.put("msg_id", new TableInfo.Column("msg_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunicationMessageModel.put("communication_message_id", new TableInfo.Column("communication_message_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunicationMessageModel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunicationMessageModel.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunicationMessageModel.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunicationMessageModel.put("communication_medium", new TableInfo.Column("communication_medium", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunicationMessageModel.put("communication_message_templates_id", new TableInfo.Column("communication_message_templates_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunicationMessageModel.put("from_role", new TableInfo.Column("from_role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunicationMessageModel.put("to_role", new TableInfo.Column("to_role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunicationMessageModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunicationMessageModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunicationMessageModel = new TableInfo("CommunicationMessageModel", _columnsCommunicationMessageModel, _foreignKeysCommunicationMessageModel, _indicesCommunicationMessageModel);
        final TableInfo _existingCommunicationMessageModel = TableInfo.read(_db, "CommunicationMessageModel");
        if (! _infoCommunicationMessageModel.equals(_existingCommunicationMessageModel)) {
          // The entity class in this message sits in a different package from most others, which
          // helps locate the right model when the report appears.
          return new RoomOpenHelper.ValidationResult(false, "CommunicationMessageModel(com.welrozo.android.model.template.CommunicationMessageModel).\n"
                  + " Expected:\n" + _infoCommunicationMessageModel + "\n"
                  + " Found:\n" + _existingCommunicationMessageModel);
        }
        // Eighteen columns, more than any table above it, with five NOT NULL integer ids besides
        // the key and boardId.
        final HashMap<String, TableInfo.Column> _columnsParentDownloadClassDetail = new HashMap<String, TableInfo.Column>(18);
        _columnsParentDownloadClassDetail.put("parentDownloadClassDetailId", new TableInfo.Column("parentDownloadClassDetailId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadClassDetail.put("classId", new TableInfo.Column("classId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadClassDetail.put("divisionId", new TableInfo.Column("divisionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadClassDetail.put("studentId", new TableInfo.Column("studentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadClassDetail.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadClassDetail.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadClassDetail.put("divisionName", new TableInfo.Column("divisionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadClassDetail.put("boardName", new TableInfo.Column("boardName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadClassDetail.put("parentName", new TableInfo.Column("parentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadClassDetail.put("min_last_sync", new TableInfo.Column("min_last_sync", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadClassDetail.put("max_last_sync", new TableInfo.Column("max_last_sync", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadClassDetail.put("studentName", new TableInfo.Column("studentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadClassDetail.put("teacherId", new TableInfo.Column("teacherId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadClassDetail.put("deviceUniqueNumber", new TableInfo.Column("deviceUniqueNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadClassDetail.put("schoolName", new TableInfo.Column("schoolName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadClassDetail.put("boardId", new TableInfo.Column("boardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadClassDetail.put("schoolId", new TableInfo.Column("schoolId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentDownloadClassDetail.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParentDownloadClassDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParentDownloadClassDetail = new HashSet<TableInfo.Index>(1);
        // The expected unique index on the auto-assigned key.
        _indicesParentDownloadClassDetail.add(new TableInfo.Index("index_ParentDownloadClassDetail_parentDownloadClassDetailId", true, Arrays.asList("parentDownloadClassDetailId")));
        final TableInfo _infoParentDownloadClassDetail = new TableInfo("ParentDownloadClassDetail", _columnsParentDownloadClassDetail, _foreignKeysParentDownloadClassDetail, _indicesParentDownloadClassDetail);
        final TableInfo _existingParentDownloadClassDetail = TableInfo.read(_db, "ParentDownloadClassDetail");
        if (! _infoParentDownloadClassDetail.equals(_existingParentDownloadClassDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "ParentDownloadClassDetail(com.welrozo.android.entity.ParentDownloadClassDetail).\n"
                  + " Expected:\n" + _infoParentDownloadClassDetail + "\n"
                  + " Found:\n" + _existingParentDownloadClassDetail);
        }
        // Twenty-nine entries, matching the column count of the CREATE statement. A column added
        // to the model must appear both here and there.
        final HashMap<String, TableInfo.Column> _columnsStaffInfoModel = new HashMap<String, TableInfo.Column>(29);
        _columnsStaffInfoModel.put("staffInfoModelId", new TableInfo.Column("staffInfoModelId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("teacherId", new TableInfo.Column("teacherId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("schoolId", new TableInfo.Column("schoolId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("dob", new TableInfo.Column("dob", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("aadhar", new TableInfo.Column("aadhar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("academicYearId", new TableInfo.Column("academicYearId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("religion", new TableInfo.Column("religion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("caste", new TableInfo.Column("caste", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("bloodGroup", new TableInfo.Column("bloodGroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("qualification", new TableInfo.Column("qualification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("hasWhatsApp", new TableInfo.Column("hasWhatsApp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("updatedBy", new TableInfo.Column("updatedBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("updatedTime", new TableInfo.Column("updatedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // In this table serverTeacherId has key position 0, which means it is an ordinary column,
        // unlike in TeacherInfoModel.
        _columnsStaffInfoModel.put("serverTeacherId", new TableInfo.Column("serverTeacherId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("roleName", new TableInfo.Column("roleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInfoModel.put("lastSyncDate", new TableInfo.Column("lastSyncDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaffInfoModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStaffInfoModel = new HashSet<TableInfo.Index>(1);
        // The expected unique index on staffInfoModelId.
        _indicesStaffInfoModel.add(new TableInfo.Index("index_StaffInfoModel_staffInfoModelId", true, Arrays.asList("staffInfoModelId")));
        final TableInfo _infoStaffInfoModel = new TableInfo("StaffInfoModel", _columnsStaffInfoModel, _foreignKeysStaffInfoModel, _indicesStaffInfoModel);
        final TableInfo _existingStaffInfoModel = TableInfo.read(_db, "StaffInfoModel");
        if (! _infoStaffInfoModel.equals(_existingStaffInfoModel)) {
          return new RoomOpenHelper.ValidationResult(false, "StaffInfoModel(com.welrozo.android.entity.StaffInfoModel).\n"
                  + " Expected:\n" + _infoStaffInfoModel + "\n"
                  + " Found:\n" + _existingStaffInfoModel);
        }
        // Thirteen columns, where only the four integer columns, including the key, are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTeacherSyncReport = new HashMap<String, TableInfo.Column>(13);
        _columnsTeacherSyncReport.put("teacherSyncReportId", new TableInfo.Column("teacherSyncReportId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherSyncReport.put("teacherId", new TableInfo.Column("teacherId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherSyncReport.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherSyncReport.put("schoolId", new TableInfo.Column("schoolId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherSyncReport.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherSyncReport.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherSyncReport.put("androidAppId", new TableInfo.Column("androidAppId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherSyncReport.put("deviceUniqueNumber", new TableInfo.Column("deviceUniqueNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherSyncReport.put("deviceActivationDate", new TableInfo.Column("deviceActivationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherSyncReport.put("lastSyncDate", new TableInfo.Column("lastSyncDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherSyncReport.put("previousSyncDate", new TableInfo.Column("previousSyncDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherSyncReport.put("appVersionName", new TableInfo.Column("appVersionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherSyncReport.put("appVersionCode", new TableInfo.Column("appVersionCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeacherSyncReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeacherSyncReport = new HashSet<TableInfo.Index>(1);
        // The expected unique index on the report key.
        _indicesTeacherSyncReport.add(new TableInfo.Index("index_TeacherSyncReport_teacherSyncReportId", true, Arrays.asList("teacherSyncReportId")));
        final TableInfo _infoTeacherSyncReport = new TableInfo("TeacherSyncReport", _columnsTeacherSyncReport, _foreignKeysTeacherSyncReport, _indicesTeacherSyncReport);
        final TableInfo _existingTeacherSyncReport = TableInfo.read(_db, "TeacherSyncReport");
        if (! _infoTeacherSyncReport.equals(_existingTeacherSyncReport)) {
          return new RoomOpenHelper.ValidationResult(false, "TeacherSyncReport(com.welrozo.android.entity.TeacherSyncReport).\n"
                  + " Expected:\n" + _infoTeacherSyncReport + "\n"
                  + " Found:\n" + _existingTeacherSyncReport);
        }
        // Ten columns, keyed by the snake_case name staff_id, exactly as spelled in the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsStaffInformationModel = new HashMap<String, TableInfo.Column>(10);
        _columnsStaffInformationModel.put("staff_id", new TableInfo.Column("staff_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInformationModel.put("teacher_id", new TableInfo.Column("teacher_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInformationModel.put("teacher_name", new TableInfo.Column("teacher_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInformationModel.put("last_sync", new TableInfo.Column("last_sync", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInformationModel.put("div_name", new TableInfo.Column("div_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInformationModel.put("div_id", new TableInfo.Column("div_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInformationModel.put("mobile_no", new TableInfo.Column("mobile_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInformationModel.put("email_id", new TableInfo.Column("email_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInformationModel.put("role_id", new TableInfo.Column("role_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffInformationModel.put("role_name", new TableInfo.Column("role_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaffInformationModel = new HashSet<TableInfo.ForeignKey>(0);
        // No index is expected, matching the CREATE statement.
        final HashSet<TableInfo.Index> _indicesStaffInformationModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStaffInformationModel = new TableInfo("StaffInformationModel", _columnsStaffInformationModel, _foreignKeysStaffInformationModel, _indicesStaffInformationModel);
        final TableInfo _existingStaffInformationModel = TableInfo.read(_db, "StaffInformationModel");
        if (! _infoStaffInformationModel.equals(_existingStaffInformationModel)) {
          return new RoomOpenHelper.ValidationResult(false, "StaffInformationModel(com.welrozo.android.model.StaffInformationModel).\n"
                  + " Expected:\n" + _infoStaffInformationModel + "\n"
                  + " Found:\n" + _existingStaffInformationModel);
        }
        // Fifteen columns for the follow-ups table, whose table name is lower-case and plural
        // unlike the other tables.
        final HashMap<String, TableInfo.Column> _columnsFollowups = new HashMap<String, TableInfo.Column>(15);
        // fid has key position 1 but its NOT NULL flag is false, which matches the CREATE
        // statement that declares the AUTOINCREMENT key without NOT NULL.
        _columnsFollowups.put("fid", new TableInfo.Column("fid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("follow_up_id", new TableInfo.Column("follow_up_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("school_id", new TableInfo.Column("school_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("follow_up_type", new TableInfo.Column("follow_up_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("owned_by", new TableInfo.Column("owned_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("follow_up_person", new TableInfo.Column("follow_up_person", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("follow_up_person_role", new TableInfo.Column("follow_up_person_role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("follow_up_date", new TableInfo.Column("follow_up_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("follow_up_contact", new TableInfo.Column("follow_up_contact", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("created_date", new TableInfo.Column("created_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // updated_by is the only column here whose NOT NULL flag is true.
        _columnsFollowups.put("updated_by", new TableInfo.Column("updated_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("updated_date", new TableInfo.Column("updated_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFollowups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFollowups = new HashSet<TableInfo.Index>(0);
        // The table is looked up by the lower-case name followups, while the entity class named in
        // the message is Followup.
        final TableInfo _infoFollowups = new TableInfo("followups", _columnsFollowups, _foreignKeysFollowups, _indicesFollowups);
        final TableInfo _existingFollowups = TableInfo.read(_db, "followups");
        if (! _infoFollowups.equals(_existingFollowups)) {
          return new RoomOpenHelper.ValidationResult(false, "followups(com.welrozo.android.entity.Followup).\n"
                  + " Expected:\n" + _infoFollowups + "\n"
                  + " Found:\n" + _existingFollowups);
        }
        // A capacity of 40 matches the forty columns of SchoolInfoModel, the widest table in this
        // schema.
        final HashMap<String, TableInfo.Column> _columnsSchoolInfoModel = new HashMap<String, TableInfo.Column>(40);
        _columnsSchoolInfoModel.put("scId", new TableInfo.Column("scId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // createdBy and updatedBy are nullable here, while the same-named columns in
        // StaffInfoModel, TeacherInfoModel and SchoolUsage are NOT NULL.
        _columnsSchoolInfoModel.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("updatedBy", new TableInfo.Column("updatedBy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("schoolId", new TableInfo.Column("schoolId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("groupCode", new TableInfo.Column("groupCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("schoolPromoter", new TableInfo.Column("schoolPromoter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("schoolRegno", new TableInfo.Column("schoolRegno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("schoolName", new TableInfo.Column("schoolName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("schoolLogo", new TableInfo.Column("schoolLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("schoolType", new TableInfo.Column("schoolType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("schoolAddress1", new TableInfo.Column("schoolAddress1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("schoolAddress2", new TableInfo.Column("schoolAddress2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("schoolAddress3", new TableInfo.Column("schoolAddress3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // pincode is stored as INTEGER, so a value with leading zeros would not keep them.
        _columnsSchoolInfoModel.put("pincode", new TableInfo.Column("pincode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("emailId", new TableInfo.Column("emailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("fax", new TableInfo.Column("fax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("contactNo1", new TableInfo.Column("contactNo1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("contactNo2", new TableInfo.Column("contactNo2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("school_inception_date", new TableInfo.Column("school_inception_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("valid_upto", new TableInfo.Column("valid_upto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("affiliatedNo", new TableInfo.Column("affiliatedNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("dailyEmailId", new TableInfo.Column("dailyEmailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("subRegionCity", new TableInfo.Column("subRegionCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("subRegionArea", new TableInfo.Column("subRegionArea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("stateId", new TableInfo.Column("stateId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("schoolLat", new TableInfo.Column("schoolLat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("schoolLng", new TableInfo.Column("schoolLng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("locality", new TableInfo.Column("locality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolInfoModel.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchoolInfoModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchoolInfoModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchoolInfoModel = new TableInfo("SchoolInfoModel", _columnsSchoolInfoModel, _foreignKeysSchoolInfoModel, _indicesSchoolInfoModel);
        final TableInfo _existingSchoolInfoModel = TableInfo.read(_db, "SchoolInfoModel");
        if (! _infoSchoolInfoModel.equals(_existingSchoolInfoModel)) {
          return new RoomOpenHelper.ValidationResult(false, "SchoolInfoModel(com.welrozo.android.model.SchoolInfoModel).\n"
                  + " Expected:\n" + _infoSchoolInfoModel + "\n"
                  + " Found:\n" + _existingSchoolInfoModel);
        }
        // Ten columns. The key column is listed fourth, which is harmless, because position in the
        // primary key is given by the key position argument and not by order.
        final HashMap<String, TableInfo.Column> _columnsSpocSchool = new HashMap<String, TableInfo.Column>(10);
        _columnsSpocSchool.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpocSchool.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpocSchool.put("groupCode", new TableInfo.Column("groupCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // schoolId has key position 1, making it the whole primary key. groupId is NOT NULL but
        // not part of the key.
        _columnsSpocSchool.put("schoolId", new TableInfo.Column("schoolId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpocSchool.put("schoolName", new TableInfo.Column("schoolName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpocSchool.put("schoolAddress", new TableInfo.Column("schoolAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpocSchool.put("schoolType", new TableInfo.Column("schoolType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpocSchool.put("validUpto", new TableInfo.Column("validUpto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpocSchool.put("schoolSrmName", new TableInfo.Column("schoolSrmName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpocSchool.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpocSchool = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpocSchool = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpocSchool = new TableInfo("SpocSchool", _columnsSpocSchool, _foreignKeysSpocSchool, _indicesSpocSchool);
        final TableInfo _existingSpocSchool = TableInfo.read(_db, "SpocSchool");
        if (! _infoSpocSchool.equals(_existingSpocSchool)) {
          return new RoomOpenHelper.ValidationResult(false, "SpocSchool(com.welrozo.android.model.SpocSchool).\n"
                  + " Expected:\n" + _infoSpocSchool + "\n"
                  + " Found:\n" + _existingSpocSchool);
        }
        // Twenty-nine columns, the same count as StaffInfoModel. Here email replaces the
        // auto-assigned id column.
        final HashMap<String, TableInfo.Column> _columnsTeacherInfoModel = new HashMap<String, TableInfo.Column>(29);
        // teacherId is NOT NULL with key position 0, so it is not unique by itself in this table.
        _columnsTeacherInfoModel.put("teacherId", new TableInfo.Column("teacherId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("schoolId", new TableInfo.Column("schoolId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("dob", new TableInfo.Column("dob", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("aadhar", new TableInfo.Column("aadhar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("academicYearId", new TableInfo.Column("academicYearId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("religion", new TableInfo.Column("religion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("caste", new TableInfo.Column("caste", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("bloodGroup", new TableInfo.Column("bloodGroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("qualification", new TableInfo.Column("qualification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("hasWhatsApp", new TableInfo.Column("hasWhatsApp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("updatedBy", new TableInfo.Column("updatedBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("updatedTime", new TableInfo.Column("updatedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // serverTeacherId has key position 1, matching PRIMARY KEY(serverTeacherId) in the CREATE
        // statement.
        _columnsTeacherInfoModel.put("serverTeacherId", new TableInfo.Column("serverTeacherId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("roleName", new TableInfo.Column("roleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("lastSyncDate", new TableInfo.Column("lastSyncDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeacherInfoModel.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeacherInfoModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeacherInfoModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeacherInfoModel = new TableInfo("TeacherInfoModel", _columnsTeacherInfoModel, _foreignKeysTeacherInfoModel, _indicesTeacherInfoModel);
        final TableInfo _existingTeacherInfoModel = TableInfo.read(_db, "TeacherInfoModel");
        if (! _infoTeacherInfoModel.equals(_existingTeacherInfoModel)) {
          return new RoomOpenHelper.ValidationResult(false, "TeacherInfoModel(com.welrozo.android.model.forms.TeacherInfoModel).\n"
                  + " Expected:\n" + _infoTeacherInfoModel + "\n"
                  + " Found:\n" + _existingTeacherInfoModel);
        }
        // Seventeen columns. Every integer column is NOT NULL and only the two date columns are
        // TEXT and nullable.
        final HashMap<String, TableInfo.Column> _columnsSchoolUsage = new HashMap<String, TableInfo.Column>(17);
        // The caller-supplied key has key position 1, with no AUTOINCREMENT behind it.
        _columnsSchoolUsage.put("schoolRubixUsageId", new TableInfo.Column("schoolRubixUsageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolUsage.put("schoolId", new TableInfo.Column("schoolId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolUsage.put("weekDays", new TableInfo.Column("weekDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolUsage.put("weekId", new TableInfo.Column("weekId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolUsage.put("parentSync", new TableInfo.Column("parentSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolUsage.put("parentDownload", new TableInfo.Column("parentDownload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolUsage.put("totalStudent", new TableInfo.Column("totalStudent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolUsage.put("teacherSync", new TableInfo.Column("teacherSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolUsage.put("teacherDownload", new TableInfo.Column("teacherDownload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolUsage.put("totalStaff", new TableInfo.Column("totalStaff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolUsage.put("totalCommunication", new TableInfo.Column("totalCommunication", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolUsage.put("totalDivision", new TableInfo.Column("totalDivision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolUsage.put("noOfReferral", new TableInfo.Column("noOfReferral", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolUsage.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolUsage.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolUsage.put("updatedBy", new TableInfo.Column("updatedBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolUsage.put("updatedDate", new TableInfo.Column("updatedDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchoolUsage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchoolUsage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchoolUsage = new TableInfo("SchoolUsage", _columnsSchoolUsage, _foreignKeysSchoolUsage, _indicesSchoolUsage);
        final TableInfo _existingSchoolUsage = TableInfo.read(_db, "SchoolUsage");
        if (! _infoSchoolUsage.equals(_existingSchoolUsage)) {
          return new RoomOpenHelper.ValidationResult(false, "SchoolUsage(com.welrozo.android.model.SchoolUsage).\n"
                  + " Expected:\n" + _infoSchoolUsage + "\n"
                  + " Found:\n" + _existingSchoolUsage);
        }
        // This is reached only when all thirteen tables matched. The null message signals a valid
        // schema to RoomOpenHelper.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "414e239d69f2a06f02608e285b7f8ab2", "61223c93d4480fdfba89835632ac8832");
    // The file name is taken from the Room configuration. SupportSQLiteOpenHelper treats a null
    // name as a database held only in memory. The RoomOpenHelper built above is installed as the
    // callback, so opening the helper drives creation, migration, validation and onOpen.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation can be
    // swapped without changing the schema code here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose changes are reported to observers, such as queries that return
  // observable results.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables are mapped, which is consistent with a schema that has no full-text search
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // The view map is empty because the schema declares no views.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names passed here must match the created table names, including the lower-case
    // followups. A table left out would change without notifying anyone watching it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","ParentDownloadDetail","ClassDetail","CommunicationMessageModel","ParentDownloadClassDetail","StaffInfoModel","TeacherSyncReport","StaffInformationModel","followups","SchoolInfoModel","SpocSchool","TeacherInfoModel","SchoolUsage");
  }

  // Deletes every row from every data table but keeps the tables, their indices and
  // room_master_table. Because all the deletes share one transaction, a failure part-way rolls
  // them all back.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since deleting from thirteen tables and then vacuuming
    // can take long enough to block the UI.
    super.assertNotMainThread();
    // Getting the writable database opens it first if needed, which can trigger creation or
    // migration before any delete runs.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the RoomDatabase wrapper rather than the raw connection, so
      // the library's own bookkeeping around writes, including invalidation, takes part.
      super.beginTransaction();
      // None of the tables declares a foreign key, so the order of these deletes has no effect on
      // the result.
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `ParentDownloadDetail`");
      _db.execSQL("DELETE FROM `ClassDetail`");
      _db.execSQL("DELETE FROM `CommunicationMessageModel`");
      _db.execSQL("DELETE FROM `ParentDownloadClassDetail`");
      _db.execSQL("DELETE FROM `StaffInfoModel`");
      _db.execSQL("DELETE FROM `TeacherSyncReport`");
      _db.execSQL("DELETE FROM `StaffInformationModel`");
      _db.execSQL("DELETE FROM `followups`");
      _db.execSQL("DELETE FROM `SchoolInfoModel`");
      _db.execSQL("DELETE FROM `SpocSchool`");
      _db.execSQL("DELETE FROM `TeacherInfoModel`");
      // The AUTOINCREMENT counters are not reset by DELETE, so ids assigned later continue from
      // the highest ever used in those tables.
      _db.execSQL("DELETE FROM `SchoolUsage`");
      // Marking success is the last step inside try. If any delete throws, the transaction is
      // never marked and endTransaction rolls it back.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failure, which keeps the connection from being left
      // inside an open transaction.
      super.endTransaction();
      // A full write-ahead-log checkpoint copies logged pages into the main file. The returned
      // cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction
      // started by the caller is still open. Otherwise the space is not reclaimed on this call.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file to give back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns the single UserDao for this database, building it on first use. Later calls return the
  // same instance, so any state the DAO holds is shared by every caller.
  @Override
  public UserDao userModel() {
    // Fast path without locking. The volatile read ensures a non-null value here is a fully
    // constructed DAO.
    if (_userDao != null) {
      return _userDao;
    } else {
      // The lock is this database object, shared by all twelve getters, so two threads building
      // different DAOs at the same moment wait for each other briefly.
      synchronized(this) {
        // Rechecking inside the lock stops a second thread that passed the first check at the same
        // time from building a second instance.
        if(_userDao == null) {
          // The DAO gets this database object, through which it reaches the open helper and
          // transactions.
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Same double-checked lazy creation as userModel(), for the parent download summary DAO.
  @Override
  public ParentDownloadDetailDao parentDownloadDetailDaoModel() {
    // The unlocked check covers every call after the first.
    if (_parentDownloadDetailDao != null) {
      return _parentDownloadDetailDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so that only one instance is ever stored.
        if(_parentDownloadDetailDao == null) {
          _parentDownloadDetailDao = new ParentDownloadDetailDao_Impl(this);
        }
        return _parentDownloadDetailDao;
      }
    }
  }

  // Lazily builds and caches the staff info detail DAO, using the same lock and volatile field
  // pattern as the other getters.
  @Override
  public StaffInfoDetailDao staffInfoDetailDao() {
    if (_staffInfoDetailDao != null) {
      return _staffInfoDetailDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock, so concurrent first calls still yield one instance.
        if(_staffInfoDetailDao == null) {
          _staffInfoDetailDao = new StaffInfoDetailDao_Impl(this);
        }
        return _staffInfoDetailDao;
      }
    }
  }

  // Lazily builds and caches the DAO for per-class parent download rows.
  @Override
  public ParentDownloadClassDetailDao parentDownloadClassDetailModel() {
    if (_parentDownloadClassDetailDao != null) {
      return _parentDownloadClassDetailDao;
    } else {
      synchronized(this) {
        // The second null check under the lock keeps this instance single.
        if(_parentDownloadClassDetailDao == null) {
          _parentDownloadClassDetailDao = new ParentDownloadClassDetailDao_Impl(this);
        }
        return _parentDownloadClassDetailDao;
      }
    }
  }

  // Lazily builds and caches the class detail DAO.
  @Override
  public ClassDetailDao classDetailModel() {
    if (_classDetailDao != null) {
      return _classDetailDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock before construction.
        if(_classDetailDao == null) {
          _classDetailDao = new ClassDetailDao_Impl(this);
        }
        return _classDetailDao;
      }
    }
  }

  // Lazily builds and caches the teacher app sync report DAO. The getter name does not match the
  // TeacherSyncReport table name, so look for it by this method name.
  @Override
  public TeacherAppSyncReportDao teacherAppSyncReportDaoModel() {
    if (_teacherAppSyncReportDao != null) {
      return _teacherAppSyncReportDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock before construction.
        if(_teacherAppSyncReportDao == null) {
          _teacherAppSyncReportDao = new TeacherAppSyncReportDao_Impl(this);
        }
        return _teacherAppSyncReportDao;
      }
    }
  }

  // Lazily builds and caches the staff info model DAO.
  @Override
  public StaffInfoModelDao staffInfoModelDaoModel() {
    if (_staffInfoModelDao != null) {
      return _staffInfoModelDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock before construction.
        if(_staffInfoModelDao == null) {
          _staffInfoModelDao = new StaffInfoModelDao_Impl(this);
        }
        return _staffInfoModelDao;
      }
    }
  }

  // Lazily builds and caches the communication message DAO.
  @Override
  public CommunicationMessageDao communicationMessageDao() {
    if (_communicationMessageDao != null) {
      return _communicationMessageDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock before construction.
        if(_communicationMessageDao == null) {
          _communicationMessageDao = new CommunicationMessageDao_Impl(this);
        }
        return _communicationMessageDao;
      }
    }
  }

  // Lazily builds and caches the follow-up DAO.
  @Override
  public FollowupDao followupDao() {
    if (_followupDao != null) {
      return _followupDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock before construction.
        if(_followupDao == null) {
          _followupDao = new FollowupDao_Impl(this);
        }
        return _followupDao;
      }
    }
  }

  // Lazily builds and caches the DAO for the SpocSchool table, whose rows are keyed by schoolId.
  @Override
  public SpocSchoolDao spocSchoolDao() {
    if (_spocSchoolDao != null) {
      return _spocSchoolDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock before construction.
        if(_spocSchoolDao == null) {
          _spocSchoolDao = new SpocSchoolDao_Impl(this);
        }
        return _spocSchoolDao;
      }
    }
  }

  // Lazily builds and caches the school info DAO.
  @Override
  public SchoolInfoDao schoolInfoDao() {
    if (_schoolInfoDao != null) {
      return _schoolInfoDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock before construction.
        if(_schoolInfoDao == null) {
          _schoolInfoDao = new SchoolInfoDao_Impl(this);
        }
        return _schoolInfoDao;
      }
    }
  }

  // Lazily builds and caches the teacher info DAO. It is the last getter, and the SchoolUsage
  // table has none in this class.
  @Override
  public TeacherInfoDao teacherInfoDao() {
    if (_teacherInfoDao != null) {
      return _teacherInfoDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock, so every caller receives the same instance.
        if(_teacherInfoDao == null) {
          _teacherInfoDao = new TeacherInfoDao_Impl(this);
        }
        return _teacherInfoDao;
      }
    }
  }
}
