/*
 * Holds a process-wide Room database that lives only in memory. It is built lazily on the first
 * getInMemoryDatabse call and shared until destroyInstance clears it. Callers reach the tables
 * through the abstract DAO getters, which Room implements from the entity list on the class
 * annotation. Because nothing is written to disk, every row is gone once the instance is dropped
 * and a new one is built.
 */
package com.welrozo.android.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.welrozo.android.dao.ClassDetailDao;
import com.welrozo.android.dao.CommunicationMessageDao;
import com.welrozo.android.dao.FollowupDao;
import com.welrozo.android.dao.ParentDownloadClassDetailDao;
import com.welrozo.android.dao.ParentDownloadDetailDao;
import com.welrozo.android.dao.SchoolInfoDao;
import com.welrozo.android.dao.SpocSchoolDao;
import com.welrozo.android.dao.StaffInfoDetailDao;
import com.welrozo.android.dao.StaffInfoModelDao;
import com.welrozo.android.dao.TeacherAppSyncReportDao;
import com.welrozo.android.dao.TeacherInfoDao;
import com.welrozo.android.entity.ClassDetail;
import com.welrozo.android.entity.FollowUpModel;
import com.welrozo.android.entity.ParentDownloadClassDetail;
import com.welrozo.android.entity.ParentDownloadDetail;
import com.welrozo.android.entity.StaffInfoModel;
import com.welrozo.android.entity.TeacherSyncReport;
import com.welrozo.android.entity.User;
import com.welrozo.android.handler.UserDao;
import com.welrozo.android.model.SchoolInfoModel;
import com.welrozo.android.model.SchoolUsage;
import com.welrozo.android.model.SpocSchool;
import com.welrozo.android.model.StaffInformationModel;
import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.model.template.CommunicationMessageModel;
import com.welrozo.android.util.Log;

/**
 * Each listed class becomes a table. exportSchema false stops Room from writing a schema file for
 * version 1.
 */
@Database(entities = {User.class, ParentDownloadDetail.class, ClassDetail.class, CommunicationMessageModel.class,
        ParentDownloadClassDetail.class, StaffInfoModel.class, TeacherSyncReport.class, StaffInformationModel.class,
        FollowUpModel.class, SchoolInfoModel.class, SpocSchool.class, TeacherInfoModel.class, SchoolUsage.class},
        version = 1, exportSchema = false)
public abstract class InMemDatabase extends RoomDatabase {
    private static InMemDatabase INSTANCE;

    public static InMemDatabase getInMemoryDatabse(Context context) {
        if (INSTANCE == null) {
            // The application context keeps the cached instance from holding on to an Activity.
            // allowMainThreadQueries lets DAO calls run on the UI thread without Room's usual
            // check.
            INSTANCE = Room.inMemoryDatabaseBuilder(context.getApplicationContext(),
                    InMemDatabase.class).allowMainThreadQueries().build();

        }
        return INSTANCE;
    }

    // Room generates each DAO implementation, and all of them work on this same in-memory
    // instance.
    public abstract SpocSchoolDao spocSchoolDao();
    public abstract UserDao userModel();
    public abstract TeacherInfoDao teacherInfoDao();
    public abstract SchoolInfoDao schoolInfoDao();
    public abstract TeacherAppSyncReportDao teacherAppSyncReportDaoModel();
    public abstract ParentDownloadDetailDao parentDownloadDetailDaoModel();
    public abstract ParentDownloadClassDetailDao parentDownloadClassDetailModel();
    public abstract CommunicationMessageDao communicationMessageDao();
    public abstract FollowupDao followupDao();

    public abstract StaffInfoModelDao staffInfoModelDaoModel();

    public abstract StaffInfoDetailDao staffInfoDetailDao();

    public abstract ClassDetailDao classDetailModel();

    // This only drops the cached reference, so the next getInMemoryDatabse call builds a fresh,
    // empty database.
    public static void destroyInstance() {
        Log.d("InMemDB", "Destroying Instance");
        INSTANCE = null;
    }
}
