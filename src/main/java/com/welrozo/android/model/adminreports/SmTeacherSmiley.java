/*
 * Pairs a teacher name with that teacher's smiley count and average smiley count, held as stored
 * values with no calculation.
 */
package com.welrozo.android.model.adminreports;

public class SmTeacherSmiley {
    private int smileyCount = 0;
    private String teacherName = null;

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getSmileyCount() {
        return smileyCount;
    }

    public void setSmileyCount(int smileyCount) {
        this.smileyCount = smileyCount;
    }

    /**
     * A boxed Double starting at 0.0 and set separately from smileyCount, so nothing keeps the two
     * in step.
     */
    private Double avgSmileyCount = 0.0;

    public Double getAvgSmileyCount() {
        return avgSmileyCount;
    }

    public void setAvgSmileyCount(Double avgSmileyCount) {
        this.avgSmileyCount = avgSmileyCount;
    }
}
