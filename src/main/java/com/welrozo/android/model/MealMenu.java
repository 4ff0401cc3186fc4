/*
 * A plain data holder for one dish on a meal menu: its id, name, calorie text, recipe, picture
 * link and description, each read and written through a matching getter and setter. MealPlan keeps
 * a list of these for each meal.
 */
package com.welrozo.android.model;

public class MealMenu extends BaseModel {

    private int menuId;
    /**
     * Calories are stored as text, so any sum or comparison has to parse them first.
     */
    private String calories;
    private String mealMenuName;
    private String recipe;
    private String menuPicUrl;

    private String description;

    /**
     * This field is public and also has a getter and setter, so code may change it either way. It
     * starts as an empty string, while the other text fields start as null.
     */
    public String absoluteFlag = "";



    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getMealMenuName() {
        return mealMenuName;
    }

    public void setMealMenuName(String mealMenuName) {
        this.mealMenuName = mealMenuName;
    }

    public String getRecipe() {
        return recipe;
    }

    public void setRecipe(String recipe) {
        this.recipe = recipe;
    }

    public String getMenuPicUrl() {
        return menuPicUrl;
    }

    public void setMenuPicUrl(String menuPicUrl) {
        this.menuPicUrl = menuPicUrl;
    }

    public String getAbsoluteFlag() {
        return absoluteFlag;
    }

    public void setAbsoluteFlag(String absoluteFlag) {
        this.absoluteFlag = absoluteFlag;
    }
}
