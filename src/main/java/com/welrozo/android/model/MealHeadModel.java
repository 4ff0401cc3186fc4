/*
 * Holds one meal head, with an id, a name and a description. It extends BaseModel.
 */
package com.welrozo.android.model;

public class MealHeadModel extends BaseModel {
    /**
     * Starts at zero and the strings at an empty string, so getters never return null unless null
     * is set.
     */
    private int mealHeadId = 0;
    private String headName = "";
    private String headDescription = "";

    public int getMealHeadId() {
        return mealHeadId;
    }

    public void setMealHeadId(int mealHeadId) {
        this.mealHeadId = mealHeadId;
    }

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public String getHeadDescription() {
        return headDescription;
    }

    public void setHeadDescription(String headDescription) {
        this.headDescription = headDescription;
    }
}
