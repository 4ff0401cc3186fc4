package com.welrozo.android.entity;

/**
 * A staff member counted as inactive in the admin reports; same columns as StaffInfoModel.
 */
public class InactiveTeacherInfoModel extends StaffInfoModel {
}
