/*
 * Opens the parent and teacher SQLite databases through their singleton managers and checks them
 * in three ways. Each required table must be present, a delegate write must read back, and each
 * upgrade path must end in the fresh-install schema. schema reduces a database to a sorted map
 * from table to "column type" strings, so two databases can be compared with equals. olderDatabase
 * imitates an old install by running only those create statements whose tables no later upgrade
 * step adds. Each upgrade test then runs the manager's onUpgrade on that database and compares the
 * result with the schema that onCreate builds in a separate file.
 */
package com.welrozo.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.model.RTTeacher;
import com.welrozo.android.model.payment.TransactionResponseModel;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The two SQLite databases as the app opens them (ConnectionManager / RTConnectionManager through the
 * managers): every table the handlers use exists, a delegate round trip works in each, and an upgrade
 * from an older version leaves the same tables and columns as a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabasesTest {

    /** Tables named in the SQL of the handlers that the parent's CentralDelegate and facades use. */
    private static final List<String> PARENT_TABLES = Arrays.asList(
            "ex_app_settings", "ex_class_timetables", "ex_communication_media", "ex_communication_resource",
            "ex_communication_smiley", "ex_communications", "ex_dues_details", "ex_edit_profile_fields",
            "ex_new_user", "ex_org_settings", "ex_organization_holidays", "ex_organization_profile_settings",
            "ex_parents", "ex_profile_settings_approve_status", "ex_student_attendance_details",
            "ex_student_subscriptions", "ex_students", "ex_test_result", "ex_vendor_details", "recommend_feature",
            "student_subject_mapping", "transactions_history", "transactions_response", "ex_polling",
            "ex_polling_options", "ex_test_questions", "ex_answers", "ex_questions", "ex_student_tests",
            "ex_test_attempt_questions", "ex_test_attempts", "ex_tests", "ex_notices", "ex_in_news", "ex_meal_menu",
            "ex_meal_plan", "ex_homework", "ex_group_detail", "ex_school_diary", "ex_test_instructions",
            "forms_school_boards", "forms_school_classes", "forms_school_divisions", "ex_reviews",
            "ex_student_fees_details", "ex_events", "boltab_test_app_answer", "boltab_test_app_standard",
            "boltab_test_app_standard_test_link", "boltab_test_app_student", "rea_users", "ex_activities",
            "ex_temp_activities", "ex_app_setting", "ex_organization_holidays", "ex_test_materials", "ex_gallery",
            "ex_organizations");

    /** Tables named in the SQL of the handlers that RTCentralDelegate and MisCentralDelegate use. */
    private static final List<String> TEACHER_TABLES = Arrays.asList(
            "app_Setting", "app_class_subject", "app_classes", "app_divisions", "class_subject", "classes",
            "divisions", "group_details", "notice", "organizations", "parents", "parents_sync_details",
            "res_gallery", "res_media", "res_media_share", "school_boards", "school_student_info",
            "school_teacher_info", "sms", "sms_groups", "sms_selected_groups", "student_attendance",
            "student_homework", "student_homework_details", "student_notice", "student_sms", "student_subjects",
            "students", "subject_plan", "teacher_class_links", "teacher_time_table", "teachers", "mis_reports");

    /**
     * The Robolectric application used as the Context for the managers, resources and database
     * paths.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Table name to its column names, in order. */
    private static Map<String, List<String>> schema(SQLiteDatabase db) {
        // A TreeMap keeps tables in name order, so equality does not depend on the order in which
        // sqlite_master lists them.
        Map<String, List<String>> tables = new TreeMap<>();
        // SQLite's internal tables and android_metadata are left out, so only the app's own tables
        // are compared.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null)) {
            while (c.moveToNext()) tables.put(c.getString(0), new ArrayList<>());
        }
        for (Map.Entry<String, List<String>> t : tables.entrySet()) {
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + t.getKey() + ")", null)) {
                while (c.moveToNext()) t.getValue().add(c.getString(1) + " " + c.getString(2));
            }
        }
        return tables;
    }

    private static TreeSet<String> tablesCreatedBy(String[] statements) {
        TreeSet<String> names = new TreeSet<>();
        // Matches the name after CREATE TABLE, with or without IF NOT EXISTS and in any case. For
        // example, "create table if not exists ex_gallery (" yields ex_gallery, and find picks up
        // every table in a statement.
        Pattern p = Pattern.compile("CREATE TABLE (?:IF NOT EXISTS )?(\\w+)", Pattern.CASE_INSENSITIVE);
        for (String s : statements) {
            Matcher m = p.matcher(s);
            while (m.find()) names.add(m.group(1));
        }
        return names;
    }

    /**
     * A database as an older version left it: the fresh-install tables, less those that the given
     * upgrade steps bring in.
     */
    private static SQLiteDatabase olderDatabase(String name, int version, String[] create, int[] laterSteps) {
        TreeSet<String> later = new TreeSet<>();
        // These are the tables that any of the given upgrade steps create, so the older database
        // must not have them yet.
        for (int id : laterSteps) later.addAll(tablesCreatedBy(app().getResources().getStringArray(id)));
        File f = app().getDatabasePath(name);
        // The databases directory may not exist yet in a fresh test environment, and opening the
        // file would fail without it.
        f.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
        for (String s : create) {
            TreeSet<String> t = tablesCreatedBy(new String[] {s});
            // A statement is skipped when every table it creates is one a later step adds. A
            // statement that creates no table gives an empty set, which the later set always
            // contains, so it is skipped as well.
            if (!later.containsAll(t)) db.execSQL(s);
        }
        // Records the old version in the file. The tests still pass the old version to onUpgrade
        // themselves.
        db.setVersion(version);
        // Left open for the caller, which runs onUpgrade on it and then closes it.
        return db;
    }

    private static Map<String, List<String>> freshSchema(SQLiteOpenHelper manager, String name) {
        SQLiteDatabase fresh = SQLiteDatabase.openOrCreateDatabase(app().getDatabasePath(name), null);
        // onCreate is called directly on a separate file, giving the fresh-install schema without
        // the manager's own version handling.
        manager.onCreate(fresh);
        Map<String, List<String>> s = schema(fresh);
        fresh.close();
        return s;
    }

    @Test
    public void parentDatabaseOpensWithEveryTableAndKeepsAPaymentResponse() throws Exception {
        // getWritableDatabase creates or upgrades the app's parent database as a first launch
        // would.
        SQLiteDatabase db = ApplicationDatabaseManager.getInstance(app()).getWritableDatabase();
        // The current parent version, matching the last upgrade step (DB_18) listed below.
        assertEquals(18, db.getVersion());
        Map<String, List<String>> tables = schema(db);
        for (String t : PARENT_TABLES) assertTrue("parent table " + t, tables.containsKey(t));

        CentralDelegate delegate = new CentralDelegate(app());
        TransactionResponseModel paid = new TransactionResponseModel();
        paid.setTransactionId("TX-1");
        paid.setStudentId(101);
        paid.setOrganizationId(1);
        paid.setAmt(2500.0);
        paid.setF_code("Ok");
        paid.setDate("2024-06-01 10:00:00");
        paid.setBank_name("State Bank");
        paid.setSync_status("UNSYNC");
        TransactionResponseModel other = new TransactionResponseModel();
        other.setTransactionId("TX-2");
        other.setStudentId(102);
        other.setSync_status("UNSYNC");
        // Two transactions for different students, so the lookup below must filter by student id.
        assertTrue(delegate.addPaymentTransactionResponse(new ArrayList<>(Arrays.asList(paid, other))));

        ArrayList<TransactionResponseModel> back = delegate.getTransactionDetailsByStudentId(101);
        // Only TX-1 belongs to student 101; TX-2 is stored under 102.
        assertEquals(1, back.size());
        TransactionResponseModel r = back.get(0);
        assertEquals("TX-1", r.getTransactionId());
        assertEquals(1, r.getOrganizationId());
        // Amounts are doubles, so they are compared with a small tolerance.
        assertEquals(2500.0, r.getAmt(), 0.001);
        assertEquals("Ok", r.getF_code());
        assertEquals("State Bank", r.getBank_name());
        assertEquals("UNSYNC", r.getSync_status());
        // The same transaction again replaces its row rather than adding a second one.
        paid.setSync_status("SYNC");
        // Same transaction id, new sync status: the check below expects one row holding SYNC, not
        // two rows.
        delegate.addPaymentTransactionResponse(new ArrayList<>(Arrays.asList(paid)));
        back = delegate.getTransactionDetailsByStudentId(101);
        assertEquals(1, back.size());
        assertEquals("SYNC", back.get(0).getSync_status());
    }

    @Test
    public void teacherDatabaseOpensWithEveryTableAndKeepsATeacher() throws Exception {
        SQLiteDatabase db = RTeacherDatabaseManager.getInstance(app()).getWritableDatabase();
        // The current teacher version, matching the last teacher upgrade step (DB_14).
        assertEquals(14, db.getVersion());
        Map<String, List<String>> tables = schema(db);
        for (String t : TEACHER_TABLES) assertTrue("teacher table " + t, tables.containsKey(t));

        RTCentralDelegate delegate = new RTCentralDelegate(app());
        RTTeacher t = new RTTeacher();
        t.setTeacherId(2);
        t.setOrganizationId(1);
        t.setTeacherName("Arun Kumar");
        t.setMobileNo("9810000002");
        t.setUsername("arun");
        t.setStatus("ACTIVE");
        t.setRole("TEACHER");
        // The add is expected to return a positive value when the row is inserted.
        assertTrue(delegate.addTeacherInfoDetails(t) > 0);

        // The lookup needs both the teacher id and the organization id; the next check relies on
        // the organization id filtering the row out.
        RTTeacher back = delegate.getTeacherById(2, 1);
        assertEquals("Arun Kumar", back.getTeacherName());
        assertEquals("9810000002", back.getMobileNo());
        assertEquals("arun", back.getUsername());
        assertEquals("TEACHER", back.getRole());
        // Another school's teacher with that id is not this one.
        assertEquals(null, delegate.getTeacherById(2, 9).getTeacherName());
    }

    @Test
    public void parentUpgradeFromVersion1Or2GivesTheFreshSchema() {
        ApplicationDatabaseManager manager = ApplicationDatabaseManager.getInstance(app());
        String[] create = app().getResources().getStringArray(R.array.create_table_sql_arr);
        Map<String, List<String>> fresh = freshSchema(manager, "fresh_parent.db");
        int[] steps = {R.array.update_table_sql_arr_for_DB_3, R.array.update_table_sql_arr_for_DB_4,
                R.array.update_table_sql_arr_for_DB_5, R.array.update_table_sql_arr_for_DB_6,
                R.array.update_table_sql_arr_for_DB_7, R.array.update_table_sql_arr_for_DB_8,
                R.array.update_table_sql_arr_for_DB_9, R.array.update_table_sql_arr_for_DB_10,
                R.array.update_table_sql_arr_for_DB_11, R.array.update_table_sql_arr_for_DB_12,
                R.array.update_table_sql_arr_for_DB_13, R.array.update_table_sql_arr_for_DB_14,
                R.array.update_table_sql_arr_for_DB_15, R.array.update_table_sql_arr_for_DB_16,
                R.array.update_table_sql_arr_for_DB_17, R.array.update_table_sql_arr_for_DB_18};
        // Built at version 2 without the tables that steps DB_3 to DB_18 add.
        SQLiteDatabase old = olderDatabase("old_parent.db", 2, create, steps);
        // The old database must actually lack tables, otherwise the upgrade below would prove
        // nothing.
        assertTrue(schema(old).size() < fresh.size());
        // Called directly with the old and new versions, as SQLiteOpenHelper would call it when
        // opening a version 2 file.
        manager.onUpgrade(old, 2, 18);
        // Equal maps mean the same table names and, for each table, the same columns with the same
        // types in the same order.
        assertEquals(fresh, schema(old));
        old.close();
        // From version 1 the base update array runs first (version 2 has no step of its own), to the same end.
        int[] fromOne = new int[steps.length + 1];
        // The base update array comes first, ahead of the DB_3 to DB_18 steps, so its tables are
        // also left out of the version 1 database.
        fromOne[0] = R.array.update_table_sql_arr;
        System.arraycopy(steps, 0, fromOne, 1, steps.length);
        SQLiteDatabase old1 = olderDatabase("old1_parent.db", 1, create, fromOne);
        manager.onUpgrade(old1, 1, 18);
        assertEquals(fresh, schema(old1));
        old1.close();
        // From a later version only the remaining steps run, to the same end.
        SQLiteDatabase old15 = olderDatabase("old15_parent.db", 15, create, new int[] {
                R.array.update_table_sql_arr_for_DB_16, R.array.update_table_sql_arr_for_DB_17,
                R.array.update_table_sql_arr_for_DB_18});
        // Tables added by DB_3 to DB_15 are already present from the create statements, so only
        // the last three steps must supply the rest.
        manager.onUpgrade(old15, 15, 18);
        assertEquals(fresh, schema(old15));
        old15.close();
    }

    @Test
    public void teacherUpgradeFromVersion1GivesTheFreshSchema() {
        RTeacherDatabaseManager manager = RTeacherDatabaseManager.getInstance(app());
        String[] create = app().getResources().getStringArray(R.array.rt_create_table_sql_arr);
        Map<String, List<String>> fresh = freshSchema(manager, "fresh_teacher.db");
        int[] steps = {R.array.rt_update_table_sql_arr_for_DB_2, R.array.rt_update_table_sql_arr_for_DB_3,
                R.array.rt_update_table_sql_arr_for_DB_4, R.array.rt_update_table_sql_arr_for_DB_5,
                R.array.rt_update_table_sql_arr_for_DB_6, R.array.rt_update_table_sql_arr_for_DB_7,
                R.array.rt_update_table_sql_arr_for_DB_8, R.array.rt_update_table_sql_arr_for_DB_9,
                R.array.rt_update_table_sql_arr_for_DB_10, R.array.rt_update_table_sql_arr_for_DB_11,
                R.array.rt_update_table_sql_arr_for_DB_12, R.array.rt_update_table_sql_arr_for_DB_13,
                R.array.rt_update_table_sql_arr_for_DB_14};
        // A version 1 teacher database, without the tables that DB_2 to DB_14 add.
        SQLiteDatabase old = olderDatabase("old_teacher.db", 1, create, steps);
        // Guards against a test that passes only because nothing was left out.
        assertTrue(schema(old).size() < fresh.size());
        // Upgrades from version 1 to the current 14, the full run of teacher steps.
        manager.onUpgrade(old, 1, 14);
        assertEquals(fresh, schema(old));
        old.close();
    }
}
