/*
 * Holds one key and value setting tied to an organization id and a student id, with both key and
 * value kept as strings that default to empty.
 */
package com.welrozo.android.outputbean;

public class CompositeOrgSettingModel extends BaseOB {

    private int orgSettingId = 0;
    private int organizationId = 0;
    private int studentId = 0;
    /**
     * A value stays a string whatever it stands for, so a numeric or true/false setting is parsed
     * by the reader; one object holds one pair, and any lookup across many keys happens outside
     * it.
     */
    private String settingKey = "";
    private String settingValue = "";

    public int getOrgSettingId() {
        return orgSettingId;
    }

    public void setOrgSettingId(int orgSettingId) {
        this.orgSettingId = orgSettingId;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getSettingKey() {
        return settingKey;
    }

    public void setSettingKey(String settingKey) {
        this.settingKey = settingKey;
    }

    public String getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }

}
