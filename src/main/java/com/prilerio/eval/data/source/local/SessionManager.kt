/*
 * Persists login, user and current-test details in two private SharedPreferences files, one for
 * the auth token and one for everything else, whose names come from string resources. The
 * constructor opens both files once and keeps one long-lived editor for each, which most setters
 * reuse. Getters read straight from the preferences and fall back to an empty string, or to "test"
 * for the user name and 0 for the token expiry. Writers mix commit, which writes to disk before
 * returning, with apply, which updates memory at once and writes to disk in the background.
 */
package com.prilerio.eval.data.source.local

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import com.prilerio.eval.R
import com.prilerio.eval.data.AuthTokenData
import com.prilerio.eval.data.Test
import com.prilerio.eval.ui.evalactivity.EvalActivity
import com.prilerio.eval.util.Constants

import javax.inject.Singleton

@Singleton
class SessionManager(context: Context) {
    var pref: SharedPreferences
    /**
     * The setters below share this editor, so keys put but not yet written by one setter are
     * flushed by the next commit or apply on it.
     */
    var editor: SharedPreferences.Editor

    var authPreferences: SharedPreferences
    var authEditor: SharedPreferences.Editor

    init {
        pref = context.getSharedPreferences(context.resources.getString(R.string.EVALPREF), Context.MODE_PRIVATE)
        editor = pref.edit()
        authPreferences = context.getSharedPreferences(context.resources.getString(R.string.AUTHPREF), Context.MODE_PRIVATE)
        authEditor = authPreferences.edit()
    }

    /**
     * Stores the four token fields and commits synchronously, so they are on disk before this
     * returns.
     */
    fun addAuthenticationData(data: AuthTokenData) {
        authEditor.putString("authToken", data.access_token)
        authEditor.putString("tokenType", data.token_type)
        authEditor.putInt("tokenExpiry", data.expires_in)
        authEditor.putString("tokenScope", data.scope)
        authEditor.commit()
    }

    fun getUserName(): String {
        // The default applies when NAME has never been set; toString() turns the nullable platform
        // String into a non-null one.
        return pref.getString("NAME", "test").toString()
    }

    fun setName(nameStr: String) {
        editor.putString("NAME", nameStr);
        editor.commit();
    }

    /**
     * Empty until addAuthenticationData has run.
     */
    val authToken: String get() {
        return authPreferences.getString("authToken", "").toString()
    }
    fun getAuthExpiry(): Int {
        return authPreferences.getInt("tokenExpiry", 0)
    }
    val authTokenType: String get() {
        return authPreferences.getString("tokenType", "").toString()
    }

    /**
     * Copies the login extras from the launching intent through a fresh editor that shadows the
     * field. An extra missing from the intent reads as null, and putting null removes the key, so
     * its getter later returns an empty string rather than an older value.
     */
    fun saveEvalLoginData(intent: Intent) {
        val editor = pref.edit()
        editor.putString("class_name", intent.getStringExtra(EvalActivity.CLASS))
        editor.putString("div_name", intent.getStringExtra(EvalActivity.DIVISION))
        editor.putString("board", intent.getStringExtra(EvalActivity.BOARD))
        editor.putString("GROUP_CODE", intent.getStringExtra(EvalActivity.GROUP_CODE))
        editor.putString("STUDENT_ADMIT_ID", intent.getStringExtra(EvalActivity.STUDENT_ADMIT_ID))
        editor.putString("STUDENT_ID", intent.getStringExtra(EvalActivity.STUDENT_ID))
        editor.putString("TEACHER_ID", intent.getStringExtra(EvalActivity.TEACHER_ID))
        editor.putString("SCHOOL_ID", intent.getStringExtra(EvalActivity.SCHOOL_ID))
        editor.putString("PARENT_ID", intent.getStringExtra(EvalActivity.PARENT_ID))
        editor.putString("Student_NAME", intent.getStringExtra(EvalActivity.STUDENT_NAME))
        editor.putString("STAFF_NAME", intent.getStringExtra(EvalActivity.STAFF_NAME))
        editor.putString("BOARD_JSON", intent.getStringExtra(EvalActivity.BOARD_JSON))
        editor.apply()
    }

    /**
     * Overwrites the board saved by saveEvalLoginData; apply makes the new value visible to
     * boardName at once.
     */
    fun setBoardName(name: String) {
        editor.putString("board", name)
        editor.apply()
    }

    val boardName: String get() {
        return pref.getString("board", "").toString()
    }

    fun setClassName(name: String) {
        editor.putString("class_name", name)
        editor.apply()
    }

    val className: String get() {
        return pref.getString("class_name", "").toString()
    }

    /**
     * The subject name is stored only through this setter, under the key from Constants.
     */
    fun setSubjectName(name: String) {
        editor.putString(Constants.SUBJECT_NAME, name)
        editor.apply()
    }

    val subjectName: String get() {
        return pref.getString(Constants.SUBJECT_NAME, "").toString()
    }

    val divName: String get() {
        return pref.getString("div_name", "").toString()
    }

    fun getGroupCode(): String {
        return pref.getString("GROUP_CODE", "").toString()
    }

    val studentAdmitId: String get() {
        return pref.getString("STUDENT_ADMIT_ID", "").toString()
    }

    fun getStudentId(): String {
        return pref.getString("STUDENT_ID", "").toString()
    }

    fun getTeacherId(): String {
        return pref.getString("TEACHER_ID", "").toString()
    }

    val schoolId: String get() {
        return pref.getString("SCHOOL_ID", "").toString()
    }

    fun getParentId(): String {
        return pref.getString("PARENT_ID", "").toString()
    }

    fun getStudentName(): String {
        return pref.getString("Student_NAME", "").toString()
    }

    fun getStaffName(): String {
        return pref.getString("STAFF_NAME", "").toString()
    }

    /**
     * Overwrites all four current-test keys in one commit; the getters that follow read them back
     * with an empty-string fallback.
     */
    fun saveCurrentTestData(test: Test) {
        editor.putString(Constants.TEST_NAME, test.testName)
        editor.putString(Constants.TEST_TOPIC, test.topic)
        editor.putString(Constants.TEST_CHAPTER, test.chapter)
        editor.putString(Constants.TEST_CREATED, test.createdBy)
        editor.commit()
    }

    val currentTestName: String get() {
        return pref.getString(Constants.TEST_NAME, "").toString()
    }

    val currentTestTopic: String get() {
        return pref.getString(Constants.TEST_TOPIC, "").toString()
    }

    fun getCurrentTestChapter(): String {
        return pref.getString(Constants.TEST_CHAPTER, "").toString()
    }

    fun getCurrentTestCreator(): String {
        return pref.getString(Constants.TEST_CREATED, "").toString()
    }

    /**
     * Returns the BOARD_JSON extra saved by saveEvalLoginData as stored, leaving any parsing to
     * the caller.
     */
    fun getBoardJson(): String {
        return pref.getString("BOARD_JSON", "").toString()
    }
}
