/*
 * Holds one parent's smiley count for a school, together with a long timestamp, as plain fields
 * with a getter and setter each and no logic.
 */
package com.welrozo.android.model.smileys;

/**
 * The smileys a parent has earned, as stored for the points dialog.
 */
public class ParentSmileys {

    private int parentId;

    private int schoolId;

    private int smiley;

    /**
     * A long, so it can hold values far past the int range, such as millisecond counts, without
     * overflow; the unit is whatever the code that sets it uses.
     */
    private long timestamp;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getSmiley() {
        return smiley;
    }

    public void setSmiley(int smiley) {
        this.smiley = smiley;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
