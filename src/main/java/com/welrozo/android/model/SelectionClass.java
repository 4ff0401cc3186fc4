/*
 * Plain mutable holder for one class pick: three integer ids start at 0 and the name stays null
 * until set, each read and written through plain accessors with no checks, plus a Drawable that
 * can be attached for display.
 */
package com.welrozo.android.model;

import android.graphics.drawable.Drawable;

/**
 * A class and division of a board, as picked on the class selection screen.
 */
public class SelectionClass {

    /**
     * Starts at 0, so a holder never given a class reports 0 here rather than failing.
     */
    private int classId = 0;
    private int divisionId = 0;
    private String name;
    private int schoolBoardId = 0;
    private Drawable imageResourceId;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSchoolBoardId() {
        return schoolBoardId;
    }

    public void setSchoolBoardId(int schoolBoardId) {
        this.schoolBoardId = schoolBoardId;
    }


    /**
     * Stores the reference as given; passing null clears any image held.
     */
    public void setImageResourceId(Drawable imageResourceId) {
        this.imageResourceId = imageResourceId;
    }
}
