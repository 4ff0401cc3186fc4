/*
 * Holds the StudentTeacherListDataSource given to its constructor next to a MutableLiveData of
 * that type, which the constructor creates empty and this class never sets.
 */
package com.welrozo.android.datasource;

import androidx.lifecycle.MutableLiveData;

/**
 * Provides access to student list data source.
 */
public class StudentTeacherListDataSourceFactory {

    private final MutableLiveData<StudentTeacherListDataSource> studentTeacherListDataSourceLiveData;
    private final StudentTeacherListDataSource studentTeacherListDataSource;

    public StudentTeacherListDataSourceFactory(StudentTeacherListDataSource studentTeacherListDataSource) {
        this.studentTeacherListDataSource = studentTeacherListDataSource;
        studentTeacherListDataSourceLiveData = new MutableLiveData<>();
    }


}
