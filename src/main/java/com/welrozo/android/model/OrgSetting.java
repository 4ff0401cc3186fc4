/*
 * Stores one key–value setting tied to an organization id and a student id, with each accessor
 * reading or replacing one field. Ids start at 0 and the key and value start as empty strings, so
 * an unset record has no null fields.
 */
package com.welrozo.android.model;

public class OrgSetting extends BaseModel {

    private int OrgSettingId = 0;
    private int OrganizationId = 0;
    private int StudentId = 0;
    private String SettingKey = "";
    private String SettingValue = "";

    public OrgSetting() {
        super();
    }


    public int getOrgSettingId() {
        return OrgSettingId;
    }

    public void setOrgSettingId(int orgSettingId) {
        OrgSettingId = orgSettingId;
    }

    public int getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(int organizationId) {
        OrganizationId = organizationId;
    }


    public String getSettingKey() {
        return SettingKey;
    }

    public void setSettingKey(String settingKey) {
        SettingKey = settingKey;
    }


    /**
     * The value is returned as the raw string; no conversion happens here.
     */
    public String getSettingValue() {
        return SettingValue;
    }

    public void setSettingValue(String settingValue) {
        SettingValue = settingValue;
    }

    public int getStudentId() {
        return StudentId;
    }

    public void setStudentId(int studentId) {
        StudentId = studentId;
    }
}
