/*
 * Holds one menu item's fields, each with a getter and setter that pass the value straight
 * through. String fields default to "" and menuId to 0, so reads before any set return those
 * rather than null.
 */
package com.welrozo.android.outputbean;

/**
 * One dish of the school menu.
 */
public class CompositeMenuModel extends BaseOB {

    private String absoluteFlag = "";

    /**
     * Calories are held as text, not a number, so arithmetic needs the caller to parse it, and
     * parsing can fail on non-numeric content.
     */
    private String calories = "";

    private String description = "";

    /**
     * The only field with an underscore name, and its accessors keep the same form, so renaming it
     * changes the method names too.
     */
    private String image_relative_path = "";

    private int menuId = 0;

    private String menuName = "";

    private String recipes = "";

    public String getAbsoluteFlag() {
        return absoluteFlag;
    }

    public void setAbsoluteFlag(String absoluteFlag) {
        this.absoluteFlag = absoluteFlag;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage_relative_path() {
        return image_relative_path;
    }

    public void setImage_relative_path(String image_relative_path) {
        this.image_relative_path = image_relative_path;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getRecipes() {
        return recipes;
    }

    public void setRecipes(String recipes) {
        this.recipes = recipes;
    }
}
