/*
 * Describes one role level offered for selection: a role id and level name, board names and
 * school-board ids, a list of teacher features, and flags for role, principal and SPOC selection.
 * The fields are package-private, so classes in this package can set them without the accessors.
 */
package com.welrozo.android.model;

import java.util.ArrayList;

public class LevelModel {
    int rolId;
    /**
     * The two board lists are set separately; nothing here keeps their sizes or order in step.
     */
    ArrayList<String> boardNameArr;
    ArrayList<Integer> schoolBoardIdArr;
    String roleLevelName;
    /**
     * The three booleans start false, so a new level has nothing selected.
     */
    boolean roleSelected = false;
    /**
     * Null until set, so callers must check before iterating.
     */
    ArrayList<TeacherFeatureModel> levelModel;
    boolean isPrincipalSelected = false;
    boolean isSpoc = false;

    public int getRolId() {
        return rolId;
    }

    public void setRolId(int rolId) {
        this.rolId = rolId;
    }

    public String getRoleLevelName() {
        return roleLevelName;
    }

    public void setRoleLevelName(String roleLevelName) {
        this.roleLevelName = roleLevelName;
    }

    public boolean isRoleSelected() {
        return roleSelected;
    }

    public void setRoleSelected(boolean roleSelected) {
        this.roleSelected = roleSelected;
    }

    /**
     * Returns the stored list itself, so changes made through it are shared.
     */
    public ArrayList<TeacherFeatureModel> getLevelModel() {
        return levelModel;
    }

    public void setLevelModel(ArrayList<TeacherFeatureModel> levelModel) {
        this.levelModel = levelModel;
    }

    public boolean isPrincipalSelected() {
        return isPrincipalSelected;
    }

    public void setPrincipalSelected(boolean principalSelected) {
        isPrincipalSelected = principalSelected;
    }

    public ArrayList<String> getBoardNameArr() {
        return boardNameArr;
    }

    public void setBoardNameArr(ArrayList<String> boardNameArr) {
        this.boardNameArr = boardNameArr;
    }

    public ArrayList<Integer> getSchoolBoardIdArr() {
        return schoolBoardIdArr;
    }

    public void setSchoolBoardIdArr(ArrayList<Integer> schoolBoardIdArr) {
        this.schoolBoardIdArr = schoolBoardIdArr;
    }

    /**
     * Returns the isSpoc field.
     */
    public boolean isSpoc() {
        return isSpoc;
    }

    public void setSpoc(boolean spoc) {
        isSpoc = spoc;
    }
}
