/*
 * Keeps the RubixTeacherService passed to its constructor in a final field and defines no other
 * behaviour.
 */
package com.welrozo.android.datasource;

import com.welrozo.android.service.RubixTeacherService;

public class StudentTeacherListDataSource {
    private static final String TAG = "TimelineDataSource";
    private final RubixTeacherService teacherService;

    public StudentTeacherListDataSource(RubixTeacherService teacherService) {
        this.teacherService = teacherService;
    }
}
