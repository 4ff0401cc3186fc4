/*
 * Holds one holiday calendar entry for an organization: its ids, the date as a string, a
 * description and a remark. It extends BaseModel.
 */
package com.welrozo.android.model;

public class HolidayModel extends BaseModel {
    /**
     * Both ids default to zero until set.
     */
    private int HolidayCalendarId = 0;
    private int OrganizationId = 0;
    /**
     * Kept as an unparsed string, so sorting or comparing dates is left to callers.
     */
    private String HolidayDate = "";
    private String Description = "";
    private String Remark = "";

    public int getHolidayCalendarId() {
        return HolidayCalendarId;
    }

    public void setHolidayCalendarId(int holidayCalendarId) {
        HolidayCalendarId = holidayCalendarId;
    }

    public int getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(int organizationId) {
        OrganizationId = organizationId;
    }

    public String getHolidayDate() {
        return HolidayDate;
    }

    public void setHolidayDate(String holidayDate) {
        HolidayDate = holidayDate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
