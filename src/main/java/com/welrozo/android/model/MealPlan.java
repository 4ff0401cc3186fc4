/*
 * Describes one meal slot for a student: the day, meal type, start and end times, and the dishes
 * served, as MealMenu objects and as a menu-id string. The class only stores values and does no
 * checking or sorting.
 */
package com.welrozo.android.model;

import java.util.List;

public class MealPlan extends BaseModel {

    private int mealId;

    private int day;
    private String mealType;
    private String startTime;
    private String endTime;
    private int studentId;

    /**
     * Kept beside the menu list. Nothing here keeps the id string and the MealMenu list in step.
     */
    private String menuIds;

    /**
     * Null until setMenu is called. The setter stores the caller's list itself, so later changes
     * to that list show through here.
     */
    private List<MealMenu> menu;

    /**
     * Starts at 0. It holds a position for ordering meal types, but this class never sorts by it.
     */
    private int mealTypeOrder = 0;

    public int getMealTypeOrder() {
        return mealTypeOrder;
    }

    public void setMealTypeOrder(int mealTypeOrder) {
        this.mealTypeOrder = mealTypeOrder;
    }


    public int getMealId() {
        return mealId;
    }

    public void setMealId(int mealId) {
        this.mealId = mealId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }


    public List<MealMenu> getMenu() {
        return menu;
    }

    public void setMenu(List<MealMenu> menu) {
        this.menu = menu;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMenuIds() {
        return menuIds;
    }

    public void setMenuIds(String menuIds) {
        this.menuIds = menuIds;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
