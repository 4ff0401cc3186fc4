/*
 * Plain holder for one stored setting: every field but appSettingId is read and written through a
 * getter and setter pair, with no checks, so nulls and empty strings are kept as given.
 */
package com.welrozo.android.model;

/**
 * One stored app setting of the parent app (name and value), with the school name and logo file it belongs to.
 */
public class AppSettingModel {

    private String schoolName;
    private String fileName;
    /**
     * The value is text whatever the setting, so callers convert it themselves if they need a
     * number or flag.
     */
    private String appSettingValue;
    private String appSettingName;
    private String appName;
    /**
     * Starts at 0 and can only be set here; this class gives it no getter.
     */
    private int appSettingId = 0;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAppSettingValue() {
        return appSettingValue;
    }

    public void setAppSettingValue(String appSettingValue) {
        this.appSettingValue = appSettingValue;
    }

    public String getAppSettingName() {
        return appSettingName;
    }

    public void setAppSettingName(String appSettingName) {
        this.appSettingName = appSettingName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppSettingId(int appSettingId) {
        this.appSettingId = appSettingId;
    }

}
