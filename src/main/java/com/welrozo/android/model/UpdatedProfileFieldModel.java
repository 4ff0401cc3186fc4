/*
 * UpdatedProfileFieldModel carries one key and value pair together with isParent, schoolId and
 * parentStudentId, all starting at 0 or empty. The fields have no access modifier, so classes in
 * the same package can read or write them without the accessors, and the class checks no value.
 */
package com.welrozo.android.model;

public class UpdatedProfileFieldModel {
    int isParent = 0;
    int schoolId = 0;
    int parentStudentId = 0;
    String key = "";
    String value = "";

    public int getIsParent() {
        return isParent;
    }

    public void setIsParent(int isParent) {
        this.isParent = isParent;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getParentStudentId() {
        return parentStudentId;
    }

    public void setParentStudentId(int parentStudentId) {
        this.parentStudentId = parentStudentId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
