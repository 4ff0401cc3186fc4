package com.welrozo.android.entity;

import androidx.room.Entity;

/**
 * A staff member counted as active in the admin reports; same columns as StaffInfoModel, in a
 * table of its own.
 */
@Entity(tableName = "ActiveTeacherInfoModel")
public class ActiveTeacherInfoModel extends StaffInfoModel {
}
