/*
 * Plain mutable holder for one teacher's lecture load: id, name, board name, weekly and daily
 * lecture totals, and an average weekly count. Nothing here derives the average from the totals,
 * so callers set every value on its own.
 */
package com.welrozo.android.model.adminreports;

public class TeacherWorkLoad {

    private int teacherId = 0;
    /**
     * The String fields start as null and the numbers at zero, so an unset name or board reads
     * back as null rather than "".
     */
    private String teacherName = null;
    private String boardName = null;
    private int totalWeeklyLect = 0;
    private int totalDailyLect = 0;
    /**
     * Kept as a double while the totals are ints, so a fractional average such as 7.5 survives
     * instead of being cut to 7.
     */
    private double avgWeeklyCount=0.0;

    public double getAvgWeeklyCount() {
        return avgWeeklyCount;
    }

    public void setAvgWeeklyCount(double avgWeeklyCount) {
        this.avgWeeklyCount = avgWeeklyCount;
    }

    public int getTotalDailyLect() {
        return totalDailyLect;
    }

    public void setTotalDailyLect(int totalDailyLect) {
        this.totalDailyLect = totalDailyLect;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public int getTotalWeeklyLect() {
        return totalWeeklyLect;
    }

    public void setTotalWeeklyLect(int totalWeeklyLect) {
        this.totalWeeklyLect = totalWeeklyLect;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
