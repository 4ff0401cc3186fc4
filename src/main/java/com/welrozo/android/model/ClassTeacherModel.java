/*
 * Holds one grid cell: the class and division ids that identify it, its label and a selection flag
 * that callers switch with setSelected.
 */
package com.welrozo.android.model;

/**
 * A class and division shown in the class selection grid, with its selected state.
 */
public class ClassTeacherModel {

    private String className;
    /**
     * A new cell starts unselected; the ids start at 0 until set.
     */
    private boolean selected = false;
    private int divisionId = 0;
    private int classId = 0;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

}
