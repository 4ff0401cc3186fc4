/*
 * Holds one meal-plan entry as plain fields with matching getters and setters that store and
 * return values unchanged. String fields start as "" and int fields as 0, so unset values read
 * back as empty or zero instead of null.
 */
package com.welrozo.android.outputbean;

/**
 * One meal of the meal plan of a day.
 */
public class CompositeMealPlanModel extends BaseOB {

    private int dayId = 0;

    /**
     * startTime and endTime are text as given; nothing here parses them or checks that the start
     * comes before the end.
     */
    private String endTime = "";

    private int mealPlanId = 0;

    private String mealTypeName = "";

    /**
     * Stored as given; this class does not sort entries by it or check two entries for the same
     * order.
     */
    private int mealTypeOrder = 0;

    /**
     * Kept as one string; this class does not split it into separate ids.
     */
    private String menuIds = "";

    private String startTime = "";

    private int studentId = 0;

    public int getDayId() {
        return dayId;
    }

    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getMealPlanId() {
        return mealPlanId;
    }

    public void setMealPlanId(int mealPlanId) {
        this.mealPlanId = mealPlanId;
    }

    public String getMealTypeName() {
        return mealTypeName;
    }

    public void setMealTypeName(String mealTypeName) {
        this.mealTypeName = mealTypeName;
    }

    public int getMealTypeOrder() {
        return mealTypeOrder;
    }

    public void setMealTypeOrder(int mealTypeOrder) {
        this.mealTypeOrder = mealTypeOrder;
    }

    public String getMenuIds() {
        return menuIds;
    }

    public void setMenuIds(String menuIds) {
        this.menuIds = menuIds;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }
}
