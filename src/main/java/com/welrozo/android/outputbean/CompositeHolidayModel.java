/*
 * Holds one holiday's date, description, remark, organization and calendar id, beside the BaseOB
 * fields, each through plain accessors with "" and 0 start values.
 */
package com.welrozo.android.outputbean;

/**
 * A holiday of the school calendar.
 */
public class CompositeHolidayModel extends BaseOB {

    private String description = "";

    private int holidayCalendarId = 0;

    /**
     * A single date as text, unlike the from and to pair in the event and gallery beans; nothing
     * parses or validates it.
     */
    private String holidayDate = "";

    private int organizationId = 0;

    /**
     * Separate from the notes field inherited from BaseOB, so the two can hold different text.
     */
    private String remark = "";

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getHolidayCalendarId() {
        return holidayCalendarId;
    }

    public void setHolidayCalendarId(int holidayCalendarId) {
        this.holidayCalendarId = holidayCalendarId;
    }

    public String getHolidayDate() {
        return holidayDate;
    }

    public void setHolidayDate(String holidayDate) {
        this.holidayDate = holidayDate;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
