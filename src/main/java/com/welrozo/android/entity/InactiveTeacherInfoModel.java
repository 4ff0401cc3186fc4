package com.welrozo.android.entity;

import androidx.room.Entity;

/**
 * A staff member counted as inactive in the admin reports; same columns as StaffInfoModel.
 */
@Entity(tableName = "InactiveTeacherInfoModel")
public class InactiveTeacherInfoModel extends StaffInfoModel {


}
